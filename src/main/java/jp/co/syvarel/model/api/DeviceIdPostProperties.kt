/*
 * DeviceIdPostProperties pairs a device string and a user id with an update time, is mapped to
 * JSON by Moshi and is parcelled field by field. writeToParcel and the creator must therefore keep
 * the same order: string, serialized time, string.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class DeviceIdPostProperties(
    @Json(name = "device") val device: String,
    @Json(name = "updatedate") val updatedate: LocalDateTime,
    @Json(name = "userId") val userId: String
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(device)
        // writeSerializable requires LocalDateTime to be Serializable. The read side casts the result back
        // to LocalDateTime, which throws ClassCastException on a mismatched layout.
        out.writeSerializable(updatedate)
        out.writeString(userId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceIdPostProperties> = DeviceIdPostPropertiesCreator()
    }

    class DeviceIdPostPropertiesCreator : Parcelable.Creator<DeviceIdPostProperties> {
        override fun createFromParcel(parcel: Parcel): DeviceIdPostProperties {
            return DeviceIdPostProperties(
                parcel.readString()!!,
                parcel.readSerializable() as LocalDateTime,
                parcel.readString()!!
            )
        }

        /**
         * newArray supplies the typed array that Parcel uses when reading an array of these
         * objects, and its entries start as null.
         */
        override fun newArray(size: Int): Array<DeviceIdPostProperties?> {
            return arrayOfNulls(size)
        }
    }
}
