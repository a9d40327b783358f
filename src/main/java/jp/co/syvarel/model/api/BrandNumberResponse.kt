/*
 * Wraps a single ResultNumberProperties under the JSON key count and makes it parcelable by
 * handing the work to that type's own parcel code.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrandNumberResponse(
    @Json(name = "count")
    val count: ResultNumberProperties
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes count's fields inline with no type marker, so createFromParcel must read them back
     * with ResultNumberProperties.CREATOR; the two sides must stay paired.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        count.writeToParcel(out, flags)
    }

    class BrandNumberResponseCreator : Parcelable.Creator<BrandNumberResponse> {
        override fun createFromParcel(parcel: Parcel): BrandNumberResponse {
            return BrandNumberResponse(
                ResultNumberProperties.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BrandNumberResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrandNumberResponse> = BrandNumberResponseCreator()
    }
}
