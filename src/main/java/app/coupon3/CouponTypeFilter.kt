/*
 * A stateless predicate that keeps a coupon item when hasAnyType matches one of the eleven coupon
 * types listed below. Items with none of these types are dropped.
 */
package app.coupon3

import jp.co.syvarel.model.api.CouponType

object CouponTypeFilter : (CouponItem) -> Boolean {
    override operator fun invoke(it: CouponItem): Boolean {
        return it.hasAnyType(
            CouponType.ONEDAY,
            CouponType.FIRSTTIME,
            CouponType.WEATHER,
            CouponType.SLUMP,
            CouponType.BIRTHDAY,
            CouponType.AREA,
            CouponType.HOURS,
            CouponType.CAMPAIGN,
            CouponType.NORMAL,
            CouponType.SEGMENT,
            CouponType.GEO
        )
    }
}
