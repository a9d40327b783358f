/*
 * Shows the terms page in one WebView, then leaves for the screen named by the EntryPoint extra
 * and finishes itself. onCreate binds the layout to TermsViewModel, wires up the toolbar, both
 * WebViews and the button, and observes loginStatus and integratedIdFlag. Three things each
 * navigate by nextScreen and finish: a SUCCESS or ERROR status, a false flag, or a button tap. A
 * true flag instead loads the integrated-ID update page in the second WebView. That WebView's
 * client callbacks, and a delayed task, then call clearIntegratedIdUpdate.
 */
package jp.co.syvarel.login.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import base.BaseActivity
import app.api2.ConfigSource
import app.layout.binding.AbstractWebPageBinding
import app.model.EntryPoint
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.setClickListener
import app.state2.Status
import app.navigation.Navigator
import analytics.SilentEventGroupC
import app.analytics.Analytics
import app.login.ui.TermsViewModel
import app.webview.OrderlyWebViewClient as AuthWebViewClient
import app.webview.ExternalLinkWebClient
import javax.inject.Inject

internal class TermsActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Resolved on first access in onCreate, so viewModelFactory must be set before that point.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(TermsViewModel::class.java)
    }

    /**
     * A missing extra reads as false, which keeps the toolbar icon and back navigation enabled.
     */
    private val loginFlow by lazy {
        intent.getBooleanExtra(EXTRA_SRC_LOGIN_FLOW, false)
    }

    /**
     * Null when the extra is missing or is not an EntryPoint. The observers then take their else
     * branch, and the button goes home.
     */
    private val nextScreen by lazy {
        intent.getSerializableExtra(EXTRA_NEXT_SCREEN) as? EntryPoint
    }

    @Inject
    lateinit var apiConstant: ConfigSource

    @Inject
    lateinit var navigation: Navigator

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var termsWebViewClient: ExternalLinkWebClient

    @Inject
    lateinit var ahthWebViewClient: AuthWebViewClient

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<AbstractWebPageBinding>(this, R.layout.activity_terms).apply {
            viewModel = this@TermsActivity.viewModel
            lifecycleOwner = this@TermsActivity
        }
        // In the login flow the toolbar has no navigation icon and back presses are ignored, so
        // the user can leave only through the navigation paths below.
        val isLogin = loginFlow
        binding.toolbar.apply {
            if (isLogin) {
                navigationIcon = null
            } else {
                setNavigationOnClickListener {
                    onBackPressed()
                }
            }
        }

        // Statuses other than SUCCESS and ERROR are ignored. Both of those outcomes continue the
        // same way and differ only in what gets logged.
        viewModel.loginStatus.observe(this) {
            when (it.status) {
                Status.SUCCESS, Status.ERROR -> {
                    Log.d("integratedIdUpdate", "SUCCESS or ERROR")
                    val tmp = it.data
                    if (tmp != null) {
                        Log.d("integratedIdUpdate", "it.data=" + tmp)
                    }
                    val tmp1 = it.message
                    if (tmp1 != null) {
                        Log.d("integratedIdUpdate", "it.message=" + tmp1.message)
                    }
                    // Example: TUTORIAL calls navigateDefault, while null or an unlisted value
                    // goes home just as MAIN does.
                    when (nextScreen) {
                        EntryPoint.LOGIN -> navigation.navigateToLogin(
                            this,
                            fromSplash = true,
                            fromEntitlementAlert = false,
                        )
                        EntryPoint.TUTORIAL -> navigation.navigateDefault(this)
                        EntryPoint.BRAND -> navigation.navigateAfterLogin(this, true)
                        EntryPoint.MAIN -> navigation.navigateHome(this, true, false)
                        else -> navigation.navigateHome(this, true, false)
                    }
                    // Finishing removes the terms screen from the back stack, so it is not left
                    // beneath the destination.
                    finish()
                }
                else -> Unit
            }
        }

        binding.webView.apply {
            getReceivedTitle = { title ->
                binding.toolbar.setTitle(title)
            }
            webViewClient = termsWebViewClient
            // Sets termsCheckedMutable to true once the client reports that the terms page has
            // loaded.
            termsWebViewClient.onPageLoaded = {
                viewModel.termsCheckedMutable.value = true
            }
            // Links that the client hands off are opened through the navigator, not inside this
            // WebView.
            termsWebViewClient.onNavigateWeb = {
                navigation.openUrl(this@TermsActivity, it)
            }
            // The load starts only after the client and its callbacks are in place.
            loadUrl(apiConstant.termsUrl)
        }
        // JavaScript is enabled only on the integrated WebView; the terms WebView keeps its
        // default settings here.
        binding.integratedWebView.settings.javaScriptEnabled = true
        viewModel.integratedIdFlag.observe(this) { isIntegratedIdUpdate ->
            Log.d("isIntegratedIdUpdate", "isIntegratedIdUpdate=" + isIntegratedIdUpdate)
            // When true, load the update page and call clearIntegratedIdUpdate after 5000 ms,
            // whether or not a client callback has fired.
            if(isIntegratedIdUpdate){
                binding.integratedWebView.apply {
                    loadUrl(apiConstant.integratedIdUpdateUrl)
                }
                Handler(Looper.getMainLooper()).postDelayed({
                    viewModel.clearIntegratedIdUpdate()
                }, 5000)
                } else {
                    // When false, leave exactly as a finished login status does, using the same
                    // nextScreen mapping.
                    when (nextScreen) {
                        EntryPoint.LOGIN -> navigation.navigateToLogin(
                            this,
                            fromSplash = true,
                            fromEntitlementAlert = false,
                        )
                        EntryPoint.TUTORIAL -> navigation.navigateDefault(this)
                        EntryPoint.BRAND -> navigation.navigateAfterLogin(this, true)
                        EntryPoint.MAIN -> navigation.navigateHome(this, true, false)
                        else -> navigation.navigateHome(this, true, false)
                    }
                    finish()
            }
        }
        // Both client callbacks call clearIntegratedIdUpdate. The completion response is only
        // logged, and its second argument is ignored.
        ahthWebViewClient.onAuth0LoginComplete = {
                response, _ ->
            Log.d("auth0LoginCompleted", "it=" + response)
            viewModel.clearIntegratedIdUpdate()
        }

        ahthWebViewClient.onAuth0LoginStarted = {
                   Log.d("auth0LoginStarted", "aaa")
            viewModel.clearIntegratedIdUpdate()
        }

        // The client is attached here, after its callbacks have been assigned.
        binding.integratedWebView.webViewClient = ahthWebViewClient
        binding.actionButton.setClickListener {
            val session = viewModel.session
            session.setRefreshToken(session.getCustomerId())
            // Unlike the observers, an unlisted non-null nextScreen navigates nowhere but still
            // finishes, while a null one goes home.
            if (nextScreen != null) {
                when (nextScreen) {
                    EntryPoint.LOGIN -> navigation.navigateToLogin(
                        this,
                        fromSplash = true,
                        fromEntitlementAlert = false,
                    )
                    EntryPoint.TUTORIAL -> navigation.navigateDefault(this)
                    EntryPoint.BRAND -> navigation.navigateAfterLogin(this, true)
                    EntryPoint.MAIN -> navigation.navigateHome(this, true, false)
                    else -> Unit
                }
                finish()
            } else {
                navigation.navigateHome(this, true, false)
                finish()
            }
        }
    }

    /**
     * Back is swallowed during the login flow, matching the hidden toolbar icon.
     */
    override fun onBackPressed() {
        if (!loginFlow) super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Logs a page view on every resume, so returning from an opened link counts again.
        analytics.logPageView(this, SilentEventGroupC.SilentEvent)
    }

    /**
     * Intent extra keys read by loginFlow and nextScreen. Callers must pass nextScreen as a
     * Serializable EntryPoint.
     */
    companion object {
        const val EXTRA_SRC_LOGIN_FLOW = "extra_loginFlow"
        const val EXTRA_NEXT_SCREEN = "extra_nextScreen"
    }
}
