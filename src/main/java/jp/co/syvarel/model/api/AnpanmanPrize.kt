/*
 * Holds one prize record (id, name, description, exchange point and validity start and end
 * datetimes) decoded from JSON, and copies it into and out of an Android Parcel.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnpanmanPrize(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "prize_name")
    val prizeName: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "exchange_point")
    val exchangePoint: Int? = null,
    @Json(name = "start_datetime")
    val startDatetime: String? = null,
    @Json(name = "end_datetime")
    val endDatetime: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order is id flag and value, prizeName, description, exchangePoint flag and value,
     * startDatetime, endDatetime; the nullable Ints carry a 0/1 presence flag, and the strings
     * rely on writeString accepting null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (this.id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.id!!)
        }
        dest.writeString(this.prizeName)
        dest.writeString(this.description)
        if (this.exchangePoint == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.exchangePoint!!)
        }
        dest.writeString(this.startDatetime)
        dest.writeString(this.endDatetime)
    }

    class ParcelCreator : Parcelable.Creator<AnpanmanPrize> {
        override fun createFromParcel(source: Parcel): AnpanmanPrize {
            // Named arguments are evaluated top to bottom, so the reads follow the write order
            // above; each Int read is preceded by its presence flag.
            return AnpanmanPrize(
                id = if (source.readInt() == 0) null else source.readInt(),
                prizeName = source.readString(),
                description = source.readString(),
                exchangePoint = if (source.readInt() == 0) null else source.readInt(),
                startDatetime = source.readString(),
                endDatetime = source.readString()
            )
        }

        /**
         * Produces a null-filled array of the requested size, which the Parcelable machinery then
         * fills.
         */
        override fun newArray(size: Int): Array<AnpanmanPrize?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnpanmanPrize> = ParcelCreator()
    }
}
