/*
 * Collects callbacks and a host whitelist, and build() wraps them in a WebViewClient that forwards
 * navigation, page-finished and error events to them. Assign the properties before calling
 * build(), because the lambdas are captured at that moment. domainWhiteList is passed as the same
 * list object, so regexes added later still apply. The three error callbacks are folded into one
 * receivedErrorAction through the WebError variants.
 */
package app.webview

import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

class WebClientBuilder {
    interface WebError {
        data class Http(
            val request: WebResourceRequest?,
            val errorResponse: WebResourceResponse?,
        ) : WebError

        data class Resource(
            val request: WebResourceRequest?,
            val error: WebResourceError?,
        ) : WebError

        data class Ssl(
            val handler: SslErrorHandler?,
            val error: SslError?,
        ) : WebError
    }

    var urlOverride: (WebView?, Uri) -> Boolean = { _, _ -> false }
    var pageFinishedAction: (String) -> Unit = {}
    var receivedErrorAction: (WebView?, WebError) -> Unit = { _, _ -> }
    val domainWhiteList = mutableListOf<Regex>()

    class ConfigurableWebViewClient(
        val urlOverride: (WebView?, Uri) -> Boolean,
        val pageFinishedAction: (String) -> Unit,
        val receivedErrorAction: (WebView?, WebError) -> Unit,
        val domainWhiteList: List<Regex>,
    ) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A missing request, URL or host, or a blank host, returns false so the WebView loads
            // the page normally.
            val url = request?.url ?: return false
            val host = url.host ?: return false
            if (host.isBlank()) {
                return false
            }
            // With a whitelist set, hosts outside it are not loaded
            if (domainWhiteList.isNotEmpty() && domainWhiteList.none { it.matches(host) }) {
                return true
            }
            return urlOverride(view, url)
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {
            receivedErrorAction(view, WebError.Http(request, response))
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            receivedErrorAction(view, WebError.Resource(request, error))
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // super is not called, so the handler is not acted on here. Whether the load proceeds
            // is left to receivedErrorAction through the handler in WebError.Ssl.
            receivedErrorAction(view, WebError.Ssl(handler, error))
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // A null URL skips the callback.
            pageFinishedAction(url ?: return)
        }
    }

    fun build(): WebViewClient {
        return ConfigurableWebViewClient(
            urlOverride,
            pageFinishedAction,
            receivedErrorAction,
            domainWhiteList,
        )
    }
}
