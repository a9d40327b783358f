/*
 * Enum of children-age options, read from and written to JSON by each constant's @Json name, which
 * matches its value property.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Children(val value: String) {
    @Json(name = "")
    EMPTY(""),
    @Json(name = "under_6")
    UNDER_6("under_6"),
    @Json(name = "6_to_9")
    _6_TO_9("6_to_9"),
    @Json(name = "under_6_and_6_to_9")
    UNDER_6_AND_6_TO_9("under_6_and_6_to_9");
}
