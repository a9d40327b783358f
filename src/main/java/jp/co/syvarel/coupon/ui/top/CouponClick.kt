/*
 * Click handler that ignores the clicked View and passes the captured SpecialDpo's detail, not the
 * SpecialDpo itself, to clickCoupon.
 */
package jp.co.syvarel.coupon.ui.top

import android.view.View
import couponlist.SpecialDpo
import kotlin.jvm.internal.Lambda

class CouponClick(private val couponView: SpecialCouponView, private val coupon: SpecialDpo) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(view: View) {
        couponView.clickCoupon.invoke(coupon.detail)
    }
}
