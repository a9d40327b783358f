/*
 * Routes WebView chrome events to the CommonWebView that owns it. Requests for new windows open
 * the focused link's href with an external view intent. Permission requests are stored on the
 * view, and video-capture requests are started through it. Titles and geolocation prompts are
 * forwarded as well.
 */
package app.webview

import android.content.Intent
import android.net.Uri
import android.os.Message
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import jp.co.syvarel.webview.CommonWebView
import timber.log.Timber

class CommonWebChromeClient(
    val webView: CommonWebView
): WebChromeClient() {

    // target="_blank" 等に対処するための実装
    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        // The href comes from the "url" entry that requestFocusNodeHref puts into the message
        // data. A missing href or no matching activity fails the block, which is logged, and super
        // then declines the window. On success, returning true stops the default window handling.
        view?.run {
            runCatching {
                val msg = handler.obtainMessage()
                requestFocusNodeHref(msg)
                val href = msg.data.getString("url")
                stopLoading()
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(href)
                }.also {
                    context.startActivity(it)
                }
            }.onFailure {
                Timber.e(it)
            }.onSuccess {
                return true
            }
        }
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        super.onGeolocationPermissionsShowPrompt(origin, callback)
        webView.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    // WebViewのコンテンツから許可リクエストが来たときに呼び出される
    override fun onPermissionRequest(request: PermissionRequest?) {
        // The request is stored even when no video is asked for, so the view keeps it for later.
        // Only a request that includes RESOURCE_VIDEO_CAPTURE triggers requestVideoCapture.
        webView.permissionRequest = request
        request?.resources?.let { requestResource->
            requestResource.filter { it == PermissionRequest.RESOURCE_VIDEO_CAPTURE }.takeIf { it.isNotEmpty() }?.let {
                webView.requestVideoCapture()
            }
        }
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest?) {
        // Clearing the field keeps the view from answering a request that was already withdrawn.
        webView.permissionRequest = null
        super.onPermissionRequestCanceled(request)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        // Null titles are not forwarded to the view.
        title?.let { webView.getReceivedTitle(it) }
        super.onReceivedTitle(view, title)
    }
}
