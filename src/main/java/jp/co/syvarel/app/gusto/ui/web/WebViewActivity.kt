/*
 * Shows a web page inside an activity, configured entirely by Intent extras that `launch` builds
 * through `WebViewConfig`. `onCreate` reads the URL (finishing if it is absent), brand, analytics
 * screen, geolocation, navigation and brightness flags. It then applies the brand theme, installs
 * a `WebViewClient` and `WebChromeClient`, wires the toolbar, and loads the URL by POST or by GET
 * with optional headers. The `WebViewClient` sends custom-scheme links to the app's run intent,
 * sends non-app links outside the app, opens PDFs through a viewer, and keeps the progress bar,
 * history buttons and header title current. A brightness override chosen in `onCreate` is applied
 * in `onStart` and undone in `onStop`.
 */
package jp.co.syvarel.app.gusto.ui.web

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.constraint.ConstraintSet
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.GeolocationPermissions
import android.webkit.HttpAuthHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import jp.co.syvarel.app.gusto.App
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.app.gusto.analytics.AnalyticsEventType
import jp.co.syvarel.app.gusto.analytics.AnalyticsScreenType
import jp.co.syvarel.app.gusto.databinding.ActivityWebViewBinding
import jp.co.syvarel.app.gusto.entity.action.IntentAction
import jp.co.syvarel.app.gusto.entity.brand.Brand
import jp.co.syvarel.app.gusto.entity.brand.NoneBrand
import jp.co.syvarel.app.gusto.manager.AnalyticsRecorder
import jp.co.syvarel.app.gusto.manager.ImageBaseConfig
import jp.co.syvarel.app.gusto.util.ExternalLinkHelper
import jp.co.syvarel.app.gusto.util.graphics.DrawableCompatUtils
import jp.co.syvarel.app.gusto.repository.SharedPreferenceRepository
import java.util.Locale

class WebViewActivity : AppCompatActivity() {

    /**
     * The first access inflates the layout and sets it as the content view, so nothing may touch
     * `binding` before `setTheme` has run in `onCreate`.
     */
    val binding: ActivityWebViewBinding by lazy {
        DataBindingUtil.setContentView<ActivityWebViewBinding>(this, R.layout.activity_web_view)
    }
    /**
     * Created with the activity on the main thread, so the delayed title update in
     * `onPageFinished` runs on the UI thread.
     */
    private val handler = Handler()
    /**
     * Holds the window brightness captured in `onCreate`, and is set only when the override flag
     * is on, so `onStop` can put it back.
     */
    private var originalBrightness = 0f
    private var brightnessOverridden = false

    companion object {
        val urlKey = "url"
        val brandKey = "brand"
        val cdKey = "cd"
        val httpMethodKey = "http_method"
        val getMethodValue = "GET"
        val postMethodValue = "POST"
        val enableGeoKey = "enable_geo"
        val enableNavigationKey = "enable_navigation"
        val postParametersKey = "post_parameters"
        val brightnessKey = "brightness"
        val basicAuthIdKey = "basic_auth_id"
        val basicAuthPassKey = "basic_auth_pass"
        /**
         * Read by both GET-style branches in `onCreate` to get optional request headers.
         */
        private val requestHeaderKey = "request_header"
        val screenTypeKey = "screen_type"

        /**
         * `init` runs with a fresh `WebViewConfig` as receiver, and the intent it builds starts
         * this activity.
         */
        fun launch(context: Context, init: WebViewConfig.() -> Unit) {
            val config = WebViewConfig().apply(init)
            context.startActivity(config.createIntent(context))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent == null) {
            finish()
            return
        }

        // Without a URL there is nothing to show, so the activity closes before any layout is
        // inflated.
        val url = intent.getStringExtra(urlKey) ?: run {
            finish()
            return
        }

        // A missing extra, or one that is not a `Brand`, falls back to `NoneBrand`.
        val brand = intent.getSerializableExtra(brandKey) as? Brand ?: NoneBrand
        val screenType = intent.getSerializableExtra(screenTypeKey) as? AnalyticsScreenType
        // The screen is recorded with `NoneBrand`, whatever brand was resolved above.
        screenType?.also { AnalyticsRecorder.recordScreen(it, NoneBrand) }

        val enableGeo = intent.getBooleanExtra(enableGeoKey, false)
        val enableNavigation = intent.getBooleanExtra(enableNavigationKey, true)

        // This must come before the first use of `binding`, because the lazy inflation picks up
        // the theme that is active when it runs.
        setTheme(brand.styleId)

        brightnessOverridden = intent.getBooleanExtra(brightnessKey, false)
        if (brightnessOverridden) {
            // The value is saved before `onStart` forces full brightness.
            originalBrightness = window.attributes.screenBrightness
        }

        with(binding.webView) {
            configureWebView(brand, enableGeo, this)
        }

        setupControls(brand, enableNavigation)

        // A missing or unknown method value is handled the same way as GET.
        when (intent.getStringExtra(httpMethodKey)) {
            postMethodValue -> loadPostRequest(url, intent.getStringExtra(postParametersKey))
            getMethodValue -> {
                val header = intent.getSerializableExtra(requestHeaderKey) as? HashMap<String, String>?
                loadUrlWithHeaders(url, header)
            }
            else -> {
                val header = intent.getSerializableExtra(requestHeaderKey) as? HashMap<String, String>?
                loadUrlWithHeaders(url, header)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (brightnessOverridden) {
            // The attributes are assigned back to the window, because changing the returned object
            // alone does not apply the new brightness.
            window.attributes = window.attributes.apply { screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL }
        }
    }

    override fun onStop() {
        super.onStop()
        if (brightnessOverridden) {
            // Restoring on stop means full brightness lasts only while this screen is visible.
            window.attributes = window.attributes.apply { screenBrightness = originalBrightness }
        }
    }

    private fun setupControls(brand: Brand, enableNavigation: Boolean) {
        binding.header.setPageCloseClickListener { finish() }
        if (enableNavigation) {
            // Both buttons start disabled and are refreshed by `onPageFinished` and `onKeyDown` as
            // history grows or shrinks.
            binding.historyBack.isEnabled = false
            binding.historyGo.isEnabled = false
            binding.historyBack.setOnClickListener { binding.webView.goBack() }
            binding.historyGo.setOnClickListener { binding.webView.goForward() }
            binding.reload.setOnClickListener { binding.webView.reload() }

            binding.reload.drawable.apply {
                val color = ContextCompat.getColor(this@WebViewActivity, R.color.blue_light)
                DrawableCompatUtils.tint(this, color)
            }
        } else {
            // 操作ボタンを隠した場合は、WebViewとProgressBarのレイアウトを調整
            ConstraintSet().let {
                // The clone copies the current constraints, so only the two bottom edges change
                // when the set is applied.
                it.clone(binding.layoutRoot)
                it.connect(R.id.webView, ConstraintSet.BOTTOM, R.id.layoutRoot, ConstraintSet.BOTTOM, 0);
                it.connect(R.id.progressBar, ConstraintSet.BOTTOM, R.id.layoutRoot, ConstraintSet.BOTTOM, 0);
                it.applyTo(binding.layoutRoot)
            }
        }
    }

    private fun configureWebView(brand: Brand, enableGeo: Boolean, webView: WebView) {

        // Missing credentials become empty strings, and `onReceivedHttpAuthRequest` answers the
        // challenge only when both are non-empty.
        val id = intent.getStringExtra(basicAuthIdKey) ?: ""
        val pass = intent.getStringExtra(basicAuthPassKey) ?: ""
        val client = createWebViewClient(brand, id, pass)

        webView.webViewClient = client
        webView.webChromeClient = createChromeClient(enableGeo)

        webView.settings.apply {
            // Pinch zoom is enabled, but the on-screen zoom buttons are hidden. Wide viewport
            // together with overview mode makes wide pages start zoomed out to fit.
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptEnabled = true

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }

            // Geolocation is switched on only when requested. The chrome client then grants the
            // page's location prompts.
            if (enableGeo) {
                setGeolocationEnabled(enableGeo)
            }
        }
    }

    /**
     * POSTリクエストでHTML取得
     * @param path URL
     * @param param リクエストデータ
     */
    private fun loadPostRequest(path: String, param: String?) {

        if (param == null) {
            binding.webView.postUrl(path, null)
        } else {
            // Kotlin encodes the string as UTF-8, and the result is sent verbatim as the request
            // body, e.g. "a=1&b=2" becomes those seven bytes.
            val postData = param.toByteArray()
            binding.webView.postUrl(path, postData)
        }
    }

    /**
     * With no headers the single-argument `loadUrl` is used. Otherwise each map entry is sent as
     * an extra request header.
     */
    private fun loadUrlWithHeaders(path: String, headers: HashMap<String, String>?) {
        if (headers == null) {
            binding.webView.loadUrl(path)
        } else {
            binding.webView.loadUrl(path, headers)
        }
    }

    fun createWebViewClient(brand: Brand, basicAuthId: String, basicAuthPass: String): WebViewClient {
        val client = object : WebViewClient() {
            private var pendingMessage: Message? = null

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The bar is shown for every navigation and hidden again in `onPageFinished`,
                // while the chrome client feeds it progress.
                binding.progressBar.visibility = View.VISIBLE
                c.a.a.a("[WebView] load: $url")
            }

            override fun onPageFinished(view: WebView?, url: String) {
                super.onPageFinished(view, url)
                binding.progressBar.visibility = View.GONE
                // The history buttons mirror the WebView's back and forward state after each
                // finished load.
                binding.historyBack.isEnabled = binding.webView.canGoBack()
                binding.historyGo.isEnabled = binding.webView.canGoForward()

                // When the finished URL is in the login resource's sign-up list, the
                // sign-up-complete flag is persisted.
                ImageBaseConfig.loginResource?.also {
                    it.signupUrls?.apply {
                        if (this.contains(url)) {
                            // 会員登録成功ページなら、会員登録完了済みフラグを立てる
                            SharedPreferenceRepository.setFinishSignUp(true)
                        }
                    }
                }

                // 1秒後にタイトルを取得
                handler.postDelayed({
                    // ロード完了時のタイトルをセット
                    binding.header.title = view?.title ?: ""
                }, 1000)
            }

            // Returning `true` tells the WebView this method has handled the navigation. Only the
            // final `super` branch lets the WebView load the URL itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val uri = Uri.parse(url)

                return when (uri.scheme) {
                    "sklgusto" -> {
                        // A tracking link records an analytics event with its "cd" query value,
                        // then acts on the link carried in its "url" parameter.
                        if (uri.host == IntentAction.LINK.TRACKING.name.toLowerCase(Locale.ROOT)) {
                            AnalyticsRecorder.recordEvent(AnalyticsEventType.TRACKING, NoneBrand, uri.getQueryParameter(cdKey))
                            val nestedUrl = uri.getQueryParameter(urlKey) ?: ""
                            val nestedUri = Uri.parse(nestedUrl)
                            return when (nestedUri?.scheme) {
                                "sklgusto" -> {
                                    openRunIntent(nestedUrl)
                                    true
                                }
                                else -> {
                                    // A nested web link leaves the app when it is not an in-app
                                    // URL, and is loaded in this WebView otherwise. Either way the
                                    // original tracking link is consumed.
                                    return when (!ExternalLinkHelper.isInAppUrl(nestedUrl)) {
                                        true -> {
                                            ExternalLinkHelper.openExternal(this@WebViewActivity, nestedUrl)
                                            true
                                        }
                                        false -> {
                                            view.loadUrl(nestedUrl)
                                            true
                                        }
                                    }
                                }
                            }
                        } else {
                            // Any other host on the custom scheme is passed whole to the app's run
                            // intent, which also closes this screen.
                            openRunIntent(url)
                            true
                        }
                    }

                    else -> {
                        // pdfはGoogleドキュメントのビューワを使って表示
                        if (isPdfUrl(url)) {
                            // `Uri.encode` escapes the whole PDF address, so its own query string
                            // stays inside the viewer's `url` parameter.
                            view.loadUrl("https://docs.google.com/gview?embedded=true&url=${Uri.encode(url)}")
                            return true
                        }
                        return when (!ExternalLinkHelper.isInAppUrl(url)) {
                            true -> {
                                ExternalLinkHelper.openExternal(this@WebViewActivity, url)
                                true
                            }
                            // The default implementation returns `false`, so in-app pages load
                            // normally in this WebView.
                            false -> super.shouldOverrideUrlLoading(view, url)
                        }
                    }
                }
            }

            /**
             * 受け取ったURIからインテントを作成する
             */
            private fun openRunIntent(calledUrl: String) {
                // The custom-scheme URL becomes the intent data, so the launched activity can
                // parse the requested action from it. This activity then finishes.
                val intent = IntentAction.createRunIntent(applicationContext)
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(calledUrl)
                App.instance.startActivity(intent)
                finish()
            }

            override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
                // Credentials are supplied only when both are present. Otherwise the default
                // handling applies to the challenge.
                if (basicAuthId.isNotEmpty() && basicAuthPass.isNotEmpty()) {
                    handler.proceed(basicAuthId, basicAuthPass)
                } else {
                    super.onReceivedHttpAuthRequest(view, handler, host, realm)
                }
            }

            // On the first call `dontResend` is stored. If `resend` exists it is sent and the
            // field is cleared again, and if not, the default handling runs. On a later call while
            // a message is still stored, that stored message is sent.
            override fun onFormResubmission(view: WebView, dontResend: Message, resend: Message?) {
                when (pendingMessage) {
                    null -> {
                        pendingMessage = dontResend
                        if (resend != null) {
                            // 再送信
                            resend.sendToTarget()
                            pendingMessage = null
                        } else {
                            super.onFormResubmission(view, dontResend, resend)
                        }
                    }
                    else -> pendingMessage!!.sendToTarget()
                }
            }
        }
        return client
    }

    fun isPdfUrl(url: String): Boolean {
        var path = url
        if (path.contains("?")) {
            val splittedPath = path.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            path = splittedPath[0]
        }
        return path.endsWith(".pdf")
    }

    fun createChromeClient(allowGeo: Boolean): WebChromeClient {
        val client = object : WebChromeClient() {
            // The WebView reports progress from 0 to 100, which drives the bar that
            // `onPageStarted` made visible.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                binding.progressBar.progress = newProgress
            }

            override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback) {
                if (allowGeo) {
                    // This grants location access for this request only, without remembering the
                    // choice for the origin.
                    callback.invoke(origin, true, false)
                } else {
                    super.onGeolocationPermissionsShowPrompt(origin, callback)
                }
            }
        }
        return client
    }

    /**
     * Back first walks the WebView history, and the activity closes only when there is no page
     * left to go back to.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView.goBack()

            // The back button is disabled once the history start is reached. The forward button
            // keeps the state set by the last finished load.
            if (binding.webView.canGoBack().not()) {
                binding.historyBack.isEnabled = false
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
