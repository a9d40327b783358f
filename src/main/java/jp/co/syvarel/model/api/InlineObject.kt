/*
 * Holds an optional app_id for JSON and lets it travel in a Parcel as a single string.
 * writeToParcel and createFromParcel must keep that field order in step.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InlineObject(

    @Json(name = "app_id")
    val appId: String? = null
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appId)
    }

    companion object CREATOR : Parcelable.Creator<InlineObject> {
        override fun newArray(size: Int): Array<InlineObject?> {
            return arrayOfNulls(size)
        }
        override fun createFromParcel(parcel: Parcel): InlineObject {
            return InlineObject(parcel.readString())
        }
    }
}
