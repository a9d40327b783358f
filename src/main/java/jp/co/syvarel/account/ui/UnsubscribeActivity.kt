/*
 * Shows an unsubscribe web page and carries out the unsubscribe once the user confirms. onCreate
 * binds the layout, installs the web client, registers both observers and only then fetches the
 * account, whose result chooses which URL the WebView loads. The primary button opens a confirm
 * dialog, and onDialogResult routes its answer by tag to log the event and start the unsubscribe.
 * A successful unsubscribeState clears cookies and leaves for the top screen; an error shows a
 * failure dialog whose result can open an information page.
 */
package jp.co.syvarel.account.ui

import android.app.Activity
import android.os.Bundle
import android.webkit.CookieManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import base.BaseActivity
import app.api2.ConfigSource
import app.ui.binding.WebPageLayoutBinding
import analytics.AccountEvent
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.ConnectionFailureDialogFragment
import jp.co.syvarel.core.view.CustomDialogFragment
import jp.co.syvarel.core.view.setClickListener
import app.navigation.Navigator
import app.state2.Status
import app.analytics.Analytics
import app.util2.getErrorMessage
import account.ui.UnsubscribeViewModel
import account.ui.unsubscribe
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.webview.AppWebViewClient

class UnsubscribeActivity : BaseActivity(), CustomDialogFragment.Callback {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding: WebPageLayoutBinding

    @Inject
    lateinit var navigation: Navigator

    @Inject
    lateinit var apiConstant: ConfigSource

    @Inject
    lateinit var webViewClient: AppWebViewClient

    @Inject
    lateinit var moduleNavigation: Navigator

    @Inject
    lateinit var analytics: Analytics

    private val viewModel: UnsubscribeViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(UnsubscribeViewModel::class.java)
    }

    /**
     * Dialogs report back here by tag, so each tag must match the one used when the dialog was
     * shown.
     */
    override fun onDialogResult(resultCode: Int, tag: String?) {
        when (tag) {
            DIALOG_UNSUBSCRIBE -> {
                if (resultCode == Activity.RESULT_OK) {
                    analytics.setConfig(AccountEvent.AccountUnsubscribe)
                    // Runs in viewModelScope, so the call is tied to the ViewModel's life rather
                    // than this activity instance.
                    viewModel.viewModelScope.launch { viewModel.unsubscribe() }
                }
            }
            DIALOG_UNSUBSCRIBE_FAILURE -> {
                // Only result code -2 opens the information page; any other code just closes the
                // failure dialog.
                if (resultCode == -2) {
                    navigation.openUrl(this,
                        getString(R.string.html_url_click_here_for_information))
                }
            }
        }
    }

    /**
     * Steps back through the WebView's history first and leaves the screen only when there is
     * none.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_unsubscribe)
        // Needed so LiveData bound in the layout updates with this activity's lifecycle.
        binding.lifecycleOwner = this@UnsubscribeActivity
        binding.viewModel = viewModel
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Set before the client is attached and before any loadUrl, so the first page load already
        // reaches the ViewModel.
        webViewClient.onPageLoaded = {
            viewModel.pageLoaded()
        }
        binding.webView.webViewClient = webViewClient

        binding.primaryButton.setClickListener {
            // Clears any dialog under this tag before showing it again.
            CustomDialogFragment.DialogLauncher.dismissInActivity(this, DIALOG_UNSUBSCRIBE)
            CustomDialogFragment.DialogLauncher.showFromActivity(
                this,
                DIALOG_UNSUBSCRIBE,
                R.drawable.ic_cancel_membership,
                message = this.getString(R.string.unsubscribe_dialog_message),
                negativeText = getString(R.string.cmn_cancel),
                positiveText = this.getString(R.string.unsubscribe_button_title)
            )
        }

        binding.secondaryButton.setClickListener {
            finish()
        }

        // A result with data is the success path; a message shows the failure dialog; both
        // branches can run for the same value.
        viewModel.unsubscribeState.observe(this, {
            if (it.data != null) {
                // removeAllCookies runs asynchronously; flush then writes the cookie store to
                // storage before the app moves to the top screen.
                CookieManager.getInstance().removeAllCookies(null)
                CookieManager.getInstance().flush()
                moduleNavigation.navigateToTop(this)
                finish()
            }
            it.message?.let { error ->
                ConnectionFailureDialogFragment.DialogHelper.dismissFromActivity(this,
                    DIALOG_UNSUBSCRIBE_FAILURE)
                ConnectionFailureDialogFragment.DialogHelper.showNetworkErrorDialog(
                    this, DIALOG_UNSUBSCRIBE_FAILURE, getErrorMessage(this, error)
                )
            }
        })
        viewModel.userbaseResult.observe(this, {
            when (it.status) {
                // Nothing is loaded while loading, so the WebView stays empty until success or
                // error.
                Status.LOADING -> {
                }
                Status.SUCCESS -> {
                    // Only skid equal to 1.0 picks the flagged URL; for example 0.0, any other
                    // value or missing data loads the normal unsubscribe URL.
                    binding.webView.loadUrl(
                        if (it.data?.skid == 1.0) apiConstant.flaggedUnsubscribeUrl
                        else apiConstant.unsubscribeUrl
                    )
                }
                Status.ERROR -> {
                    // A failed account fetch still shows the normal unsubscribe page.
                    binding.webView.loadUrl(apiConstant.unsubscribeUrl)
                }
            }
        })
        // Called after the observers are registered, so the result is observed and the URL chosen
        // from it.
        viewModel.fetchAccount()
    }

    /**
     * Tags shared by the show calls and by onDialogResult to tell the two dialogs apart.
     */
    companion object {
        const val DIALOG_UNSUBSCRIBE = "unsubscribe"
        const val DIALOG_UNSUBSCRIBE_FAILURE = "unsubscribe_failure"
    }
}
