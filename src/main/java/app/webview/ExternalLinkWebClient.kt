/*
 * Keeps only the configured home URL inside the WebView: both shouldOverrideUrlLoading overloads
 * call handleUri, which defers that URL to the inherited handleUrl and passes every other URL to
 * onNavigateWeb, returning true for those.
 */
package app.webview

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.api2.ConfigSource
import app.navigation.Navigator
import app.prefs.AccountStore

class ExternalLinkWebClient(
    context: Context,
    preference: AccountStore,
    apiConstant: ConfigSource,
    moduleNavigation: Navigator,
) : AppWebViewClient(context, preference, apiConstant, moduleNavigation) {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return handleUri(request.url)
    }

    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return handleUri(Uri.parse(url))
    }

    // Only the home URL stays in the web view; everything else is opened elsewhere
    fun handleUri(uri: Uri): Boolean {
        val uriString = uri.toString()
        // Exact string match, so a trailing slash or an added query makes the URL unequal and
        // sends it to onNavigateWeb.
        if (uriString == apiConstant.homeUrl) {
            return handleUrl(uri)
        }
        onNavigateWeb(uriString)
        return true
    }
}
