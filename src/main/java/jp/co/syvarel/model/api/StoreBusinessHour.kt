/*
 * Pairs a key with an hour text for a store, read from JSON by Moshi and parceled by hand as two
 * strings in declaration order.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreBusinessHour(
    @Json(name = "key") val key: String,
    @Json(name = "hour") val hour: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(hour)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StoreBusinessHour> {
            // Reads key, then hour, matching writeToParcel; a null string in the parcel throws
            // NullPointerException through !!.
            override fun createFromParcel(parcel: Parcel) = StoreBusinessHour(
                    parcel.readString()!!,
                    parcel.readString()!!
            )

            override fun newArray(size: Int): Array<StoreBusinessHour?> = arrayOfNulls(size)
        }
    }
}
