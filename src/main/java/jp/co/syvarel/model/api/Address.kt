/*
 * Holds a postal address of six required strings as a Moshi JSON model that can also be passed
 * through an Android Parcel. writeToParcel and createFromParcel must keep the same field order,
 * zip through extended, because a Parcel stores values by position, not by name.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Address(

    @Json(name = "zip")
    val zip: String,

    @Json(name = "prefecture")
    val prefecture: String,

    @Json(name = "locale")
    val locale: String,

    @Json(name = "area")
    val area: String,

    @Json(name = "street")
    val street: String,

    @Json(name = "extended")
    val extended: String

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(zip)
        parcel.writeString(prefecture)
        parcel.writeString(locale)
        parcel.writeString(area)
        parcel.writeString(street)
        parcel.writeString(extended)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            // Values are read by position into zip, prefecture, locale, area, street and extended;
            // any null string throws through !!.
            return Address(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }

}
