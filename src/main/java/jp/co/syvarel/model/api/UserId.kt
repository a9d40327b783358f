/*
 * UserId wraps one user id string for Moshi JSON and Android parcels; the parcel holds only that
 * string, and the reader expects it back non-null.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserId(
    @Json(name = "userId") val userId: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserId> = object : Parcelable.Creator<UserId> {
            override fun createFromParcel(parcel: Parcel): UserId {
                // The !! throws if the parcel held null at this position.
                return UserId(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<UserId?> {
                return arrayOfNulls(size)
            }
        }
    }
}
