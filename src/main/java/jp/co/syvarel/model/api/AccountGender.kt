/*
 * Maps JSON gender strings to constants; an empty string becomes EMPTY, and value keeps the same
 * string.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AccountGender(val value: String) {
    @Json(name = "")
    EMPTY(""),

    @Json(name = "male")
    MALE("male"),

    @Json(name = "female")
    FEMALE("female"),

    @Json(name = "other")
    OTHER("other")
}
