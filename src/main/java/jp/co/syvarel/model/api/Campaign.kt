/*
 * Describes a brand campaign with id, title, start and end date-times, an order number and a
 * banner URL, all required. Moshi reads it from JSON, and it travels between Android components as
 * a Parcelable. writeToParcel and CampaignParcelCreator must agree on one field order: three
 * strings, two serialized LocalDateTime values, an int, then the banner string.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class Campaign(
    @Json(name = "id")
    val id: String,
    @Json(name = "brand_id")
    val brandId: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "start_date")
    val startDate: LocalDateTime,
    @Json(name = "end_date")
    val endDate: LocalDateTime,
    @Json(name = "order")
    val order: Int,
    @Json(name = "banner_url")
    val bannerUrl: String
) : Parcelable {
    companion object CREATOR : CampaignParcelCreator()

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(brandId)
            writeString(title)
            writeSerializable(startDate)
            writeSerializable(endDate)
            writeInt(order)
            writeString(bannerUrl)
        }
    }

    open class CampaignParcelCreator : Parcelable.Creator<Campaign> {
        /**
         * Reads the fields in exactly the order writeToParcel wrote them; the !! and the
         * LocalDateTime casts throw if the parcel holds anything else at those positions.
         */
        override fun createFromParcel(parcel: Parcel): Campaign {
            return Campaign(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as LocalDateTime,
                parcel.readSerializable() as LocalDateTime,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Campaign?> {
            return arrayOfNulls<Campaign>(size)
        }
    }
}
