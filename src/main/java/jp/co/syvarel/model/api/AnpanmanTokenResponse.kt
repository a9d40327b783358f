/*
 * Holds a response status and a Base64url string, both required and non-null, read from JSON and
 * Parcelable.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class AnpanmanTokenResponse(
    @Json(name = "status")
    val status: AnpanmanResponseStatus,
    @Json(name = "Base64url")
    val base64url: String
) : Parcelable
