/*
 * UserIdError carries one error message string, read from the JSON key "message" and written to a
 * parcel as that single string, which the reader requires to be non-null.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserIdError(@Json(name = "message") val message: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserIdError> = object : Parcelable.Creator<UserIdError> {
            override fun createFromParcel(parcel: Parcel): UserIdError {
                // The !! throws if the parcel held null at this position.
                return UserIdError(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<UserIdError?> {
                return arrayOfNulls(size)
            }
        }
    }
}
