/*
 * Paging cursors of a point history response; either may be missing and then stays null.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmilePointHistoryMeta(
    @Json(name = "cursor")
    val cursor: String? = null,
    @Json(name = "next_cursor")
    val nextCursor: String? = null,
)
