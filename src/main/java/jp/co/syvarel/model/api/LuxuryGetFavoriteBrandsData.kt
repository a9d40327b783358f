/*
 * Holds one optional brand string from the favorite-brands API and parcels it as a single nullable
 * string.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LuxuryGetFavoriteBrandsData(
    @Json(name = "brand")
    val brand: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brand)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LuxuryGetFavoriteBrandsData> {
            override fun createFromParcel(parcel: Parcel): LuxuryGetFavoriteBrandsData {
                // readString returns null where writeString was given null, so a missing brand
                // survives the round trip.
                return LuxuryGetFavoriteBrandsData(parcel.readString())
            }

            override fun newArray(size: Int): Array<LuxuryGetFavoriteBrandsData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
