/*
 * Four weather kinds, each decoded from its @Json name. value holds the same lowercase string for
 * use in code.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CouponWeatherType(val value: String) {
    @Json(name = "rainy") RAINY("rainy"),
    @Json(name = "snowy") SNOWY("snowy"),
    @Json(name = "hot") HOT("hot"),
    @Json(name = "cold") COLD("cold"),
}
