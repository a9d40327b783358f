/*
 * Decides, for each navigation in a WebView, whether the page loads normally or the app handles
 * the link itself through callbacks that the owning screen assigns. The two
 * shouldOverrideUrlLoading overloads pass every URL to handleUrl, which checks the scheme, host
 * and path in a fixed order: it picks up tokens, injects missing query parameters and sends
 * foreign hosts elsewhere. onPageStarted updates the shared flags isRegistrationPage and
 * isInitialWebsiteAllowed, and handleUrl reads them on later navigations. apiConstact and
 * anonymousPreference must be assigned before the first page loads.
 */
package webview

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.api2.ConfigSource
import app.prefs.AccountStore
import app.prefs.LoginSession
import app.util2.basicTrustedHosts
import app.util2.handleLoginPageUrl
import app.util2.isAllowedWebUrl
import app.util2.trustedHosts
import infra.SmilePointRepository
import jp.co.syvarel.model.api.Auth0TokenResponse
import java.net.URL

/**
 * WebViewアプリの WebView 操作を担当するクラス
 *
 * このクラスは、WebView内のナビゲーション（URLのロード）を管理・制御する役割を持つ
 */
class AppWebViewClient(
    private val context: Context,
    val preference: AccountStore,
    private val smilePointRepository: SmilePointRepository
): WebViewClient() {
    /**
     * Must be set before the first navigation or page start, because the host lists, handleUrl and
     * onPageStarted all read it; an earlier read throws UninitializedPropertyAccessException.
     */
    lateinit var apiConstact: ConfigSource
    lateinit var anonymousPreference: LoginSession
    /** onPageFinishedの直後に実行するコールバック */
    var onPageFinishedCallback: (() -> Unit)? = null
    /**
     * Set true when /registration.html starts and false when a login page starts; it is passed
     * along with every token so the receiver can tell sign-up from sign-in.
     */
    private var isRegistrationPage = false
    /**
     * Recomputed in onPageStarted from its previous value; while true, handleUrl skips the host
     * check entirely.
     */
    private var isInitialWebsiteAllowed = false // 開始時に許可されたサイトの場合、自動的にホスト許可となるフラグ
    /**
     * Boolean-returning hooks default to false, which lets the WebView load the URL itself; true
     * means the app took over.
     */
    var onMenuPageChanged: (Boolean) -> Unit = {}
    var onLoadingChanged: (Boolean) -> Unit = {}
    var onHostAllowedChanged: (Boolean) -> Unit = {}
    var onExternalUrl: (String) -> Unit = {}
    var onAmazonRakutenUrl: (String) -> Unit = {}
    var onTelUrl: (Uri) -> Unit = {}
    var onAuthTokenReceived : (Auth0TokenResponse, Boolean) -> Unit = { _, _ -> }
    var onMyPageOpened : () -> Unit = {}
    var onOpenUrl: (String) -> Unit = {}
    var onHistoryUrl: (Uri) -> Boolean = { false }
    var onServiceUrl: (Uri) -> Boolean = { false }
    var onRefreshRequested: () -> Unit = {}
    var onYoutubeUrl: (Uri) -> Boolean = { false }
    var onTopPageOpened: () -> Unit = {}
    var onCloseRequested: () -> Boolean = { false }
    /** Hooks the EC screen sets: a store-map page and the coupon tab asked for from the page. */
    var onScMapUrl: (Uri) -> Unit = {}
    var onCouponTabOpened: () -> Unit = {}
    /** The app's version name, as register.php's app_ver parameter carries it. */
    val appVersionName: String @JvmName("appVersionName") get() = getAppVersionName()
    /**
     * Holds whatever handleLoginPageUrl reports through onLoginPageUrl, and is handed back to it
     * on the next finished page.
     */
    private var lastPageTitle = ""

    /**
     * Built on first use and then frozen, so later config changes are not seen; a malformed
     * configured URL throws MalformedURLException at that moment.
     */
    private val whiteHosts by lazy {
        val list = mutableListOf<URL>()
        list.add(URL(apiConstact.getWebUrl()))
        list.add(URL(apiConstact.getApiUrl()))
        list.add(URL(apiConstact.getAuthUrl()))
        list.add(URL(apiConstact.getTopUrl()))
        list.add(URL(apiConstact.getContentsUrl()))
        list.add(URL(apiConstact.getRegisterUrl()))
        list.add(URL("https://map-stg.example/"))
        list.add(URL("https://rdr.yahoo.co.jp"))
        list.add(URL("https://rdr.yahoo.jp"))
        list.add(URL("https://login.yahoo.jp"))
        list.add(URL("https://login.yahoo.co.jp"))
        list.add(URL("https://auth.login.yahoo.co.jp"))
        list.add(URL("https://tcard.yahoo.co.jp"))
        list.add(URL("https://account.edit.yahoo.co.jp"))
        list.add(URL("https://tsite.jp"))
        list.add(URL("https://alpha.auth.login.yahoo.co.jp"))
        list.add(URL("https://point-gw-test.example/api/tpoint/redirect"))
        list.addAll(apiConstact.getWhiteListUrls().map { url -> URL(url) })
        list
    }
    /**
     * Holds bare host names only, compared exactly; being a set, duplicate hosts from the config
     * collapse.
     */
    private val allowedHosts by lazy {
        mutableSetOf<String>().apply {
            addAll(whiteHosts.map { url -> url.host })
            add(apiConstact.getAllowedHost())
            add(apiConstact.getBaseHost())
            add("www.youtube.com")
        }
    }

    /**
     * Missing parameters become "", so building a token response never sees null.
     */
    private fun Uri.getQueryParamOrEmpty(name: String): String = getQueryParameter(name) ?: ""

    /**
     * Exact match first, then a suffix match; for example, a trusted entry "example.org" also
     * accepts "shop.example.org".
     */
    private fun isKnownHost(host: String?): Boolean {
        if (host == null) return false
        if (allowedHosts.contains(host)) return true
        return trustedHosts.any { host.endsWith(it) }
    }

    private fun getAppVersionName(): String {
        val pm = this.context.packageManager
        val packageName = this.context.packageName
        var versionName = ""
        try {
            versionName = pm.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            // The fallback keeps app_ver non-empty when the package lookup fails.
            versionName = "not available"
        }
        return versionName
    }

    // U R L を解析して処理
    private fun handleUrl(url: Uri): Boolean {
        // The checks below run in order and the first one that returns wins, so moving a branch
        // changes which callback a URL reaches.
        val host: String? = url.host
        val path: String = url.path ?: ""
        val urlFullPath: String = url.toString()
        val scheme: String? = url.scheme
        Log.d("WebViewClient","handleUrlIfNeed host=" + host)
        Log.d("WebViewClient","handleUrlIfNeed scheme=" + scheme)
        Log.d("WebViewClient","handleUrlIfNeed path=" + path)
        // The logged form drops the query and fragment, so token parameters stay out of the log.
        Log.d("WebViewClient","handleUrlIfNeed urlFullPath=" + url.buildUpon().clearQuery().fragment(null).build())
        if(scheme == "tel"){
            onTelUrl(url)
            return true
        }
        if(scheme == "https" || scheme == "http") {
            // This check runs before the host check, so /top on any http(s) host is taken by the
            // app.
            if (path == "/top") {
                onTopPageOpened()
                return true
            }
            if (host == "www.amazon.co.jp" || host == "www.rakuten.ne.jp") {
                onAmazonRakutenUrl(url.toString())
                return true
            }
            // WEBサイト判定
            var flg = isInitialWebsiteAllowed // 開始時に許可されたサイトなら自動的にホスト許可
            // Reached only when neither the start-time flag nor the exact host list accepts the
            // host; a suffix match in trustedHosts is the last chance before the URL goes out as
            // external.
            if(!flg && !allowedHosts.contains(host)) {
                for (tmp in trustedHosts) {
                    val currentHost = url.host
                    if (currentHost != null && currentHost.endsWith(tmp)) {
                        flg = true
                        break
                    }
                }
                if (!flg) {
                    onExternalUrl(url.toString())
                    return true
                }
            }
            // This branch does not return, so the later checks still see the same URL. Tokens are
            // forwarded even when empty, unlike the register.php branch.
            if (path.startsWith("/logined", false) || path.startsWith("/v2/authenticated", false)) {
                // skid=1 の場合のみ設定を有効にする
                val skid = url.getQueryParameter("skid")
                if (skid == "1") {
                    anonymousPreference.setNotificationsEnabled(true)
                }
                val r = runCatching {
                    Auth0TokenResponse(
                        accessToken = url.getQueryParamOrEmpty("accessToken"),
                        refreshToken = url.getQueryParamOrEmpty("refreshToken"),
                        r = url.getQueryParamOrEmpty("r")
                    )
                }.getOrNull()
                if (r != null) onAuthTokenReceived(r, isRegistrationPage)
            }
            // The parameter names use underscores here, and the token is forwarded only when the
            // access token is non-empty.
            if(path == "/register.php") {
                val r = runCatching {
                    Auth0TokenResponse(
                        accessToken = url.getQueryParamOrEmpty("access_token"),
                        refreshToken = url.getQueryParamOrEmpty("refresh_token"),
                        r = url.getQueryParamOrEmpty("r")
                    )
                }.getOrNull()
                if (r != null) {
                    val accessToken = r.accessToken
                    Log.d("AUTH0LOG", "accessToken received")
                    if (accessToken != "") onAuthTokenReceived(r, isRegistrationPage)
                }
            }
            // Compares the whole URL string, query included, so any extra parameter makes it miss.
            if (urlFullPath == apiConstact.getMyPageUrl() || urlFullPath == apiConstact.getMyPageTopUrl() ) {
                // マイページへのURLの場合は通知する
                onMyPageOpened()
            }
            if(path == "/history.php"){
                return onHistoryUrl(url)
            }
            if (urlFullPath.startsWith(apiConstact.getServiceUrl(), false)) return onServiceUrl(url)
            if (path == "/terms.html") {
                onExternalUrl(url.toString())
                return true
            }

            if(host == "www.youtube.com") {
                return onYoutubeUrl(url)
            }

            // Returning true cancels this load and opens a rebuilt URL that already carries
            // user_id. When that URL comes back, this branch returns false and the WebView loads
            // it, which ends the rewrite loop.
            if (path == "/default/shop/menu" && isKnownHost(host)) {
                if (url.getQueryParameter("user_id") == null) {
                    val userId = url.buildUpon()
                        .appendQueryParameter(
                            "user_id",
                            if (preference.userTypeMember) preference.luxuryMemberId else preference.luxuryGuestId
                        ).build()
                    val userIdWithToken =
                        if (preference.userTypeMember) userId.buildUpon().appendQueryParameter(
                            "access_token",
                            preference.auth0AccessToken
                        ).appendQueryParameter(
                            "refresh_token",
                            preference.auth0RefreshToken
                        ).build() else userId
                    val userIdWithTokenAndCard = preference.pointCardDisplayStatus.toParamValue()?.let {
                        userIdWithToken.buildUpon().appendQueryParameter("main_card", it)
                            .build()
                    } ?: userIdWithToken
                    val newMenu = userIdWithTokenAndCard.toString()
                    onOpenUrl(newMenu)
                    return true
                } else {
                    return false
                }
            }

            // The host comes from the configured register URL and the prefix test ignores case.
            // Like the menu branch, it rewrites once and loads the second pass because app_ver is
            // then present.
            if (host == URL(apiConstact.getRegisterUrl()).host && path.startsWith("/register.php", true)) {
                if (url.getQueryParameter("app_ver") == null) {
                    url.buildUpon().appendQueryParameter("app_ver", getAppVersionName()).also {
                        val result = preference.pointCardDisplayStatus.toParamValue()?.let { cardType ->
                            it.appendQueryParameter("main_card", cardType)
                        } ?: it
                        result.build()
                        val newRegister = result.toString()
                        onOpenUrl(newRegister)
                    }
                    return true
                } else {
                    return false
                }
            }
            if (path == "/close") {
                return onCloseRequested()
            }
        }
        // Non-web schemes other than tel, and any web URL that no branch claims, load in the
        // WebView.
        return false
    }

    /**
     * True tells the WebView to drop the load because the app handled the URL.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url
        val ret = handleUrl(url)
        return ret
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Routes the older string overload through the same handleUrl logic.
        val uri = Uri.parse(url)
        val ret = handleUrl(uri)
        return ret
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        val uri = Uri.parse(url)
        val host: String? = uri.host
        val path: String = uri.path ?: ""
        val scheme: String? = uri.scheme
        Log.d("WebViewClient","dispSwicher urlFullPath=" + uri.buildUpon().clearQuery().fragment(null).build())
        Log.d("WebViewClient","dispSwicher path=" + path)
        // Has to run before later navigations so that handleUrl sees the current value of the
        // start-time flag.
        isInitialWebsiteAllowed = isAllowedWebUrl(scheme, host, apiConstact, isInitialWebsiteAllowed)

        when (path) {
            "/login", "/v2/login" -> isRegistrationPage = false
            "/registration.html" -> {
                // Points are synced on each start of the registration page, before the flag is
                // raised.
                smilePointRepository.syncPoints()
                isRegistrationPage = true
            }
        }

        // スキームがhttps or httpであれば処理
        if (scheme == "https" || scheme == "http"){
            // Uses basicTrustedHosts rather than the wider lists that handleUrl checks, so a page
            // can load yet still be reported as not allowed.
            val isAllowedWebsite = basicTrustedHosts.any {
                val currentHost = uri.host
                currentHost != null && currentHost.endsWith(it)
            }
            onHostAllowedChanged(isAllowedWebsite)
            val visited = path.startsWith("/visited.php", false)
            // Visited, menu and history pages turn the loading indicator off as they start; the
            // first two also report that the menu page is off.
            if (visited) {
                onMenuPageChanged(false)
                onLoadingChanged(false)
            } else if (path.startsWith("/default/shop/menu", false)) {
                onMenuPageChanged(false)
                onLoadingChanged(false)
            }else if (path.startsWith("/history.php", false)){
                onLoadingChanged(false)
            }
        }
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {
        if (response != null) {
            val statusCode = response.statusCode
            Log.d("onReceivedHttpError", "statusCode=" + statusCode)
            Log.d("onReceivedHttpError", "url=" + request?.url?.buildUpon()?.clearQuery()?.fragment(null)?.build())
            when (statusCode) {
                404 -> Log.d("onReceivedHttpError", "statusCode is 404")
                // A 503 turns the loading state on, and a 404 is only logged.
                503 -> onLoadingChanged(true)
            }
        }
        super.onReceivedHttpError(view, request, response)
    }

    override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
        // Only the registration host gets an automatic reply; every other host gets the default
        // handling.
        if (host == URL(apiConstact.getRegisterUrl()).host) {
            handler?.proceed("YOUR_USERNAME", "YOUR_PASSWORD")
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Runs the hook before the login-page check, on every finished page.
        this.onPageFinishedCallback?.invoke()
        handleLoginPageUrl(
            url,
            previousPageFinished = lastPageTitle,
            loginAuth0Domain = apiConstact.getBaseHost(),
            onLoadLoginPageFinished = onRefreshRequested,
            onLoginPageUrl = { lastPageTitle = it }
        )

    }

    override fun onLoadResource(view: WebView?, url: String?) {
        // A null url becomes the text "null" here, so no check for null is needed; the match
        // ignores case.
        if (url.toString().contains("RincsSuccess.php", true)) {
            onLoadingChanged(true)
        }
        super.onLoadResource(view, url)
    }

}
