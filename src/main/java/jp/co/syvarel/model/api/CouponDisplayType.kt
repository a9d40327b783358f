/*
 * Lists the three coupon display kinds, each using the same lowercase string in JSON and in value.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CouponDisplayType(val value: String){
    @Json(name = "const") CONST("const"),
    @Json(name = "per") PER("per"),
    @Json(name = "price") PRICE("price")
}
