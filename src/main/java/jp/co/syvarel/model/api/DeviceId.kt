/*
 * DeviceId is a device record read from JSON and passed between Android components in a Parcel;
 * writeToParcel and DeviceIdCreator must handle the five fields in the same order.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class DeviceId(
    @Json(name = "createdate") val createdate: LocalDateTime,
    @Json(name = "deviceId") val deviceId: String,
    @Json(name = "updatedate") val updatedate: LocalDateTime,
    @Json(name = "useFlg") val useFlg: BoolType,
    @Json(name = "userId") val userId: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(createdate)
        out.writeString(deviceId)
        out.writeSerializable(updatedate)
        // The flag travels as its name and is rebuilt with BoolType.valueOf, which throws if the
        // name is not recognised.
        out.writeString(useFlg.name)
        out.writeString(userId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceId> = DeviceIdCreator()
    }

    class DeviceIdCreator : Parcelable.Creator<DeviceId> {
        override fun createFromParcel(parcel: Parcel): DeviceId {
            // Reads must follow the write order exactly, and a null string read back fails at the
            // !!.
            return DeviceId(
                parcel.readSerializable() as LocalDateTime,
                parcel.readString()!!,
                parcel.readSerializable() as LocalDateTime,
                BoolType.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DeviceId?> {
            return arrayOfNulls(size)
        }
    }
}
