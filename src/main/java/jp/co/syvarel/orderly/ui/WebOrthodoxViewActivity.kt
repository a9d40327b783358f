/*
 * Shows a web page under a toolbar, loading the "uri" extra with device headers only after the
 * account view model has finished a resync. The injected OrderlyWebViewClient gets its callbacks
 * here: order detail, external link and URL events go to the Navigator, close and back requests
 * finish the activity or step back, and loading changes are written into
 * TakeoutViewModel.loggedIn. ChromeClient passes page titles to the binding only when no "title"
 * extra was given. onCreate must have assigned binding before onBackPressed runs.
 */
package jp.co.syvarel.orderly.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import account.ui.AccountViewModel
import app.api2.DeviceInfo
import app.navigation.Navigator
import app.orderly.TakeoutViewModel
import binding.WebToolbarItemBinding
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.CustomDialogFragment
import app.webview.OrderlyWebViewClient
import base.BaseActivity

internal class WebOrthodoxViewActivity
    : BaseActivity(), CustomDialogFragment.Callback {

    companion object {
        const val DEFAULT_CODE = 0
    }

    @Inject
    lateinit var navigation: Navigator

    @Inject
    lateinit var myWebViewClient: OrderlyWebViewClient

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var binding: WebToolbarItemBinding

    // The intent extras are read once, on first access; a missing string extra gives null.
    private val titleExtra by lazy { intent.getStringExtra("title") }
    private val uri by lazy { intent.getStringExtra("uri") }
    private val isDisplay by lazy { intent.getBooleanExtra("is_display", false) }

    // Created lazily, so the first lookup happens in onCreate after super.onCreate; the provider
    // hands back the same instance across configuration changes.
    private val viewModel by lazy {
        ViewModelProvider(viewModelStore, viewModelFactory).get(TakeoutViewModel::class.java)
    }
    private val loader by lazy { ViewModelProvider(viewModelStore, viewModelFactory).get(AccountViewModel::class.java) }
    // Built once on first use and sent with both loads below: the first load and the reload after
    // an auth response.
    private val headers by lazy {
        val app_version = DeviceInfo.getAppVersion()
        val os_version = DeviceInfo.getOsVersion()
        val model = DeviceInfo.getModel()

        mapOf(
            "X-OS-TYPE" to "Android",
            "X-APP-VERSION" to app_version,
            "X-OS-VERSION" to os_version,
            "X-MODEL-NAME" to model,
            "X-APP-STYLE-VER" to "2",
        )
    }
    private val chromeClient = ChromeClient()

    override fun onDialogResult(id: Int, result: String?) {
    }

    // Back walks the WebView history first, and only when there is nowhere to go back does the
    // activity's default handling run.
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_web_orthodox_view
        )
        // Copies the is_display extra into the view model, which is false when the extra is
        // absent.
        viewModel.apply {
            enabled = isDisplay
        }
        binding.apply {
            lifecycleOwner = this@WebOrthodoxViewActivity
            item = viewModel
            toolbar.setNavigationOnClickListener { onBackPressed() }
            webView.apply {
                with(settings) {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                }
                // A title extra wins for good; otherwise the toolbar title follows each title the
                // page reports.
                if (titleExtra == null) {
                    chromeClient.titleCallback = {
                        binding.title = it
                    }
                } else {
                    binding.title = titleExtra
                }
                webChromeClient = chromeClient
                // apply sets the callbacks on the injected client instance itself, so they capture
                // this activity and its binding.
                webViewClient = myWebViewClient.apply {
                    onOrderDetailClick = {
                        navigation.openWebView(context, it.toString(), "ご注文詳細")
                        true
                    }
                    onCloseRequest = {
                        finish()
                        true
                    }
                    onExternalLink = {
                        navigation.openExternalLink(context, it)
                    }
                    onUrlNavigate = {
                        navigation.openUrl(context, it)
                    }
                    // Only the "to_history" destination reloads the original uri with the headers;
                    // other destinations, or a missing uri, do nothing.
                    onAuthResponse = { response, _ ->
                        if (response.destination == "to_history") {
                            this@WebOrthodoxViewActivity.uri?.let {
                                loadUrl(it, headers)
                            }
                        }
                    }
                    onBackRequest = {
                        onBackPressed()
                        true
                    }
                    onLoadingChanged = {
                        viewModel.loggedIn.value = it
                    }
                }
            }
        }

        // Without a uri extra nothing loads. With one, loggedIn is set to true at once, and the
        // page loads only when reSyncAccount calls back.
        uri?.let { url ->
            viewModel.loggedIn.value = true

            loader.reSyncAccount {
                binding.webView.loadUrl(url, headers)
            }
        }

        // Ensures the view model has been created
        viewModel
    }

    class ChromeClient() : WebChromeClient() {
        /**
         * A no-op by default, so page titles are ignored until onCreate assigns a callback.
         */
        var titleCallback: (String) -> Unit = {
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            Log.d("OrderlyTakeoutFragment", "onReceivedTitle title=$title")
            // Null titles are skipped, and the framework's handler still runs afterwards.
            title?.let { titleCallback.invoke(it) }

            super.onReceivedTitle(view, title)
        }
    }
}
