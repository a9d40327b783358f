/*
 * Runs the T-point web login in a WebView and closes itself when the login result succeeds. The
 * use case builds the start URL into stringState, and its observer loads that URL. The WebView
 * client passes app-scheme URIs to appLinkHandler, which reads nonce_key and t_login_tkn and hands
 * them to confirmToken. exposedResultState then either shows its error as a dialog or, on success,
 * logs completion and finishes. Telephone links are handed to the navigator.
 */
package jp.co.syvarel.point.card.ui

import android.content.DialogInterface
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import analytics.PointWebEvent
import base.BaseActivity
import app.databinding4.WebViewReloadBindingBase
import app.api2.ConfigSource
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.ConnectionFailureDialogFragment
import jp.co.syvarel.core.view.CustomDialogFragment
import jp.co.syvarel.core.view.TPointErrorDialogFragment
import jp.co.syvarel.model.exception.TPointException
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import app.navigation.Navigator
import app.pointcard.TPointViewModel
import app.pointcard.buildUrl
import app.pointcard.confirmToken
import app.state2.Status
import app.analytics.Analytics
import util.getErrorMessage
import util.getErrorTitle
import app.webview.AppSchemeWebClient

class TPointActivity : BaseActivity(), CustomDialogFragment.Callback {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding: WebViewReloadBindingBase

    @Inject
    lateinit var tPointWebViewClient: AppSchemeWebClient

    @Inject
    lateinit var barcodeReader: ConfigSource

    private val viewModel: TPointViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(TPointViewModel::class.java)
    }

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var moduleNavigation: Navigator

    /**
     * The negative button on the network error dialog opens the information page; every other
     * dialog result closes this screen.
     */
    override fun onDialogResult(requestCode: Int, tag: String?) {
        if (tag == "tag_network_error" &&
            requestCode == DialogInterface.BUTTON_NEGATIVE
        ) {
            moduleNavigation.openUrl(this, getString(R.string.html_url_click_here_for_information))
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_t_point)

        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        tPointWebViewClient.appLinkHandler = { uri ->
            try {
                // Both query parameters are required. A missing one throws, which is logged and
                // shown as a TPointException with no cause, so the user sees the T-point error
                // dialog rather than the network one.
                val nonceKey = uri.getQueryParameter("nonce_key") ?: throw IllegalArgumentException()
                val token = uri.getQueryParameter("t_login_tkn") ?: throw IllegalArgumentException()
                viewModel.viewModelScope.launch {
                    viewModel.confirmToken(nonceKey, token)
                }
            } catch (e: Throwable) {
                Logger.logger.logError(e)
                showError(this, TPointException(null))
            }
        }
        tPointWebViewClient.telLinkHandler = { uri ->
            moduleNavigation.openUri(this, uri)
        }
        binding.webView.webViewClient = tPointWebViewClient
        // Each URL set into stringState is loaded into the WebView as it arrives.
        viewModel.stringState.observe(this) {
            binding.webView.loadUrl(it)
        }

        viewModel.exposedResultState.observe(this) {
            // The error is shown before the status is checked, so a result carrying a message
            // still gets its dialog.
            it.message?.let { error -> showError(this@TPointActivity, error) }

            // status 3 ends the login flow
            if (it.status == Status.SUCCESS) {
                analytics.setConfig(PointWebEvent.PointWebLoginInputComplete)
                finish()
            }
        }

        // If building the start URL fails, it is logged and shown as an error dialog.
        try {
            viewModel.useCase.buildUrl().let(viewModel.stringState::setValue)
        } catch (e: Throwable) {
            Logger.logger.logError(e)
            showError(this, e)
        }
    }

    override fun onResume() {
        super.onResume()
        analytics.logPageView(this, PointWebEvent.PointWebEventOther)
    }

    companion object {
        /**
         * A TPointException gets the T-point error dialog, and anything else, including a failure
         * from buildUrl, gets the network error dialog; the matching dialog is dismissed before it
         * is shown again.
         */
        private fun showError(activity: TPointActivity, throwable: Throwable) {
            if (throwable is TPointException) {
                TPointErrorDialogFragment.TPointErrorDialogLauncher.dismiss(activity)
                TPointErrorDialogFragment.TPointErrorDialogLauncher.show(
                    activity = activity,
                    title = getErrorTitle(activity, throwable),
                    message = getErrorMessage(activity, throwable)
                )
            } else {
                ConnectionFailureDialogFragment.DialogHelper.dismissFromActivity(
                    activity = activity,
                    tag = "tag_network_error"
                )
                ConnectionFailureDialogFragment.DialogHelper.showNetworkErrorDialog(
                    activity = activity,
                    tag = "tag_network_error",
                    errorMessage = activity.getString(R.string.error_network_state_message)
                )
            }
        }
    }
}
