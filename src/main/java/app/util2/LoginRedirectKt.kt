/*
 * Fires a callback when a login page on the given domain loads, unless the previous page was
 * already that login page. In every case it then reports host plus path, the same form in which
 * previousPageFinished is compared.
 */
package app.util2

import android.net.Uri
import timber.log.Timber

fun handleLoginPageUrl(
    url: String?,
    previousPageFinished: String,
    loginAuth0Domain: String,
    onLoadLoginPageFinished: () -> Unit,
    onLoginPageUrl: (String) -> Unit
) {
    try {
        val uri = Uri.parse(url)
        val host = uri.host
        val path = uri.path.orEmpty()
        // For example, host auth.x with path /login fires only if previousPageFinished is not
        // auth.x/login or auth.x/v2/login.
        if ((uri.scheme == "https" || uri.scheme == "http") &&
            ((previousPageFinished != "$loginAuth0Domain/login" &&
                previousPageFinished != "$loginAuth0Domain/v2/login") &&
                host == loginAuth0Domain) &&
            (path == "/login" || path == "/v2/login")
        ) {
            // ログインページが読み込み終わった時点でwarningダイアログを表示する
            onLoadLoginPageFinished.invoke()
        }

        onLoginPageUrl.invoke("$host$path")
    } catch (e: Exception) {
        // If anything throws, the error is only logged, and onLoginPageUrl is not called.
        Timber.e("Error display warning restaurant point for login: $e")
    }
}
