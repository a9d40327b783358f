/*
 * Holds a brand's two image URLs, read from the JSON keys small_logo_url and background_image_url,
 * and makes them parcelable for passing between Android components.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrandImage(
    @Json(name = "small_logo_url")
    val smallLogoUrl: String,
    @Json(name = "background_image_url")
    val backgroundImageUrl: String
) : Parcelable {
    /** The brand's logo (the small logo), as the coupon screens show it. */
    val url: String
        get() = smallLogoUrl

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the two constructor fields go into the parcel, in the order the creator reads them
     * back. url is derived from smallLogoUrl and needs no slot.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(smallLogoUrl)
        out.writeString(backgroundImageUrl)
    }

    class BrandImageCreator : Parcelable.Creator<BrandImage> {
        /**
         * Both fields are non-null, so a null string read from the parcel throws.
         */
        override fun createFromParcel(parcel: Parcel): BrandImage {
            return BrandImage(
                parcel.readString()!!, parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BrandImage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrandImage> = BrandImageCreator()
    }
}
