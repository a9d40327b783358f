/*
 * Routes WebView navigations away from the page: both overrides call handleUri, which passes
 * matching app links to appLinkHandler and tel: links to telLinkHandler; false lets the WebView
 * load the URL itself.
 */
package app.webview

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.api2.ConfigSource

class AppSchemeWebClient(
    context: Context,
    private val apiConstant: ConfigSource,
) : WebViewClient() {
    init {
        apiConstant.refresh()
    }

    /**
     * Defaults do nothing, so while unset a matched link is still consumed and opened nowhere.
     */
    var appLinkHandler: (Uri) -> Unit = {}
    var telLinkHandler: (Uri) -> Unit = {}

    private val deepLinkConfig: DeepLinkHandler = DeepLinkHandler(context, "jp.co.example.app.client")

    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return handleUri(Uri.parse(url))
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return handleUri(request.url)
    }

    // Returns true when the link was passed to one of the handlers
    fun handleUri(uri: Uri): Boolean {
        val uriString = uri.toString()
        // Scheme and host must be equal exactly, the prefix may appear anywhere in the path, and a
        // null path never matches.
        val isAppLink = uri.scheme == deepLinkConfig.httpsScheme &&
            uri.host == deepLinkConfig.httpsHost &&
            uri
                .path
                ?.contains(deepLinkConfig.tPointPathPrefix) ?: false
        if (isAppLink) {
            appLinkHandler(uri)
            return true
        } else if (uriString.startsWith("tel:")) {
            telLinkHandler(uri)
            return true
        }
        return false
    }
}
