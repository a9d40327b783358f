/*
 * Two time periods, decoded from the JSON strings "am" and "pm". value repeats the same string.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CouponWeatherTimePeriod(val value: String) {
    @Json(name = "am") AM("am"),
    @Json(name = "pm") PM("pm"),
}
