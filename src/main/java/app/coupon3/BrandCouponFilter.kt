/*
 * Decides whether a brand coupon stays in a list. It passes when its matching used-coupon record
 * has the daily flag set, or when it has not yet expired.
 */
package app.coupon3

import app.model.CouponResult
import org.threeten.bp.LocalDateTime

class BrandCouponFilter(private val usages: CouponResult, private val now: LocalDateTime): (CouponItem) -> Boolean {
    override fun invoke(brandCoupon: CouponItem): Boolean {
        val usedCoupon = usages.usedCoupons.firstOrNull { coupon ->
            coupon.couponId == brandCoupon.code
        }

        val notExpired: Boolean = when(brandCoupon) {
            is CouponItem.FirstTime -> {
                // Only first-time coupons get the matching record attached, and it is attached
                // even when null.
                brandCoupon.context = usedCoupon
                now <= brandCoupon.expiryDate
            }
            else -> {
                // Once a coupon has been used, the record's limit takes the place of the coupon's
                // own expiry date.
                if(usedCoupon != null) now <= usedCoupon.limit
                else now <= brandCoupon.expiryDate
            }
        }

        return usedCoupon?.dailyUsedFlag == true || notExpired
    }
}
