package jp.co.syvarel.model.api

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CouponWeatherTimePeriod(val value: String) {
    @Json(name = "am") AM("am"),
    @Json(name = "pm") PM("pm"),
}
