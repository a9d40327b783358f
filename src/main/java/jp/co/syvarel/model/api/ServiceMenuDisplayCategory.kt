package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * How a service menu entry is shown: a large row, a small row or a grid cell.
 */
@JsonClass(generateAdapter = false)
enum class ServiceMenuDisplayCategory(val value: String) {
    @Json(name = "large")
    LARGE("large"),

    @Json(name = "small")
    SMALL("small"),

    @Json(name = "grid")
    GRID("grid")
}
