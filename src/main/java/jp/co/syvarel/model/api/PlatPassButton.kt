/*
 * Holds one button entry from the API, which its JSON adapter builds and which Android components
 * pass around as a Parcelable. writeToParcel and ParcelCreator.createFromParcel must mirror each
 * other exactly. Every nullable non-string field is written as a presence flag int (0 absent, 1
 * present) followed by its value. Enums travel as their constant name, the two dates as
 * Serializable objects, and the brand id list as a string list. Any change to field order or
 * encoding has to be made in both places.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import org.threeten.bp.LocalDateTime

/**
 * The url, button_image_url, both dates and brand_id_list are non-null: the JSON adapter throws
 * when they are absent, and the parcel reader asserts them with !!.
 */
@JsonClass(generateAdapter = true)
data class PlatPassButton(
    @Json(name = "id") val id: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "button_image_url") val button_image_url: String,
    @Json(name = "url") val url: String,
    @Json(name = "target") val target: InformationTarget?,
    @Json(name = "start_date") val startDate: LocalDateTime,
    @Json(name = "end_date") val endDate: LocalDateTime,
    @Json(name = "order") val order: Int?,
    @Json(name = "ui_type") val uiType: BannerUiType?,
    @Json(name = "age_from") val age_from: Int?,
    @Json(name = "age_to") val age_to: Int?,
    @Json(name = "indication") val indication: Boolean?,
    @Json(name = "bright") val bright: Int?,
    @Json(name = "isPlatinum") val isPlatinum: Boolean?,
    @Json(name = "brand_id_list") val brand_id_list: List<String>
) : Parcelable {
    /**
     * Returning 0 flags no special contents, such as file descriptors, in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(button_image_url)
        out.writeString(url)
        // A null target writes a single 0, while a set target writes 1 and then its constant name,
        // so the reader knows whether a string follows.
        if (target == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(target.name)
        }
        // Relies on LocalDateTime being Serializable; the reader casts the object back to
        // LocalDateTime.
        out.writeSerializable(startDate)
        out.writeSerializable(endDate)
        if (order == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(order)
        }
        if (uiType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(uiType.name)
        }
        if (age_from == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(age_from)
        }
        if (age_to == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(age_to)
        }
        if (indication == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The boolean is stored as 1 or 0 after the presence flag, so a present false is
            // written as 1 then 0, which differs from an absent value written as a single 0.
            out.writeInt(if (indication) 1 else 0)
        }
        if (bright == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(bright)
        }
        if (isPlatinum == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isPlatinum) 1 else 0)
        }
        // The list is written last, and createStringArrayList reads it back in the same position.
        out.writeStringList(brand_id_list)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlatPassButton> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<PlatPassButton> {
        /**
         * Reads in exactly the order writeToParcel writes. Each flag read decides whether the next
         * value is consumed, so a single mismatch shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel): PlatPassButton {
            val button = PlatPassButton(
                id = parcel.readString(),
                title = parcel.readString(),
                button_image_url = parcel.readString()!!,
                url = parcel.readString()!!,
                target = if (parcel.readInt() == 0) null else {
                    // valueOf throws IllegalArgumentException if the stored name is not a constant
                    // of the enum.
                    InformationTarget.valueOf(parcel.readString()!!)
                },
                startDate = parcel.readSerializable() as LocalDateTime,
                endDate = parcel.readSerializable() as LocalDateTime,
                order = if (parcel.readInt() == 0) null else parcel.readInt(),
                uiType = if (parcel.readInt() == 0) null else {
                    BannerUiType.valueOf(parcel.readString()!!)
                },
                age_from = if (parcel.readInt() == 0) null else parcel.readInt(),
                age_to = if (parcel.readInt() == 0) null else parcel.readInt(),
                indication = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                bright = if (parcel.readInt() == 0) null else parcel.readInt(),
                isPlatinum = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                brand_id_list = parcel.createStringArrayList()!!
            )
            return button
        }

        override fun newArray(size: Int): Array<PlatPassButton?> {
            return arrayOfNulls(size)
        }
    }
}
