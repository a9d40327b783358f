/*
 * Lists the member kinds, and each constant's @Json name is the exact string read and written in
 * JSON.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class MemberType(val value: String) {
    @Json(name = "guest")
    GUEST("guest"),

    @Json(name = "member")
    MEMBER("member"),

    @Json(name = "delete_user")
    DELETE_USER("delete_user")
}
