/*
 * Holds a user id and a brand string, sent as JSON under the keys user_id and brand, and lets them
 * pass through an Android Parcel.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrandForm(
    @Json(name = "user_id")
    val userId: String,
    @Json(name = "brand")
    val brand: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes userId and then brand, which is the order the creator reads them back; changing one
     * side alone swaps the values or breaks the read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(brand)
    }

    class BrandFormCreator : Parcelable.Creator<BrandForm> {
        override fun createFromParcel(parcel: Parcel): BrandForm {
            return BrandForm(
                parcel.readString()!!, parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BrandForm?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrandForm> = BrandFormCreator()
    }
}
