/*
 * Wraps an optional BirthdayGetProperties under the JSON key "logintime". To parcel it, the class
 * writes a presence flag and then writes the nested object's fields inline, using that object's
 * own writeToParcel. The Parcel constructor reads the flag and calls the nested CREATOR to read
 * them back.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BirthdayGetResponse(
    @Json(name = "logintime") val logintime : BirthdayGetProperties? = null
) : Parcelable {
    /**
     * A flag of 0 means null; any other value means the nested fields follow at once and are read
     * by BirthdayGetProperties.CREATOR.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else BirthdayGetProperties.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * The int flag must come before the nested fields, because the Parcel constructor checks it
     * first to decide whether any fields follow.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (logintime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            logintime.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BirthdayGetResponse> {
        override fun createFromParcel(parcel: Parcel): BirthdayGetResponse {
            return BirthdayGetResponse(parcel)
        }

        override fun newArray(size: Int): Array<BirthdayGetResponse?> {
            return arrayOfNulls(size)
        }
    }
}
