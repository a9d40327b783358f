/*
 * Keeps the brand coupon tabs in step with the list while the user scrolls. A drag sets the view's
 * pendingRefresh flag and idle clears it. While the flag is set, each scroll event picks a visible
 * item and passes that coupon's category id to updateSelectedTabPosition. checkCollapse runs on
 * every scroll event.
 */
package app.coupon.brand

import androidx.recyclerview.widget.RecyclerView
import jp.co.syvarel.coupon.ui.brand.BrandCouponView

class BrandCouponScrollListener(
    val couponView: BrandCouponView
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // SCROLL_STATE_SETTLING is not handled, so a fling after a drag keeps the flag set until
        // the list goes idle.
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                couponView.pendingRefresh = false
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                couponView.pendingRefresh = true
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // 완전히 보이는 첫 항목이 없으면 스크롤 방향에 따라 보이는 항목으로 대체
        val layoutManager = BrandCouponView.layoutManagerOf(couponView)
        var findViewPosition = layoutManager
            .findFirstCompletelyVisibleItemPosition()

        // For example, scrolling down (dy > 0) with no item fully shown uses the last partly
        // visible item, and scrolling up uses the first.
        if (findViewPosition == RecyclerView.NO_POSITION) {
            findViewPosition = if (dy > 0) {
                BrandCouponView.layoutManagerOf(couponView).findLastVisibleItemPosition()
            } else {
                BrandCouponView.layoutManagerOf(couponView).findFirstVisibleItemPosition()
            }
        }
        BrandCouponView.checkCollapse(couponView)
        if (findViewPosition != RecyclerView.NO_POSITION && couponView.pendingRefresh) {
            // An index outside the coupons list throws, and runCatching absorbs that. A null id
            // skips the tab update.
            kotlin.runCatching {
                couponView
                    .coupons
                    ?.get(findViewPosition)
                    ?.item
                    ?.category
                    ?.id
            }.onSuccess {
                if (it != null) couponView.updateSelectedTabPosition(it)
            }
        }
    }
}
