/*
 * Holds an optional token for JSON and lets it travel in a Parcel as a single string.
 * writeToParcel and createFromParcel must keep that field order in step.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InlineObject1(

    @Json(name = "token")
    val token: String? = null
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
    }

    companion object CREATOR : Parcelable.Creator<InlineObject1> {
        override fun newArray(size: Int): Array<InlineObject1?> {
            return arrayOfNulls(size)
        }
        override fun createFromParcel(parcel: Parcel): InlineObject1 {
            return InlineObject1(parcel.readString())
        }
    }
}
