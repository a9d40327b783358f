package jp.co.syvarel.model.api

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class BoolType(private val value: String) {
    @Json(name = "true")
    TRUE("true"),
    @Json(name = "false")
    FALSE("false")
}
