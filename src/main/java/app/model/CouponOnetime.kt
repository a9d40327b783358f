package app.model

import xp.f_2

/**
 * The authorized code and its expiry travel together in one value object.
 */
data class CouponOnetime(
    val id: String,
    val authorizedCode: String,
    val expiredDateTime: f_2
)
