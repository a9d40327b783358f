/*
 * Carries a user's birthmonth string, birthday date, update timestamp and user id, all nullable
 * and defaulting to null. Moshi fills it from JSON through the generated adapter, and Android
 * parcels store its fields in a fixed sequence. The secondary constructor reads that same sequence
 * back, so the two sides must change together.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class BirthdayProperties(
    @Json(name = "birthmonth") val birthmonth: String? = null,
    @Json(name = "birthday") val birthday: LocalDate? = null,
    @Json(name="updatedate") val updatedate: LocalDateTime? = null,
    @Json(name = "userId") val userId: String? = null
) : Parcelable {
    /**
     * The read order is birthmonth, birthday, updatedate, then userId. The two strings surround
     * the two serializable values, so a change in order on either side would misread every field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readSerializable() as LocalDate?,
        parcel.readSerializable() as LocalDateTime?,
        parcel.readString()
    ) {
    }

    /**
     * This must mirror the Parcel constructor exactly. writeString and writeSerializable both
     * accept null, so empty fields round-trip as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(birthmonth)
        parcel.writeSerializable(birthday)
        parcel.writeSerializable(updatedate)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BirthdayProperties> {
        override fun createFromParcel(parcel: Parcel): BirthdayProperties {
            return BirthdayProperties(parcel)
        }

        override fun newArray(size: Int): Array<BirthdayProperties?> {
            return arrayOfNulls(size)
        }
    }
}
