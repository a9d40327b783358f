/*
 * Wraps the list of favorite brand names returned by the API. The list is never null: it defaults
 * to empty and travels through a Parcel as a string list.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LuxuryGetFavoriteBrandsResponse(
    @Json(name = "brands")
    val brands: List<String> = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(brands)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LuxuryGetFavoriteBrandsResponse> {
            override fun createFromParcel(parcel: Parcel): LuxuryGetFavoriteBrandsResponse {
                // writeToParcel always writes a non-null list, so the !! fails only if the parcel
                // was not written by that method.
                return LuxuryGetFavoriteBrandsResponse(parcel.createStringArrayList()!!)
            }

            override fun newArray(size: Int): Array<LuxuryGetFavoriteBrandsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
