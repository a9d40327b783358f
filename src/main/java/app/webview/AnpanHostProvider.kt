/*
 * Reads the anpan deep-link host from string resources, through the owning handler's context.
 */
package app.webview

import jp.co.syvarel.app.gusto.R

/** anpan ホスト名取得 */
class AnpanHostProvider(
    private val handler: DeepLinkHandler
) : () -> String {
    override fun invoke(): String =
        handler.context.getString(R.string.deep_link_host_anpan)
}
