/*
 * Parcelable JSON envelope holding a status, a message and nested point details in result, each
 * defaulting to null when its key is absent.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AnpanmanPointDetailsResponse(
    @Json(name = "status") val status: AnpanmanResponseStatus? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "result") val result: AnpanmanPointDetails? = null,
) : Parcelable
