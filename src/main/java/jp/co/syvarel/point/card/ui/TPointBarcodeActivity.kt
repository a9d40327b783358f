/*
 * Shows the T-point barcode as a web page. onCreate sets the screen brightness, registers an
 * observer on barcodeState and then launches requestBarcode. The observer loads the returned URL
 * into the WebView and shows any error as a dialog. The negative button of the network error
 * dialog opens the information page, and every other dialog result closes the screen.
 */
package jp.co.syvarel.point.card.ui

import android.content.DialogInterface
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import analytics.PointWebTapEvent
import base.BaseActivity
import app.databinding4.WebViewBindingBase
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.ConnectionFailureDialogFragment
import jp.co.syvarel.core.view.CustomDialogFragment
import jp.co.syvarel.core.view.TPointErrorDialogFragment
import jp.co.syvarel.model.exception.TPointException
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.navigation.Navigator
import app.pointcard.TPointBarcodeViewModel
import app.pointcard.requestBarcode
import app.analytics.Analytics
import util.getErrorMessage
import util.getErrorTitle
import util.setScreenBrightness

class TPointBarcodeActivity : BaseActivity(), CustomDialogFragment.Callback {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding: WebViewBindingBase

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var moduleNavigation: Navigator

    private val viewModel: TPointBarcodeViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(TPointBarcodeViewModel::class.java)
    }

    /**
     * Any result other than the network error's negative button finishes the activity, so an error
     * dialog also ends the barcode screen.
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

        // Passes 1.0f, the top of the 0 to 1 brightness range.
        setScreenBrightness(this, 1.0f)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_t_point_barcode)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // Data and message are checked separately, so a resource carrying both loads the page and
        // also shows the error.
        viewModel.barcodeState.observe(this) {
            it.data?.let { s ->
                binding.webView.loadUrl(s)
            }
            it.message?.let { error -> showError(this@TPointBarcodeActivity, error) }
        }

        // There is no savedInstanceState check, so every onCreate, including one after rotation,
        // requests the barcode again.
        viewModel.viewModelScope.launch {
            viewModel.requestBarcode()
        }
    }

    override fun onResume() {
        super.onResume()
        analytics.logPageView(this, PointWebTapEvent.PointWebTapOther)
    }

    companion object {
        /**
         * A TPointException gets the T-point error dialog with its own title and message; any
         * other throwable gets the generic network message under the tag that onDialogResult
         * checks.
         */
        private fun showError(activity: TPointBarcodeActivity, throwable: Throwable) {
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
