/*
 * Holds a coupon category with its sort order and lets Android pass it through a Parcel, writing
 * id, name and order in that sequence.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponCategoryWithOrder(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "order") val order: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponCategoryWithOrder> = CouponCategoryWithOrderCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeInt(order)
    }

    class CouponCategoryWithOrderCreator : Parcelable.Creator<CouponCategoryWithOrder> {
        override fun createFromParcel(parcel: Parcel): CouponCategoryWithOrder {
            // Reads must follow the exact order used in writeToParcel. A null string here throws
            // from the non-null assertion instead of building a partial object.
            return CouponCategoryWithOrder(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                order = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CouponCategoryWithOrder?> = arrayOfNulls(size)
    }
}
