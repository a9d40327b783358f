/*
 * Pairs coupon and user IDs with an optional timestamp that is null by default.
 */
package couponlist

import java.time.LocalDateTime

data class UsedCouponOneTimeTO(
    val couponID: String,
    val userID: String,
    val dateTime: LocalDateTime? = null
)
