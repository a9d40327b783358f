/*
 * Holds one order for serialization; every field except is3DSEnabled is non-null, so
 * OrderJsonAdapter requires those keys.
 */
package jp.co.syvarel.model.api.mobilepayment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Order(
    @Json(name = "brandType")
    val brandType: String,
    @Json(name = "branchCode")
    val branchCode: String,
    @Json(name = "branchName")
    val branchName: String,
    @Json(name = "amount")
    val amount: Int,
    @Json(name = "is3DSEnabled")
    val is3DSEnabled: Boolean?
)
