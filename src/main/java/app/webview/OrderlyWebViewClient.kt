/*
 * Routes a WebView's navigation and load events to callbacks the owning screen assigns. handleUrl
 * decides for each link whether the WebView loads it (false) or the app takes it (true). The
 * page-start hook tracks whether the sign-up page was seen, and the finish and error hooks report
 * loading state, logout and main-frame failures. All host checks read the config source through
 * urlSource. isRegistrationPage is the one state kept between calls: onPageStarted sets it and the
 * login-result branch of handleUrl reads it.
 */
package app.webview

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.api2.ConfigSource
import app.navigation.Navigator
import app.prefs.AccountStore
import app.prefs.LoginSession
import infra.SmilePointRepository
import jp.co.syvarel.model.api.Auth0TokenResponse
import jp.co.syvarel.model.exception.WebViewException

/**
 * The web client of the online-order, account and takeout web screens: it hands the pages' links
 * and load events on to the listeners the screen sets. Links to the app's own hosts stay in the
 * WebView; the order-history page, the close and top pages, the login result and the shop menu
 * (which gets the user id) go to the listeners; other hosts open outside.
 * A sign-up completed on "/register.php" with its tokens is reported as a login result (flag true).
 */
class OrderlyWebViewClient(
    val context: Context,
    private val preference: AccountStore,
    private val loginSession: LoginSession,
    private val smilePointRepository: SmilePointRepository,
    private val navigator: Navigator
) : WebViewClient() {

    /**
     * The graph sets one of these two. urlSource prefers apiConstant, and reading urlSource before
     * either is set throws UninitializedPropertyAccessException.
     */
    lateinit var apiConstant: ConfigSource
    lateinit var apiConfig: ConfigSource

    /** The URLs the screens compare with: the config source set by the graph. */
    val urlSource: ConfigSource get() = if (::apiConstant.isInitialized) apiConstant else apiConfig

    /**
     * The defaults do nothing and return false, so with no listener set the matching pages simply
     * load in the WebView and other events are dropped.
     */
    var onOrderDetailClick: (Uri) -> Boolean = { false }
    var onCloseRequest: () -> Boolean = { false }
    var onExternalLink: (String) -> Unit = {}
    var onUrlNavigate: (String) -> Unit = {}
    var onAuthResponse: (Auth0TokenResponse, Boolean) -> Unit = { _, _ -> }
    var onBackRequest: () -> Boolean = { false }
    var onLoadingChanged: (Boolean) -> Unit = {}
    var onLogoutCompleted: () -> Unit = {}
    var onWebViewError: (WebViewException, String) -> Unit = { _, _ -> }

    /** The terms screen's integrated-ID page: the login page opening and the login result. */
    var onAuth0LoginStarted: () -> Unit = {}
    /**
     * A second name for onAuthResponse: assigning either one replaces the same callback.
     */
    var onAuth0LoginComplete: (Auth0TokenResponse, Boolean) -> Unit
        get() = onAuthResponse
        set(value) { onAuthResponse = value }

    /**
     * Becomes true when a page at /registration.html starts and false again when /login or
     * /v2/login starts; it is passed as the flag of the login result.
     */
    private var isRegistrationPage = false

    private fun Uri.getQueryParamOrEmpty(name: String): String = getQueryParameter(name) ?: ""

    private fun isAppHost(host: String?): Boolean {
        if (host == null) return false
        val source = urlSource
        // A link counts as the app's own when its host equals the host of any configured URL,
        // whatever its path, scheme or query.
        val hosts = listOf(source.baseUrl, source.getWebUrl(), source.getRegisterUrl()) + source.getWhiteListUrls()
        return host == source.getAllowedHost() || host == source.getBaseHost() ||
            hosts.any { Uri.parse(it).host == host }
    }

    private fun handleUrl(url: Uri): Boolean {
        val scheme = url.scheme
        val path = url.path ?: ""
        // Other schemes, such as tel links, return false and are left to the WebView.
        if (scheme != "https" && scheme != "http") return false
        // Pages on the Auth0 domain load in the WebView; this check comes ahead of the
        // external-host check, which would otherwise send them outside.
        if (url.host == urlSource.getAuth0Domain()) return false
        // Checked before the /logined branch. The sign-up result needs an app host and a non-empty
        // access_token, and it reads snake_case parameter names where the login result below reads
        // camelCase ones.
        if (path == "/register.php" && isAppHost(url.host) && !url.getQueryParameter("access_token").isNullOrEmpty()) {
            val response = Auth0TokenResponse(
                accessToken = url.getQueryParamOrEmpty("access_token"),
                refreshToken = url.getQueryParamOrEmpty("refresh_token"),
                r = url.getQueryParamOrEmpty("r")
            )
            onAuthResponse(response, true)
            return true
        }
        if ((path.startsWith("/logined") || path.startsWith("/v2/authenticated")) && isAppHost(url.host)) {
            // If building the response throws, nothing is reported, but the link is still
            // consumed, so the WebView does not load it.
            val response = runCatching {
                Auth0TokenResponse(
                    accessToken = url.getQueryParamOrEmpty("accessToken"),
                    refreshToken = url.getQueryParamOrEmpty("refreshToken"),
                    r = url.getQueryParamOrEmpty("r")
                )
            }.getOrNull()
            if (response != null) onAuthResponse(response, isRegistrationPage)
            return true
        }
        if (!isAppHost(url.host)) {
            onExternalLink(url.toString())
            return true
        }
        return when {
            path == "/history.php" -> onOrderDetailClick(url)
            path == "/close" -> onCloseRequest()
            path == "/top" -> onBackRequest()
            path == "/default/shop/menu" && url.getQueryParameter("user_id") == null -> {
                // A menu link without user_id is rebuilt with the member id or the guest id and
                // handed to onUrlNavigate. If that URL is loaded again, it now has user_id and
                // falls to the else branch, so it loads normally.
                val userId = if (preference.userTypeMember) preference.luxuryMemberId else preference.luxuryGuestId
                onUrlNavigate(url.buildUpon().appendQueryParameter("user_id", userId).build().toString())
                true
            }
            else -> false
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        handleUrl(request.url)

    /**
     * Older WebView versions call this string form; it parses the URL and applies the same rules.
     */
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        handleUrl(Uri.parse(url))

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // A null URL parses as empty and matches neither path.
        when (Uri.parse(url ?: "").path) {
            "/login", "/v2/login" -> { isRegistrationPage = false; onAuth0LoginStarted() }
            "/registration.html" -> isRegistrationPage = true
        }
        onLoadingChanged(true)
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        onLoadingChanged(false)
        // An exact string match with the configured logout URL is needed, so a trailing slash or
        // an added query would not count.
        if (url != null && url == urlSource.logoutUrl) onLogoutCompleted()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Failures of images, scripts or frames are ignored; only the main page's error ends
        // loading and reaches onWebViewError.
        if (request == null || !request.isForMainFrame) return
        onLoadingChanged(false)
        val exception = when (error?.errorCode) {
            // Host lookup, connect and timeout codes become a network error; any other code, or a
            // null error, becomes an unknown one.
            ERROR_HOST_LOOKUP, ERROR_CONNECT, ERROR_TIMEOUT -> WebViewException.NetworkWebViewException()
            else -> WebViewException.UnknownWebViewException()
        }
        onWebViewError(exception, request.url.toString())
    }
}
