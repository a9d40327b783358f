/*
 * A WebView subclass that installs a CommonWebChromeClient built around itself and configures its
 * web settings when it is constructed. Its callback properties default to empty lambdas, so they
 * do nothing until they are assigned.
 */
package jp.co.syvarel.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.WebView
import app.webview.CommonWebChromeClient

class CommonWebView : WebView {

    var permissionRequest: PermissionRequest? = null

    var requestVideoCapture: () -> Unit = {}

    var getReceivedTitle: (String) -> Unit = {}

    var onGeolocationPermissionsShowPrompt: (String?, GeolocationPermissions.Callback?) -> Unit = { _, _ -> }

    /**
     * The only constructor takes an AttributeSet and uses the platform's webViewStyle as the
     * default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(
            context,
            attrs,
            android.R.attr.webViewStyle
    ) {
        webChromeClient = CommonWebChromeClient(this)

        settings.apply {
            javaScriptEnabled = true
            mediaPlaybackRequiresUserGesture = false
            domStorageEnabled = true
            setSupportZoom(false)
            setSupportMultipleWindows(true)
        }
    }
}
