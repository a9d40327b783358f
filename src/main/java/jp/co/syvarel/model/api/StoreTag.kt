/*
 * Describes a store tag with an id, a name and an optional order number, read from JSON by Moshi
 * and parceled by hand with a presence flag for the nullable order.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreTag(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "order") val order: Int? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        // Writes a 1 followed by the order when it is set, and a lone 0 when it is null; for
        // example, order 5 gives 1, 5 while null gives just 0.
        order?.also {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StoreTag> {
            // Reads the flag first and reads a second int only when the flag is non-zero,
            // mirroring writeToParcel; the strings keep id-then-name order.
            override fun createFromParcel(parcel: Parcel) = StoreTag(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int): Array<StoreTag?> = arrayOfNulls(size)
        }
    }
}
