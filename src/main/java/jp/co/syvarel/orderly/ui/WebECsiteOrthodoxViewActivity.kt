/*
 * Shows a web page from the intent's "uri" extra in a WebView. The page loads only after an
 * account re-sync, and every load sends device headers. onCreate connects a title-reporting chrome
 * client and the AppWebViewClient callbacks to the small handler classes below. Each handler keeps
 * the WebView and this activity and passes work on to the navigator, loadUrl or finish.
 * navigation, myWebViewClient and viewModelFactory are lateinit and must be set before onCreate
 * runs, because onCreate and the handlers read them.
 */
package jp.co.syvarel.orderly.ui

import account.ui.AccountViewModel
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import binding.WebToolbarBinding
import app.api2.DeviceInfo
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.CustomDialogFragment
import jp.co.syvarel.model.api.Auth0TokenResponse
import app.navigation.Navigator
import app.orderly.TakeoutViewModel
import webview.AppWebViewClient

class WebECsiteOrthodoxViewActivity : BaseActivity(), CustomDialogFragment.Callback {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    lateinit var navigation: Navigator

    lateinit var myWebViewClient: AppWebViewClient

    /**
     * When the extra is missing this is null, and page titles reported by TitleChromeClient fill
     * the toolbar instead.
     */
    val title by lazy {
        intent.getStringExtra("title")
    }

    /**
     * When this is null, onCreate loads nothing and LoginCompleteHandler returns without loading.
     */
    val uri by lazy {
        intent.getStringExtra("uri")
    }

    lateinit var binding: WebToolbarBinding

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Both view models use the activity's store and viewModelFactory, and both are first read
     * inside onCreate.
     */
    val viewModel by lazy {
        ViewModelProvider(viewModelStore, viewModelFactory).get(TakeoutViewModel::class.java)
    }

    val requestViewModel by lazy {
        ViewModelProvider(viewModelStore, viewModelFactory).get(
            AccountViewModel::class.java
        )
    }

    /**
     * Built once on first access, then reused for every loadUrl call in this activity.
     */
    val headers by lazy(HeadersProvider)

    val chromeClient = TitleChromeClient()

    override fun onDialogResult(dialogId: Int, result: String?) {
    }

    override fun onBackPressed() {
        // Back moves through the WebView history first and leaves the screen only when no history
        // is left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<WebToolbarBinding>(
            this,
            R.layout.activity_web_ecsite_orthodox_view
        )
        this.binding = binding
        binding.lifecycleOwner = this
        binding.setItem(viewModel)
        binding.toolbar.setNavigationOnClickListener { finish() }
        val webView = binding.webView
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        // A fixed title from the intent wins, so page titles are bound only when no title was
        // passed.
        if (title == null) {
            chromeClient.titleCallback = TitleBinder(binding)
        } else {
            binding.title = title
        }
        webView.webChromeClient = chromeClient
        myWebViewClient.onServiceUrl = OpenOrderDetailHandler(webView, this)
        myWebViewClient.onHistoryUrl = UrlLoadHandler(webView, this)
        myWebViewClient.onTelUrl = OpenUriHandler(webView, this)
        myWebViewClient.onExternalUrl = OpenUrlHandler(webView, this)
        myWebViewClient.onAuthTokenReceived = LoginCompleteHandler(webView, this)
        // Routes through onBackPressed and returns true, so a page's close request can step back
        // in history instead of always finishing.
        myWebViewClient.onCloseRequested = {
            true.also { onBackPressed() }
        }
        webView.webViewClient = myWebViewClient

        uri?.let {
            val buildUri = it + "&isMenuFlow=true"
            // The page is not loaded here. LoadUrlAction goes to reSyncAccount, so loading happens
            // only when that call invokes it.
            requestViewModel.reSyncAccount(LoadUrlAction(webView, buildUri, this))
            // Logs only the scheme, host and path, because the query and fragment are cleared.
            Log.d("URLLOG", "${Uri.parse(buildUri).buildUpon().clearQuery().fragment(null).build()}")
        }

        viewModel
    }

    /**
     * A function object, so it can be passed straight to lazy().
     */
    object HeadersProvider : () -> Map<String, String> {
        override fun invoke(): Map<String, String> {
            val appVersion = DeviceInfo.getAppVersion()
            val osVersion = DeviceInfo.getOsVersion()
            val model = DeviceInfo.getModel()
            return mapOf(
                "X-OS-TYPE" to "Android",
                "X-APP-VERSION" to appVersion,
                "X-OS-VERSION" to osVersion,
                "X-MODEL-NAME" to model,
                "X-APP-STYLE-VER" to "2"
            )
        }
    }

    /**
     * The default callback, so onReceivedTitle can run before any binder is assigned.
     */
    object NoOpTitleCallback : (String) -> Unit {
        override fun invoke(title: String) {

        }
    }

    class TitleBinder(private val binding: WebToolbarBinding) : (String) -> Unit {
        override fun invoke(title: String) {
            binding.title = title
        }
    }

    class TitleChromeClient : WebChromeClient() {
        var titleCallback: (String) -> Unit = NoOpTitleCallback

        override fun onReceivedTitle(view: WebView?, title: String?) {
            Log.d("OrderlyTakeoutFragment", "onReceivedTitle title=" + title)
            // Null titles are skipped, and the superclass still gets every call.
            title?.let { titleCallback(it) }
            super.onReceivedTitle(view, title)
        }
    }

    class OpenOrderDetailHandler(
        private val view: WebView,
        private val activity: WebECsiteOrthodoxViewActivity
    ) : (Uri) -> Boolean {
        /**
         * Opens the URL as a new web page through the navigator, with a fixed title, and returns
         * true in every case.
         */
        override fun invoke(uri: Uri): Boolean {
            activity.navigation.openWebPage(
                view.context,
                uri.toString(),
                "\u3054\u6ce8\u6587\u8a73\u7d30"
            )
            return true
        }
    }

    class OpenUriHandler(
        private val view: WebView,
        private val activity: WebECsiteOrthodoxViewActivity
    ) : (Uri) -> Unit {
        override fun invoke(uri: Uri) {
            activity.navigation.openUri(view.context, uri)
        }
    }


    class OpenUrlHandler(
        private val view: WebView,
        private val activity: WebECsiteOrthodoxViewActivity
    ) : (String) -> Unit {
        override fun invoke(url: String) {
            activity.navigation.openUrl(view.context, url)
        }
    }

    class UrlLoadHandler(
        private val view: WebView,
        private val activity: WebECsiteOrthodoxViewActivity
    ) : (Uri) -> Boolean {
        override fun invoke(uri: Uri): Boolean {
            // Only URLs containing "&p=" reload in place. "x?id=3&p=2" reloads with headers, while
            // "x?p=2" has no leading '&', so it closes the screen instead.
            if (uri.toString().contains("&p=")) {
                view.loadUrl(uri.toString(), activity.headers)
            } else {
                activity.finish()
            }
            return true
        }
    }

    class LoginCompleteHandler(
        private val view: WebView,
        private val activity: WebECsiteOrthodoxViewActivity
    ) : (Auth0TokenResponse, Boolean) -> Unit {
        override fun invoke(response: Auth0TokenResponse, isPlusAccount: Boolean) {
            // Only the "ec_history" state reloads the original uri with headers. Other states do
            // nothing.
            if (response.state == "ec_history") {
                view.loadUrl(activity.uri ?: return, activity.headers)
            }
        }
    }

    class LoadUrlAction(
        private val view: WebView,
        private val url: String,
        private val activity: WebECsiteOrthodoxViewActivity
    ) : () -> Unit {
        override fun invoke() {
            view.loadUrl(url, activity.headers)
        }
    }

}
