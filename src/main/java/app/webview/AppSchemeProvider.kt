/*
 * Reads the app's custom deep-link scheme from string resources, via the handler's context.
 */
package app.webview

import jp.co.syvarel.app.gusto.R

/** カスタムスキーム取得 */
class AppSchemeProvider(
    private val handler: DeepLinkHandler
) : () -> String {
    override fun invoke(): String =
        handler.context.getString(R.string.deep_link_scheme_sklgusto)
}
