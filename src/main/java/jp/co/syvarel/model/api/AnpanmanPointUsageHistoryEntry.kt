/*
 * Holds one point usage history record (datetime, prize id, exchange point, number) read from
 * JSON, and copies it into and out of an Android Parcel.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnpanmanPointUsageHistoryEntry(
    @Json(name = "datetime")
        val datetime: String? = null,
    @Json(name = "prize_id")
        val prizeId: Int? = null,
    @Json(name = "exchange_point")
        val exchangePoint: Int? = null,
    @Json(name = "number")
        val number: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so datetime needs no flag, while each nullable Int below is
        // written as a 0/1 flag followed by its value only when present.
        dest.writeString(this.datetime)
        if (this.prizeId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.prizeId!!)
        }
        if (this.exchangePoint == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.exchangePoint!!)
        }
        if (this.number == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.number!!)
        }
    }

    class ParcelCreator : Parcelable.Creator<AnpanmanPointUsageHistoryEntry> {
        override fun createFromParcel(source: Parcel): AnpanmanPointUsageHistoryEntry {
            // Kotlin evaluates named arguments in the order they are written, so the reads run
            // datetime, prizeId, exchangePoint, number, mirroring writeToParcel; reordering these
            // lines would misalign the parcel.
            return AnpanmanPointUsageHistoryEntry(
                datetime = source.readString(),
                prizeId = if (source.readInt() == 0) null else source.readInt(),
                exchangePoint = if (source.readInt() == 0) null else source.readInt(),
                number = if (source.readInt() == 0) null else source.readInt()

            )
        }

        override fun newArray(size: Int): Array<AnpanmanPointUsageHistoryEntry?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnpanmanPointUsageHistoryEntry> = ParcelCreator()
    }
}
