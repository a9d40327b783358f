/*
 * Wraps an optional BirthdayProperties under the JSON key "userbase". To parcel it, the class
 * writes a presence flag and, when the object exists, that object's fields inline. Reading mirrors
 * this: the flag decides whether BirthdayProperties.CREATOR reads the nested fields.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BirthdayResponse(
    @Json(name = "userbase") val userbase: BirthdayProperties? = null
) : Parcelable {
    /**
     * A flag of 0 yields null. Any other value means the nested fields come next and are read in
     * BirthdayProperties' own order.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else BirthdayProperties.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * The flag goes first so the reader knows whether any nested fields follow. Those fields are
     * written by BirthdayProperties itself rather than as a tagged parcelable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (userbase == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userbase.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BirthdayResponse> {
        override fun createFromParcel(parcel: Parcel): BirthdayResponse {
            return BirthdayResponse(parcel)
        }

        override fun newArray(size: Int): Array<BirthdayResponse?> {
            return arrayOfNulls(size)
        }
    }
}
