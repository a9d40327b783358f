/*
 * Holds two required strings, userId and guestId, mapped to JSON through Moshi.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponOnetimeTransferProperties(
    val userId: String,
    val guestId: String,
)
