/*
 * Reads the anpan deep-link path prefix from string resources, through the handler's context.
 */
package app.webview

import jp.co.syvarel.app.gusto.R

/** anpan パス名取得 */
class AnpanPathPrefixProvider(
    private val handler: DeepLinkHandler
) : () -> String {
    override fun invoke(): String =
        handler.context.getString(R.string.deep_link_path_prefix_anpan)
}
