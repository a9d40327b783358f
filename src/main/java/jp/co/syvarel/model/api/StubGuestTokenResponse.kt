/*
 * Carries a required "token" string from JSON, read by StubGuestTokenResponseJsonAdapter and
 * passable as a Parcelable.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class StubGuestTokenResponse(
    @Json(name = "token")
    val token: String
) : Parcelable
