/*
 * Holds the brand names from the "brands" JSON key as a nullable mutable list and passes them
 * between Android components as a Parcelable.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LuxuryPostFavoriteBrandsResponse(
    @Json(name = "brands") val brands: MutableList<String?>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeStringList also encodes a null list and null elements, and createStringArrayList
        // turns them back into nulls.
        parcel.writeStringList(brands)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LuxuryPostFavoriteBrandsResponse> {
        override fun createFromParcel(parcel: Parcel): LuxuryPostFavoriteBrandsResponse {
            // Reads back the single list written above and returns an ArrayList, which satisfies
            // MutableList.
            return LuxuryPostFavoriteBrandsResponse(parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<LuxuryPostFavoriteBrandsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
