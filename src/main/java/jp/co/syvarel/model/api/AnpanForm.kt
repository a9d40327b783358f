/*
 * Carries a user ID as a Moshi JSON model for Anpan that can also pass through an Android Parcel
 * as one string.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Anpan 用フォーム
 */
@JsonClass(generateAdapter = true)
data class AnpanForm(

    @Json(name = "userId")
    val userId: String

) : Parcelable {

    // region Parcelable Functions

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnpanForm> {
        override fun createFromParcel(parcel: Parcel): AnpanForm {
            // The string read must be the one writeToParcel wrote; a null there throws through !!,
            // since userId cannot be null.
            return AnpanForm(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AnpanForm?> {
            return arrayOfNulls(size)
        }
    }

    // endregion

}
