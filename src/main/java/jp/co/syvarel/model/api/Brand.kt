/*
 * Holds one brand's fields from the API and lets the object travel through an Android Parcel.
 * writeToParcel and BrandCreator must handle the fields in the same order, and the nested color
 * and image are written and read by their own Parcelable code.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Brand(
        @Json(name = "id")
        val id: String,
        @Json(name = "name")
        val name: String,
        @Json(name = "code")
        val code: String = "",
        @Json(name = "food_menu_url")
        val foodMenuUrl: String,
        @Json(name = "table_orderable")
        val tableOrderable: Boolean,
        @Json(name = "app_table_payment")
        val appTablePayment: Boolean = false,
        @Json(name = "etc")
        val etc: Boolean,
        @Json(name = "order")
        val order: Int,
        @Json(name = "color")
        val color: BrandColor,
        @Json(name = "image")
        val image: BrandImage
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<Brand> = BrandCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(code)
        out.writeString(foodMenuUrl)
        // Booleans are written as 1 or 0 and read back as true for any non-zero int.
        out.writeInt(if (tableOrderable) 1 else 0)
        out.writeInt(if (appTablePayment) 1 else 0)
        out.writeInt(if (etc) 1 else 0)
        out.writeInt(order)
        // The nested objects are written inline after order, so the reader must call the
        // BrandColor and then the BrandImage creators at this same point.
        color.writeToParcel(out, flags)
        image.writeToParcel(out, flags)
    }

    class BrandCreator : Parcelable.Creator<Brand> {
        override fun createFromParcel(parcel: Parcel): Brand {
            // Arguments are positional and follow the write order, so code and appTablePayment
            // take the parceled values rather than their defaults.
            return Brand(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                BrandColor.CREATOR.createFromParcel(parcel),
                BrandImage.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Brand?> {
            return arrayOfNulls(size)
        }
    }
}
