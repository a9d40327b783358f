/*
 * Groups a brand id with its list of coupon categories. It parcels the id, then the list size,
 * then each category through that category's own Parcelable code.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrandCouponCategoryDictionary(
        @Json(name = "brand_id")
    val brandId: String,
        @Json(name = "coupon_categories")
    val couponCategories: List<CouponCategoryWithOrder>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(brandId)
        // The count is written before any item so the creator knows how many categories to read
        // back.
        out.writeInt(couponCategories.size)
        val i = couponCategories.iterator()
        while (i.hasNext()) {
            i.next().writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<BrandCouponCategoryDictionary> = BrandCouponCategoryDictionaryCreator()
    }

    class BrandCouponCategoryDictionaryCreator : Parcelable.Creator<BrandCouponCategoryDictionary> {
        override fun createFromParcel(parcel: Parcel): BrandCouponCategoryDictionary {
            val brandId = parcel.readString()
            val size = parcel.readInt()
            // The list is presized to the parceled count and filled with exactly that many reads.
            // An empty list writes 0 and reads back as an empty list.
            val couponCategories = ArrayList<CouponCategoryWithOrder>(size)
            var i = 0
            while (i != size) {
                couponCategories.add(CouponCategoryWithOrder.CREATOR.createFromParcel(parcel))
                i++
            }
            return BrandCouponCategoryDictionary(brandId, couponCategories)
        }

        override fun newArray(size: Int): Array<BrandCouponCategoryDictionary?> {
            return arrayOfNulls(size)
        }
    }
}
