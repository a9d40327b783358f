/*
 * Reads the coupon deep-link path prefix from string resources, through the handler's context.
 */
package app.webview

import jp.co.syvarel.app.gusto.R

class CouponPathPrefixProvider(
    private val handler: DeepLinkHandler
) : () -> String {
    override fun invoke(): String =
        handler.context.getString(R.string.deep_link_path_prefix_coupon)
}
