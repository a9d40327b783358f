/*
 * Pairs a brand id with its fairs and parcels them as the id, the count, then each Fair in order.
 * BrandFairCreator reads them back in the same order.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrandFair(
        @Json(name = "brand_id")
    val brandId: String,
        @Json(name = "list")
    val list:List<Fair>
) : Parcelable
{
    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<BrandFair> = BrandFairCreator()
    }

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(brandId)
        out.writeInt(list.size)
        val i = list.iterator()
        while (i.hasNext()) {
            i.next().writeToParcel(out, flags)
        }
    }

    class BrandFairCreator : Parcelable.Creator<BrandFair> {
        override fun createFromParcel(parcel: Parcel): BrandFair {
            // A null string in the parcel throws a NullPointerException here rather than producing
            // a BrandFair with a null id.
            val brandId = parcel.readString()!!
            val size = parcel.readInt()
            val list = ArrayList<Fair>(size)
            var i = 0
            // Exactly size Fair objects are read through Fair.CREATOR, so the count written by
            // writeToParcel must match the items that follow it.
            while (i != size) {
                list.add(Fair.CREATOR.createFromParcel(parcel))
                i++
            }
            return BrandFair(brandId, list)
        }
        override fun newArray(size: Int): Array<BrandFair?> {
            return arrayOfNulls(size)
        }
    }

}
