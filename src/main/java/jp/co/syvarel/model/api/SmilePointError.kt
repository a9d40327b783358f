package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Error body of the smile-point API. Every key is optional.
 */
@JsonClass(generateAdapter = true)
data class SmilePointError(
    @Json(name = "error_code")
    val errorCode: String? = null,
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "description")
    val description: String? = null
)
