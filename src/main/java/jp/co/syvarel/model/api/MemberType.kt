package jp.co.syvarel.model.api

import ef.Json
import ef.JsonClass

@JsonClass(generateAdapter = false)
enum class MemberType(val value: String) {
    @Json(name = "guest")
    GUEST("guest"),

    @Json(name = "member")
    MEMBER("member"),

    @Json(name = "delete_user")
    DELETE_USER("delete_user")
}
