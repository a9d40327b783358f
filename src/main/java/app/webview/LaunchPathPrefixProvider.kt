/*
 * Reads the app-launch deep-link path prefix from string resources, through the handler's context.
 */
package app.webview

import jp.co.syvarel.app.gusto.R

/** アプリ起動 パス名取得 */
class LaunchPathPrefixProvider(
    private val handler: DeepLinkHandler
) : () -> String {
    override fun invoke(): String =
        handler.context.getString(R.string.deep_link_path_prefix_launch)
}
