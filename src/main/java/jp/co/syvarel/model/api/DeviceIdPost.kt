/*
 * DeviceIdPost wraps a list of device id strings that defaults to empty when JSON omits it, and it
 * parcels that list with writeStringList.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceIdPost(
    @Json(name = "devices") val devices: List<String> = emptyList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(devices)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceIdPost> = DeviceIdPostCreator()
    }

    class DeviceIdPostCreator : Parcelable.Creator<DeviceIdPost> {
        override fun createFromParcel(parcel: Parcel): DeviceIdPost {
            return DeviceIdPost(
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<DeviceIdPost?> {
            return arrayOfNulls(size)
        }
    }
}
