/*
 * Holds an optional brand id and version string, read by Moshi from the JSON keys brand_id and
 * version and passed between Android components as a Parcelable, with both strings written and
 * read in one fixed order.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrandStoreVersionDictionary(
    @Json(name = "brand_id")
    val brandId: String? = null,
    @Json(name = "version")
    val version: String? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BrandStoreVersionDictionary> {
        override fun createFromParcel(parcel: Parcel): BrandStoreVersionDictionary {
            return BrandStoreVersionDictionary(
                brandId = parcel.readString(),
                version = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<BrandStoreVersionDictionary?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The order must match createFromParcel, brandId then version; swapping either side would swap
     * the two values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(brandId)
            writeString(version)
        }
    }

    override fun describeContents() = 0
}
