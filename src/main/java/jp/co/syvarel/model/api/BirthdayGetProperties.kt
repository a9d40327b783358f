/*
 * Holds the birthday record read from the server, with a birthday date, update and create
 * timestamps and a user id, every one nullable and defaulting to null. Moshi fills it from JSON
 * through the generated adapter. For Android parcels, the secondary constructor reads the fields
 * back in the exact order that writeToParcel writes them.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class BirthdayGetProperties(
    @Json(name = "birthday") val birthday: LocalDate? = null,
    @Json(name="updatedate") val updatedate: LocalDateTime? = null,
    @Json(name = "createdate")val createdate: LocalDateTime? = null,
    @Json(name = "userId") val userId: String? = null
) : Parcelable {
    /**
     * Reads the fields in the order birthday, updatedate, createdate, userId, which must match
     * writeToParcel. The casts accept null, since writeSerializable stores null fields as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as LocalDate?,
        parcel.readSerializable() as LocalDateTime?,
        parcel.readSerializable() as LocalDateTime?,
        parcel.readString()
    ) {
    }

    /**
     * The write order here is the only contract with the Parcel constructor: reordering one side
     * without the other would cast a LocalDateTime into the LocalDate slot and throw
     * ClassCastException.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(birthday)
        parcel.writeSerializable(updatedate)
        parcel.writeSerializable(createdate)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the CREATOR name when it rebuilds the object from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<BirthdayGetProperties> {
        override fun createFromParcel(parcel: Parcel): BirthdayGetProperties {
            return BirthdayGetProperties(parcel)
        }

        override fun newArray(size: Int): Array<BirthdayGetProperties?> {
            return arrayOfNulls(size)
        }
    }
}
