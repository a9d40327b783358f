package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CouponStamp(private val value: String) {
    @Json(name = "anpanman")
    ANPANMAN("anpanman"),

    @Json(name = "lucky_set")
    LUCKY_SET("lucky_set"),

    @Json(name = "gs_coffee")
    GS_COFFEE("gs_coffee"),

    @Json(name = "takeout")
    TAKEOUT("takeout"),

    @Json(name = "hot")
    HOT("hot")
}
