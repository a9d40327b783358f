/*
 * Holds an account email as a Moshi JSON model that can also travel in an Android Parcel as a
 * single string.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Account(

    @Json(name = "email")
    val email: String
) : Parcelable {

    // region Parcelable Functions

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Account> {
        override fun createFromParcel(parcel: Parcel): Account {
            // A null string at this position throws through !!, since email cannot be null.
            return Account(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Account?> {
            return arrayOfNulls(size)
        }
    }


    // endregion

}
