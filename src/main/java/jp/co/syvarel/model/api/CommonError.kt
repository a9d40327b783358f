/*
 * Error payload decoded by CommonErrorJsonAdapter and made Parcelable through @Parcelize. All five
 * properties are nullable and default to null, so an empty JSON object decodes without error.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class CommonError(
    @Json(name = "code_customized")
    val codeCustomized: String? = null,
    @Json(name = "messages_customized")
    val messagesCustomized: String? = null,
    @Json(name = "origin_response_customized")
    val originResponseCustomized: String? = null,
    @Json(name = "status")
    val statusCode: String? = null,
    @Json(name = "description")
    val description: String? = null
): Parcelable
