/*
 * DeviceIdForm carries a device id and its flag, which are serialized to JSON under the same names
 * and parcelled as two strings, with the flag stored by its name.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceIdForm(
    @Json(name = "deviceId") val deviceId: String,
    @Json(name = "useFlg") val useFlg: BoolType
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads these two strings back in this order, so a change to one side
        // needs the same change on the other.
        out.writeString(deviceId)
        out.writeString(useFlg.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceIdForm> = DeviceIdFormCreator()
    }

    class DeviceIdFormCreator : Parcelable.Creator<DeviceIdForm> {
        override fun createFromParcel(parcel: Parcel): DeviceIdForm {
            return DeviceIdForm(
                parcel.readString()!!,
                BoolType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<DeviceIdForm?> {
            return arrayOfNulls(size)
        }
    }
}
