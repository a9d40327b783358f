/*
 * Wraps a coupon item in one of eight category cases. Each case pins the coupon to the matching
 * CouponItem subtype, so a when over the sealed class reaches subtype-specific fields without
 * casting.
 */
package couponlist

import app.coupon3.CouponItem

sealed class CouponCategory2 {
    abstract val coupon: CouponItem

    data class Normal(
        override val coupon: CouponItem.Normal
    ) : CouponCategory2()

    data class BirthDay(
        override val coupon: CouponItem.BirthDay
    ) : CouponCategory2()

    data class Area(
        override val coupon: CouponItem.Area
    ) : CouponCategory2()

    data class Geo(
        override val coupon: CouponItem.Geo
    ) : CouponCategory2()

    data class FirstTime(
        override val coupon: CouponItem.FirstTime
    ) : CouponCategory2()

    data class Campaign(
        override val coupon: CouponItem.Campaign
    ) : CouponCategory2()

    data class Segment(
        override val coupon: CouponItem.Segment
    ) : CouponCategory2()

    data class Group(
        override val coupon: CouponItem.Group
    ) : CouponCategory2()

    /**
     * The title is the coupon's code rather than a separate name, and it is recomputed on each
     * read.
     */
    val title: String
        get() = coupon.code

    /**
     * Mirrors the coupon's isEnabled flag at the time of reading.
     */
    val isAvailable: Boolean
        get() = coupon.isEnabled
}
