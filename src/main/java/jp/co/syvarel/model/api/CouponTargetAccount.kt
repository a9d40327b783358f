package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CouponTargetAccount(val value: String) {
    @Json(name = "everyone")
    EVERYONE("everyone"),

    @Json(name = "guest")
    GUEST("guest"),

    @Json(name = "member")
    MEMBER("member"),

    @Json(name = "adult")
    ADULT("adult"),

    @Json(name = "baby")
    BABY("baby"),

    @Json(name = "child")
    CHILD("child")
}
