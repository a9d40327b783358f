/*
 * Shows a terms page in a WebView and lets the user accept it. onCreate binds the layout to the
 * shared PointCardStateViewModel, copies each page title into the toolbar and hands link taps to
 * the navigator through the injected ExternalLinkWebClient. The button stores completion in the
 * repository, opens home and finishes this screen. A page view is logged on every resume.
 */
package jp.co.syvarel.point.card.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.api2.ConfigSource
import app.databinding4.WebScreenBinding
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.setClickListener
import javax.inject.Inject
import app.analytics.Analytics
import app.navigation.Navigator
import app.pointcard.PointCardStateViewModel
import analytics.SilentEventGroupC
import app.webview.ExternalLinkWebClient

class TPointTermsActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var apiConstant: ConfigSource

    @Inject
    lateinit var navigation: Navigator

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var termsWebViewClient: ExternalLinkWebClient

    /**
     * Built on first access, so it must not be read before viewModelFactory has been injected.
     */
    private val viewModel: PointCardStateViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(
            PointCardStateViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<WebScreenBinding>(this, R.layout.activity_t_point_terms).apply {
            viewModel = this@TPointTermsActivity.viewModel
            lifecycleOwner = this@TPointTermsActivity
        }

        binding.toolbar.setNavigationOnClickListener {
            navigation.navigateToBack(this)
        }

        with(binding.webView) {
            // Each title the page reports replaces the toolbar title.
            getReceivedTitle = { title ->
                binding.toolbar.title = title
            }

            // The client and its callbacks are set before loadUrl, so onPageLoaded is already in
            // place when the first load finishes.
            webViewClient = termsWebViewClient
            termsWebViewClient.apply {
                onPageLoaded = {
                    // Enables the agree button once the terms page has loaded; the binding reads
                    // this state through displayState.
                    viewModel.booleanState.value = true
                }
                onNavigateWeb = { url ->
                    navigation.openWebPage(this@TPointTermsActivity, url)
                }
            }

            loadUrl(apiConstant.termsUrl)
        }
        binding.button.setClickListener {
            // Completion is recorded before leaving, and finish() removes this screen from the
            // back stack so back does not return to the terms.
            viewModel.useCase.repository.setTPointTermsCompleted()
            navigation.navigateToHome(this@TPointTermsActivity)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so coming back from an opened web page counts as another view.
        analytics.logPageView(this, SilentEventGroupC.SilentEvent)
    }
}
