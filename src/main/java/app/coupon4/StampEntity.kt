/*
 * Pairs a coupon stamp with the id of the coupon it belongs to.
 */
package app.coupon4

import jp.co.syvarel.model.api.CouponStamp

data class StampEntity(
    val couponId: String,
    val couponStamp: CouponStamp
)
