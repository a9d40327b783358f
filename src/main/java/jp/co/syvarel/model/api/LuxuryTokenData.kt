/*
 * Carries the token string from a token reply, or null when the key is absent.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class LuxuryTokenData(

    @Json(name = "token")
    val token: String? = null) : Parcelable
