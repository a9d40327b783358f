/*
 * Carries a brand's main and gradient color strings from JSON and through a Parcel as three
 * strings in a fixed order.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrandColor(
        @Json(name = "main_color")
        val mainColor: String,
        @Json(name = "gradient_from_color")
        val gradientFromColor: String,
        @Json(name = "gradient_to_color")
        val gradientToColor: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<BrandColor> = BrandColorCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order mainColor, gradientFromColor, gradientToColor must match the reads in
     * BrandColorCreator, which passes them positionally.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(mainColor)
        out.writeString(gradientFromColor)
        out.writeString(gradientToColor)
    }

    class BrandColorCreator : Parcelable.Creator<BrandColor> {
        override fun createFromParcel(parcel: Parcel): BrandColor {
            // Each readString takes the next string, so the three calls map onto the three fields
            // in the order they were written.
            return BrandColor(parcel.readString(), parcel.readString(), parcel.readString())
        }
        override fun newArray(size: Int): Array<BrandColor?> {
            return arrayOfNulls(size)
        }
    }
}
