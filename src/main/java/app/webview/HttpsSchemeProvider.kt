/*
 * Reads the HTTPS deep-link scheme from string resources, through the handler's context.
 */
package app.webview

import jp.co.syvarel.app.gusto.R

/** HTTPS スキーム取得 */
class HttpsSchemeProvider(
    private val handler: DeepLinkHandler
) : () -> String {
    override fun invoke(): String =
        handler.context.getString(R.string.deep_link_scheme_https)
}
