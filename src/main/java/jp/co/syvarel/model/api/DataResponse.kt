/*
 * A generic envelope that pairs an integer status and a description with a payload of type T under
 * data.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataResponse<T>(
    @Json(name = "status") val status: Int,
    @Json(name = "description") val description: String,
    @Json(name = "data") val data: T,
)
