/*
 * Pairs a status block with a token payload; each is null when its JSON key is missing.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class LuxuryTokenResponse(

    @Json(name = "status")
    val status: LuxuryStatus? = null,

    @Json(name = "data")
    val data: LuxuryTokenData? = null) : Parcelable
