/*
 * Holds the nullable token from the "access_token" JSON key, exposes it under both access_token
 * and accessToken, and parcels it as a single string.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LuxuryRenewAuth0AccessTokenResponse(
    @Json(name = "access_token") val access_token: String? = null
) : Parcelable {
    /** The renewed access token, under the name its callers read. */
    val accessToken: String? get() = access_token


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the constructor property is written, because accessToken is computed from it and
        // needs no slot of its own.
        parcel.writeString(access_token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LuxuryRenewAuth0AccessTokenResponse> {
        override fun createFromParcel(parcel: Parcel): LuxuryRenewAuth0AccessTokenResponse {
            // readString gives back null when writeString was given null, so a missing token
            // survives the round trip.
            return LuxuryRenewAuth0AccessTokenResponse(parcel.readString())
        }

        override fun newArray(size: Int): Array<LuxuryRenewAuth0AccessTokenResponse?> {
            return arrayOfNulls(size)
        }
    }
}
