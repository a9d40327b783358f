/*
 * Maps the JSON strings "true" and "false" onto two enum constants through their @Json names.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class BoolType(private val value: String) {
    @Json(name = "true")
    TRUE("true"),
    @Json(name = "false")
    FALSE("false")
}
