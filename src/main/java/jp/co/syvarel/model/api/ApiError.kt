package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Both fields default to null, so an empty object parses to ApiError().
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ApiError(
    @Json(name = "status") val status: Int? = null,
    @Json(name = "message") val message: String? = null
) : Parcelable
