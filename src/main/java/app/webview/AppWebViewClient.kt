/*
 * Intercepts WebView navigation and decides whether each link is handled by the app or loaded in
 * the page. Every intercepted URL goes through handleUrl. App deep links are matched first and
 * launched as activities. URLs on the base URL are left to a replaceable filter. Remaining paths
 * such as close, register, login and session-expired are turned into data objects or callback
 * calls. The callbacks are mutable fields with no-op defaults, so a host screen sets only the ones
 * it needs. Page-finish events also run a login-page check that keeps track of the previously seen
 * URL.
 */
package app.webview

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.account.parseAccountGender
import app.api2.ConfigSource
import children.parseChildren
import app.navigation.Navigator
import app.prefs.AccountStore
import app.prefs.LoginSession
import app.util2.handleLoginPageUrl
import jp.co.syvarel.model.api.Auth0TokenResponse
import jp.co.syvarel.model.api.MemberType
import jp.co.syvarel.model.api.TokenResponse
import jp.co.syvarel.model.api.Userbase
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

/**
 * WebViewアプリケーションのベースWebViewClientクラス。
 *
 * このクラスは`CommonWebView`とともに使用され、WebViewのイベントを拡張するための基盤を提供します。WebView内でのURL処理やページ読み込みなど、WebViewのイベントを処理するメソッドをオーバーライドします。
 *
 * はじめに
 *
 * このクラスは、WebViewの一般的なイベントを処理するための基本的な機能を提供し、特定のアプリケーションの要件に応じて拡張できるようにします。イベントを処理するメソッドをオーバーライドしたり、コールバックを差し替えたりすることができます。
 *
 * API
 *
 * 基本的なWebViewの初期化や設定の詳細については、`CommonWebView`クラスを参照してください。
 *
 * 拡張ポイント
 *
 * このクラスは、WebViewのさまざまなイベントに対応するためのコールバックが用意されています。URLの処理など、アプリケーション固有のロジックを追加することができます。
 *
 * サポートされているプラットフォーム
 *
 * このクラスはWebViewクライアントの基本クラスとして動作し、Android向けのWebViewコンポーネントで使用することができます。
 *
 * @see CommonWebView WebViewクライアントと統合して使用することが推奨される基本WebViewコンポーネント。
 */
open class AppWebViewClient(
    val context: Context,
    val preference: AccountStore,
    open val apiConstant: ConfigSource,
    val moduleNavigation: Navigator
) : WebViewClient() {

    /**
     * Must be assigned before a login-completion URL carrying skid=1 arrives, otherwise reading
     * this lateinit property throws.
     */
    lateinit var anonymousPreference: LoginSession
    lateinit var apiConfig: ConfigSource
    /** The settings, under the name the account-update screen reads. */
    val apiConstact: ConfigSource get() = apiConstant
    
    /**
     * Receives every finished URL, after the login-page check in onPageFinished has run.
     */
    var onPageLoaded: (String) -> Unit = NoOpUrlCallback
    /** WebViewのクローズ処理 */
    var onClose: () -> Unit = NoOpCloseAction
    /** 会員登録完了 コールバック */
    var onRegisterComplete: (Userbase?) -> Unit = NoOpUserbaseCallback
    /** ログイン完了(firebaseのトークンを含む) コールバック */
    var onLoginComplete: (TokenResponse?) -> Unit = NoOpTokenResponseCallback
    /** ログイン完了(anpan ID用) コールバック */
    var onAuth0LoginComplete: (Auth0TokenResponse?) -> Unit = NoOpAuth0TokenCallback
    /** 再読み込み コールバック */
    var onReload: () -> Unit = NoOpReloadAction
    /** セッション切れ コールバック */
    var onSessionExpired: () -> Unit = NoOpSessionExpiredAction
    /** URL処理済み検査コールバック */
    var shouldHandleUrl: (Uri) -> Boolean = NoOpUriFilter
    /** Web遷移コールバック */
    var onNavigateWeb: (String) -> Unit = NavigateWebUnsupported
    /** 会員登録コールバック */
    var onRegistration: (Uri) -> Unit = NoOpUriCallback

    /**
     * Written only by the setter lambda passed to handleLoginPageUrl, so it holds whatever URL
     * that helper last chose to record.
     */
    private var lastUrl: String = ""

    init {
        // Runs once per client during construction, before any handleUrl call can read baseUrl or
        // loginUrl().
        apiConstant.initialize()
    }

    /**
     * The fixed application id makes every deep-link intent resolve only within this app's
     * package.
     */
    private val deepLinkHandler = DeepLinkHandler(context, applicationId = "jp.co.syvarel.app.gusto")

    /**
     * Missing parameters become empty strings, so the token response fields below are never null.
     */
    private fun Uri.getQueryParam(name: String) = getQueryParameter(name) ?: ""

    /**
     * リンクを処理する
     *
     * @param uri URL
     * @return 処理の有無 true:処理リンクの処理は終了　false:未処理（WebViewで読み込む）
     */
    fun handleUrl(uri: Uri): Boolean {
        // The checks run in a fixed order: deep links first, then base-URL links, then path
        // matches on any other host. For example, a base-URL page with path /close goes to
        // shouldHandleUrl and never reaches onClose.
        val path = uri.path.orEmpty()
        Log.d("WebClient_path", path)
        // Only the path and the URL without its query and fragment are logged, so token parameters
        // in the query never reach the log.
        Log.d("WebClient_full", uri.buildUpon().clearQuery().fragment(null).build().toString())
        val mapIntent = deepLinkHandler.resolveIntent(uri)
        if (mapIntent != null) {
            // URLの起動
            deepLinkHandler.context.startActivity(mapIntent)
        } else if (uri.toString().startsWith(apiConstant.baseUrl)) {
            // 判定をコールバックに委ねる
            return shouldHandleUrl(uri)
        } else {
            when {
                // 共通処理
                path == "/close" -> onClose()
                // 共通処理
                path == "/register/complete" -> {
                    // A malformed createdate or loginTime throws inside runCatching, so the
                    // callback gets null instead of a partial user. A bad birthday only nulls that
                    // field, and an unknown memberType code gives a null member type.
                    onRegisterComplete(
                        runCatching {
                            Userbase(
                                null,
                                area = uri.getQueryParameter("area"),
                                birthmonth = uri.getQueryParameter("birthmonth"),
                                birthday = uri.getQueryParameter("birthday")
                                    ?.let { runCatching { DateTimeFormatter.ISO_LOCAL_DATE.parse(it, LocalDate.FROM) }.getOrNull() },
                                null,
                                children = uri.getQueryParameter("children")?.let(::parseChildren),
                                createdate = uri.getQueryParameter("createdate")
                                    ?.let { LocalDateTime.parse(it, DateTimeFormatter.ISO_LOCAL_DATE_TIME) },
                                gender = uri.getQueryParameter("gender")?.let(::parseAccountGender),
                                groupId = uri.getQueryParameter("groupId"),
                                loginId = uri.getQueryParameter("loginId"),
                                loginTime = uri.getQueryParameter("loginTime")
                                    ?.let { LocalDateTime.parse(it, DateTimeFormatter.ISO_LOCAL_DATE_TIME) },
                                memberType = uri.getQueryParameter("memberType")?.let { typeCode ->
                                    MemberType.values().find { type -> type.value == typeCode }
                                },
                                nickName = uri.getQueryParameter("nickName"),
                                null,
                                postcode = uri.getQueryParameter("postcode"),
                                null,
                                null,
                                null,
                                userId = uri.getQueryParameter("userId"),
                                vote = uri.getQueryParameter("vote"),
                                null
                            )
                        }.getOrNull()
                    )
                }
                // 共通処理 (ログインページのドメインからのみ)
                path == "/login/complete" && uri.authority == apiConstant.loginUrl() -> {
                    // Only runs when the authority equals loginUrl(), so the same path on another
                    // host falls through to return false. Absent token parameters arrive as empty
                    // strings, not null.
                    onLoginComplete(
                        runCatching {
                            TokenResponse(
                                accessToken = uri.getQueryParam("access_token"),
                                expires = uri.getQueryParam("expires"),
                                firebaseToken = uri.getQueryParam("firebase_token"),
                                idToken = uri.getQueryParam("id_token"),
                                loginToken = uri.getQueryParam("login_token"),
                                refreshToken = uri.getQueryParam("refresh_token"),
                                sub = uri.getQueryParam("sub")
                            )
                        }.getOrNull()
                    )
                }
                // Auth0ログイン完了 (ログインページのドメインからのみ)
                (path.startsWith("/logined") || path.startsWith("/v2/authenticated")) && uri.authority == apiConstant.loginUrl() -> {
                    // Only the exact value "1" turns notifications on. Other values and a missing
                    // skid leave the setting unchanged.
                    uri.getQueryParameter("skid")?.let { skid->
                        if (skid == "1") {
                            // skid=1 の場合は匿名側の設定も有効にする
                            anonymousPreference.setNotificationsEnabled(true)
                        }
                    }
                    
                    // The three fields are copied as query strings, with absent ones arriving as
                    // empty strings.
                    onAuth0LoginComplete(
                        runCatching {
                            Auth0TokenResponse(
                                accessToken = uri.getQueryParam("accessToken"),
                                refreshToken = uri.getQueryParam("refreshToken"),
                                r = uri.getQueryParam("r")
                            )
                        }.getOrNull()
                    )
                }

                // ログイン画面遷移
                path == "/session/expired" -> {
                    // The flag is stored before the callback fires, so code run by
                    // onSessionExpired can already see it.
                    preference.isSessionExpiredOnWebView = true
                    onSessionExpired()
                }
                // Navigates with the client's own context rather than the WebView's context.
                path == "/login/expired" -> moduleNavigation.navigateToLogin(context)
                path == "/registration.html" -> onRegistration(uri)
                // 未処理
                else -> return false
            }
        }
        // Reached by every handled branch, including a launched deep link, so the WebView does not
        // load these URLs.
        return true
    }

    /**
     * ページの読み込みが完了した時に実行されるメソッド
     * @param view 読み込みを行ったWebViewインスタンス
     * @param url 読み込んだURL
     */
    final override fun onPageFinished(view: WebView, url: String) {
        // ログインページの判定と直前のURLの更新
        handleLoginPageUrl(url, lastUrl, apiConstant.loginUrl(), onReload) { lastUrl = it }
                
        // Runs after the login-page check, so listeners see lastUrl already updated.
        onPageLoaded(url)
        super.onPageFinished(view, url)
    }

    /**
     * Only logs; it never blocks or redirects the load.
     */
    final override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        val path = Uri.parse(url).path.orEmpty()
        Log.d("WebClient_full", "dispSwicher urlFullPath=${Uri.parse(url).buildUpon().clearQuery().fragment(null).build()}")
        Log.d("WebClient_path", "dispSwicher path=$path")
    }

    // URL読み込み抑止
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Returning true cancels the WebView's own load of the URL.
        val url = request.url
        return handleUrl(url)
    }
    
    /**
     * The string overload is the one the platform calls on older API levels, and it is routed
     * through the same handleUrl logic.
     */
    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val uri = Uri.parse(url)
        return handleUrl(uri)
    }

    /**
     * Private default callbacks, so an unset field does nothing instead of failing.
     */
    companion object {
        private object NoOpAuth0TokenCallback : (Auth0TokenResponse?) -> Unit {
            override operator fun invoke(value: Auth0TokenResponse?) = Unit
        }
        
        private object NoOpCloseAction : () -> Unit {
            override operator fun invoke() = Unit
        }
        
        private object NoOpReloadAction : () -> Unit {
            override operator fun invoke() = Unit
        }

        private object NoOpSessionExpiredAction : () -> Unit {
            override operator fun invoke() = Unit
        }
        
        private object NoOpTokenResponseCallback : (TokenResponse?) -> Unit {
            override operator fun invoke(value: TokenResponse?) = Unit
        }
        
        private object NoOpUrlCallback : (String) -> Unit {
            override operator fun invoke(value: String) = Unit
        }
        
        private object NoOpUserbaseCallback : (Userbase?) -> Unit {
            override operator fun invoke(value: Userbase?) = Unit
        }
        
        private object NoOpUriFilter : (Uri) -> Boolean {
            /**
             * Returning false lets base-URL links load in the WebView unless a screen installs its
             * own filter.
             */
            override operator fun invoke(uri: Uri): Boolean = false
        }
        
        private object NoOpUriCallback : (Uri) -> Unit {
            override operator fun invoke(uri: Uri) = Unit
        }

        private object NavigateWebUnsupported : (String) -> Unit {
            override operator fun invoke(url: String) {
                // Logs a warning rather than navigating when no handler has been installed.
                Timber.w("navigateWeb never impl")
            }
        }
    }
}
