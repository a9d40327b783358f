/*
 * Lists coupon kinds, each decoded from the lowercase JSON string in its @Json name. Because
 * generateAdapter is false, Moshi uses its standard enum adapter, and value holds the same string
 * as the JSON name.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CouponType(val value: String) {
    @Json(name = "normal") NORMAL("normal"),
    @Json(name = "firsttime") FIRSTTIME("firsttime"),
    @Json(name = "weather") WEATHER("weather"),
    @Json(name = "birthday") BIRTHDAY("birthday"),
    @Json(name = "slump") SLUMP("slump"),
    @Json(name = "area") AREA("area"),
    @Json(name = "hours") HOURS("hours"),
    @Json(name = "campaign") CAMPAIGN("campaign"),
    @Json(name = "oneday") ONEDAY("oneday"),
    @Json(name = "segment") SEGMENT("segment"),
    @Json(name = "geo") GEO("geo"),
}
