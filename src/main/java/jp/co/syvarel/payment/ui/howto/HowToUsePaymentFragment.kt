/*
 * Shows the payment how-to guide in a WebView. It looks up the progress bar and web view, then
 * attaches a web client that hides the progress bar once a page finishes and a chrome client that
 * copies each received page title into the hosting activity's toolbar. The start URL comes from
 * the view model's urlSource. A missing progress bar or web view raises an exception naming the
 * first missing ID.
 */
package jp.co.syvarel.payment.ui.howto

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import dagger.android.support.DaggerFragment
import app.gusto.util.WebViewBinding
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import app.webview.WebClientBuilder

class HowToUsePaymentFragment : DaggerFragment(R.layout.fragment_how_to_use_payment) {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The lazy delegate builds the view model on first access through the injected factory, so
     * injection must be complete before viewModel is first read here in onViewCreated.
     */
    private val viewModel: HowToUsePaymentViewModel by viewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 必須のビューが見つからない場合は、そのIDを添えて例外を投げる
        var missingId = R.id.progress
        val progressBar = ViewBindings.findChildViewById<ContentLoadingProgressBar>(view, R.id.progress)
        // As in the activity, missingId is advanced only after each lookup succeeds, so the
        // exception names the first absent view.
        if (progressBar != null) {
            missingId = R.id.web
            val webView = ViewBindings.findChildViewById<WebView>(view, R.id.web)
            if (webView != null) {
                val container = view as FrameLayout
                val webViewBinding = WebViewBinding(progressBar, webView)

                webView.webViewClient =
                    WebClientBuilder()
                        .apply {
                            pageFinishedAction = {
                                webViewBinding.progressBar.hide()
                            }
                        }
                        .build()

                webView.webChromeClient =
                    object : WebChromeClient() {
                        // The toolbar is looked up in the activity each time a title arrives; if
                        // the fragment is detached or no toolbar exists, the title is dropped.
                        override fun onReceivedTitle(webView: WebView?, title: String?) {
                            activity?.findViewById<Toolbar>(R.id.toolbar)
                                ?.let { toolbar ->
                                    toolbar.title = title
                                }
                        }
                    }

                // The bar is shown before loading starts, and the pageFinishedAction above hides
                // it; ContentLoadingProgressBar delays showing, so a very fast load may never
                // display it.
                progressBar.show()
                webView.loadUrl(viewModel.urlSource.currentUrl())
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
