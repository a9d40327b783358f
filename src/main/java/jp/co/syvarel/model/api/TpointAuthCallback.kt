/*
 * Holds two required strings, "nonce_key" and "t_login_tkn", read from JSON through Moshi and
 * passable as a Parcelable.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class TpointAuthCallback(
    @Json(name = "nonce_key")
    val nonceKey: String,
    @Json(name = "t_login_tkn")
    val tLoginTkn: String
) : Parcelable
