package period

import org.threeten.bp.LocalDateTime

/**
 * One coupon's period as the coupon detail reads it: the coupon it belongs to and its end date.
 */
class CouponPeriod(
    @JvmField val couponId: String?,
    @JvmField val endDate: LocalDateTime?
)
