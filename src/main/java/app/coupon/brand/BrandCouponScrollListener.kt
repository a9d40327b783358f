package app.coupon.brand

import androidx.recyclerview.widget.RecyclerView
import jp.co.syvarel.coupon.ui.brand.BrandCouponView

class BrandCouponScrollListener(
    val couponView: BrandCouponView
) : RecyclerView.r_2() {

    override fun a(newState: Int, recyclerView: RecyclerView) {
        // Settling and other states leave the flag unchanged, so tab syncing keeps running after a
        // drag until the list goes idle.
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                couponView.pendingRefresh = false
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                couponView.pendingRefresh = true
            }
        }
    }

    override fun b(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // 완전히 보이는 첫 항목이 없으면 스크롤 방향에 따라 보이는 항목으로 대체
        val layoutManager = BrandCouponView.layoutManagerOf(couponView)
        var findViewPosition = layoutManager
            .h1(0, layoutManager.J(), true, false)
            ?.let { RecyclerView.m_2.S(it) }
            ?: RecyclerView.NO_POSITION

        if (findViewPosition == RecyclerView.NO_POSITION) {
            findViewPosition = if (dy > 0) {
                BrandCouponView.layoutManagerOf(couponView).f1()
            } else {
                BrandCouponView.layoutManagerOf(couponView).e1()
            }
        }
        BrandCouponView.checkCollapse(couponView)
        if (findViewPosition != RecyclerView.NO_POSITION && couponView.pendingRefresh) {
            // Any exception from the lookup is swallowed and leaves the selected tab unchanged, as
            // does a null at any step of the chain.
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
