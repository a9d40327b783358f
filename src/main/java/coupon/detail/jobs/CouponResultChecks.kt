package coupon.detail.jobs

import app.model.CouponResult
import org.threeten.bp.LocalDateTime

/** True while a used coupon with this store key is still within its usage period. */
fun CouponResult?.hasUnexpiredCode(storeKey: String): Boolean =
    this?.usedCoupons?.any { it.couponId == storeKey && LocalDateTime.now() < it.limit } ?: false
