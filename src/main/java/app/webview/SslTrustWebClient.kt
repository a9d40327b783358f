/*
 * Claims every navigation: each shouldOverrideUrlLoading overload tries the inherited handleUrl
 * first, hands the URL to onNavigateWeb when that returns false, and returns true so the WebView
 * never loads it itself. SSL errors on the store base URL with the expected certificate name are
 * cancelled here, and all others get the default handling.
 */
package app.webview

import android.content.Context
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.api2.ConfigSource
import app.navigation.Navigator
import app.prefs.AccountStore

class SslTrustWebClient(
    context: Context,
    preference: AccountStore,
    apiConstant: ConfigSource,
    moduleNavigation: Navigator,
) : AppWebViewClient(context, preference, apiConstant, moduleNavigation) {
    init {
        // Runs after the base constructor and replaces its onNavigateWeb, so URLs that handleUrl
        // does not take open through moduleNavigation.
        onNavigateWeb = { url -> moduleNavigation.openUrl(context, url) }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Trailing slashes are ignored when comparing with the store URL
        val errorHost = error?.url?.trimEnd('/')
        // A certificate error on the store page is never let through
        val isTrue = if (errorHost == apiConstant.storeBaseUrl) {
            // Both the trimmed URL and this certificate name must match, and a null error or
            // certificate yields false.
            error?.certificate?.issuedTo?.cName == "store-info.example"
        } else false
        if (isTrue) {
            handler?.cancel()
        } else {
            super.onReceivedSslError(view, handler, error)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri: Uri = request.url
        if (!handleUrl(uri)) {
            onNavigateWeb(uri.toString())
        }
        return true
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val uri: Uri = Uri.parse(url)
        if (!handleUrl(uri)) {
            onNavigateWeb(uri.toString())
        }
        return true
    }
}
