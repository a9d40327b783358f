/*
 * Holds a reply's status code and description as optional strings, null when their key is absent.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class LuxuryStatus(

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "description")
    val description: String? = null) : Parcelable
