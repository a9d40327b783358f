/*
 * A (View) -> Unit click handler that ignores the view and forwards the click to
 * onClickTopEnableLocation.
 */
package coupon.top.banner

import android.view.View

internal class BannerClickAction(
    private val item: TopLocationAnnounceItem,
) : (View) -> Unit {
    override fun invoke(view: View) {
        item.item.onClickTopEnableLocation()
    }
}
