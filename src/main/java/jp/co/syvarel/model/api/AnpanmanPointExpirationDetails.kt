/*
 * Parcelable model of one expiration entry, with an expire string and an Int point, both null when
 * missing from the JSON.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AnpanmanPointExpirationDetails(
    @Json(name = "expire") val expire: String? = null,
    @Json(name = "point") val point: Int? = null,
) : Parcelable
