/*
 * A parcelable Moshi model of a response: an optional status, message and user result, each null
 * when the JSON leaves it out.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AnpanmanUserResponse(
    @Json(name = "status")  val status: AnpanmanResponseStatus? = null,
    @Json(name = "message")  val message: String? = null,
    @Json(name =  "result")  val result: AnpanmanUser? = null
) : Parcelable
