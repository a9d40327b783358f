/*
 * Holds a point revocation record decoded from the JSON keys "revoked_datetime" and "point", and
 * copies it into and out of an Android Parcel field by field.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnpanmanPointRevocationDetails(
    @Json(name = "revoked_datetime")
    val revokedDatetime: String? = null,
    @Json(name = "point")
    val point: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.revokedDatetime)
        // A nullable Int goes out as a 0/1 presence flag, followed by the value only when the flag
        // is 1; createFromParcel must read in exactly this order.
        if (this.point == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.point!!)
        }
    }

    class ParcelCreator : Parcelable.Creator<AnpanmanPointRevocationDetails> {
        override fun createFromParcel(source: Parcel): AnpanmanPointRevocationDetails {
            return AnpanmanPointRevocationDetails(
                revokedDatetime = source.readString(),
                point = if (source.readInt() == 0) null else source.readInt()
            )
        }

        override fun newArray(size: Int): Array<AnpanmanPointRevocationDetails?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnpanmanPointRevocationDetails> = ParcelCreator()
    }
}
