/*
 * A vote post record with a vote string, an update time and a user id, all optional, mapped from
 * JSON keys of the same names and parcelled in field order.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class VotePostProperties(
    @Json(name = "vote")
    val vote: String? = null,
    @Json(name = "updatedate")
    val updatedate: LocalDateTime? = null,
    @Json(name = "userId")
    val userId: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p0: Parcel, p1: Int) {
        // writeString and writeSerializable both accept null, so null fields make the round trip
        // as null without a presence flag.
        p0.writeString(vote)
        p0.writeSerializable(updatedate)
        p0.writeString(userId)
    }

    companion object CREATOR : Parcelable.Creator<VotePostProperties> {
        override fun createFromParcel(p0: Parcel): VotePostProperties {
            // Reads the fields in the exact write order; a null Serializable casts to
            // LocalDateTime? without error.
            return VotePostProperties(
                p0.readString(),
                p0.readSerializable() as LocalDateTime?,
                p0.readString()
            )
        }

        override fun newArray(p0: Int): Array<VotePostProperties?> {
            return arrayOfNulls(p0)
        }
    }
}
