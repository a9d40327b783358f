/*
 * Holds an optional password, update timestamp and user ID from a JSON response, and can travel
 * between Android components as a Parcelable. Every field defaults to null.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class ForgetCheckProperties(
    @Json(name = "password") val password: String? = null,
    @Json(name = "updatedate") val updatedate: LocalDateTime? = null,
    @Json(name = "userId") val userId: String? = null
) : Parcelable {
    /**
     * Fields are written in declaration order, with the timestamp going through Java
     * serialization. createFromParcel must read them in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(password)
        parcel.writeSerializable(updatedate)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ForgetCheckProperties> {
        /**
         * The cast to LocalDateTime? accepts the null that readSerializable returns for a null that was
         * written.
         */
        override fun createFromParcel(parcel: Parcel): ForgetCheckProperties {
            return ForgetCheckProperties(
                parcel.readString(),
                parcel.readSerializable() as LocalDateTime?,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ForgetCheckProperties?> {
            return arrayOfNulls(size)
        }
    }
}
