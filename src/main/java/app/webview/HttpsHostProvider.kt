/*
 * Reads the HTTPS deep-link host from string resources, through the handler's context.
 */
package app.webview

import jp.co.syvarel.app.gusto.R

/** HTTPS ホスト取得 */
class HttpsHostProvider(
    private val handler: DeepLinkHandler
) : () -> String {
    override fun invoke(): String =
        handler.context.getString(R.string.deep_link_host_https)
}
