/*
 * Holds one store's data as returned by the API, read from JSON through Moshi's generated adapter
 * and passed between Android components as a Parcelable. shopCd, areaId and amedasId may be null,
 * and areaId and amedasId also default to null when the JSON omits them. Parceling is written by
 * hand, so writeToParcel and the CREATOR must keep the same field order.
 */
package jp.co.syvarel.model.api

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Store(
        @Json(name = "id") val id: String,
        @Json(name = "shop_cd") val shopCd: String?,
        @Json(name = "brand_id") val brandId: String,
        @Json(name = "name") val name: String,
        @Json(name = "tel") val tel: String,
        @Json(name = "address") val address: Address,
        @Json(name = "location") val location: Location,
        @Json(name = "area_id") val areaId: String? = null,
        @Json(name = "amedas_id") val amedasId: String? = null
) : Parcelable {
        override fun describeContents() = 0

        /**
         * Writes the five strings, then the nested address and location inline, then the two
         * optional strings; createFromParcel reads them back in exactly this order, so adding or
         * moving a field means changing both.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(id)
                dest.writeString(shopCd)
                dest.writeString(brandId)
                dest.writeString(name)
                dest.writeString(tel)
                address.writeToParcel(dest, flags)
                location.writeToParcel(dest, flags)
                dest.writeString(areaId)
                dest.writeString(amedasId)
        }

        companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Store> {
                        // Required strings are unwrapped with !!, so a parcel holding null in one
                        // of those positions fails with NullPointerException; the nested objects
                        // are rebuilt by their own creators from the same parcel position.
                        override fun createFromParcel(parcel: Parcel) = Store(
                                parcel.readString()!!,
                                parcel.readString(),
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString()!!,
                                Address.CREATOR.createFromParcel(parcel),
                                parcelableCreator<Location>().createFromParcel(parcel),
                                parcel.readString(),
                                parcel.readString()
                        )

                        override fun newArray(size: Int): Array<Store?> = arrayOfNulls(size)
                }
        }
}
