/*
 * Holds a token, a point count and a list of prizes, all optional and null by default, read from
 * JSON and Parcelable.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class AnpanmanUser(
    @Json(name = "token")
    val token: String? = null,
    @Json(name = "points")
    val points: Int? = null,
    @Json(name = "prizes")
    val prizes: List<AnpanmanPrize>? = null
) : Parcelable
