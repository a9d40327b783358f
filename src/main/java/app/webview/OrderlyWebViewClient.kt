package app.webview

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.api2.ConfigSource
import app.navigation.Navigator
import app.prefs.AccountStore
import app.prefs.LoginSession
import infra.SmilePointRepository
import jp.co.syvarel.model.api.Auth0TokenResponse

/**
 * Web view client of the integrated-ID update page on the terms screen (the graph builds it from
 * the app context, the account and session stores, the smile point repository and the navigator,
 * then sets apiConfig). It reports when the page hands over to the Auth0 login and when that
 * login completes with its tokens; the flag is true for a completed sign-up ("/register.php").
 */
class OrderlyWebViewClient(
    context: Context,
    preference: AccountStore,
    anonymousPreference: LoginSession,
    smilePointRepository: SmilePointRepository,
    moduleNavigation: Navigator,
) : WebViewClient() {
    lateinit var apiConfig: ConfigSource
    var onAuth0LoginStarted: () -> Unit = {}
    var onAuth0LoginComplete: (Auth0TokenResponse, Boolean) -> Unit = { _, _ -> }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        handleUri(request.url)

    fun handleUri(uri: Uri): Boolean {
        val path = uri.path.orEmpty()
        when {
            uri.host == apiConfig.getAuth0Domain() -> onAuth0LoginStarted()
            path.startsWith("/logined") || path.startsWith("/v2/authenticated") -> {
                onAuth0LoginComplete(
                    Auth0TokenResponse(
                        accessToken = uri.getQueryParameter("accessToken") ?: "",
                        refreshToken = uri.getQueryParameter("refreshToken") ?: "",
                        r = uri.getQueryParameter("r") ?: ""
                    ),
                    false
                )
                return true
            }
            path == "/register.php" && !uri.getQueryParameter("access_token").isNullOrEmpty() -> {
                onAuth0LoginComplete(
                    Auth0TokenResponse(
                        accessToken = uri.getQueryParameter("access_token") ?: "",
                        refreshToken = uri.getQueryParameter("refresh_token") ?: "",
                        r = uri.getQueryParameter("r") ?: ""
                    ),
                    true
                )
                return true
            }
        }
        return false
    }
}
