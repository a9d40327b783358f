/*
 * Holds the seven required string fields of a token JSON response, mapped from snake_case keys.
 * "expires" is stored as plain text rather than as a parsed time, and the class is Parcelable so
 * it can be passed between components.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class TokenResponse(
    @Json(name = "access_token")
    val accessToken: String,
    @Json(name = "expires")
    val expires: String,
    @Json(name = "firebase_token")
    val firebaseToken: String,
    @Json(name = "id_token")
    val idToken: String,
    @Json(name = "login_token")
    val loginToken: String,
    @Json(name = "refresh_token")
    val refreshToken: String,
    @Json(name = "sub")
    val sub: String
) : Parcelable
