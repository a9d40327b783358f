/*
 * Lists four gender values, including UNKNOWN and OTHER. Moshi reads and writes each by its
 * lowercase @Json name.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Gender(private val value: String) {
    @Json(name = "male")
    MALE("male"),
    @Json(name = "female")
    FEMALE("female"),
    @Json(name = "unknown")
    UNKNOWN("unknown"),
    @Json(name = "other")
    OTHER("other")
}
