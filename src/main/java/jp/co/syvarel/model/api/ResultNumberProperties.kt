/*
 * Data model for an optional count, read from the JSON key "count" and passed between Android
 * components as a Parcelable.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResultNumberProperties(
    @Json(name = "count")

    val count: Int? = null

) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading 0 or 1 flag records whether count is null, because a plain int can't hold
        // null.
        if (count == null) { out.writeInt(0) }
        else { out.writeInt(1); out.writeInt(count) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResultNumberProperties> = ResultNumberPropertiesCreator()
    }

    class ResultNumberPropertiesCreator : Parcelable.Creator<ResultNumberProperties> {
        /**
         * Reads the flag first and reads the second int only when the flag is nonzero, matching
         * writeToParcel; for example, 1 then 5 gives count 5, and 0 gives null.
         */
        override fun createFromParcel(parcel: Parcel) = ResultNumberProperties(
            count = if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<ResultNumberProperties>(size)
    }
}
