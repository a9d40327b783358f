/*
 * Carries one record with image and link URLs, a date range, display settings and optional flags;
 * it is read from JSON through its adapter and moved between Android components as a Parcel.
 * writeToParcel and FairParcelCreator must stay in lockstep. Each nullable field that is not a
 * string is written as a presence int (1 or 0), followed by its value only when present, and
 * reading consumes the same sequence. Enums travel by constant name and dates as serialized
 * objects.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

/**
 * Only imageUrl, url, startDate and endDate are non-null. order and isPlatinum are var, so they
 * can change after parsing, and a change alters data-class equality and hashCode.
 */
@JsonClass(generateAdapter = true)
data class Fair(
    @Json(name = "id")
    val id: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "image_url")
    val imageUrl: String,
    @Json(name = "url")
    val url: String,
    @Json(name = "target")
    val target: InformationTarget?,
    @Json(name = "start_date")
    val startDate: LocalDateTime,
    @Json(name = "end_date")
    val endDate: LocalDateTime,
    @Json(name = "order")
    var order: Int?,
    @Json(name = "ui_type")
    val uiType: BannerUiType?,
    @Json(name = "age_from")
    val age_from: Int?,
    @Json(name = "age_to")
    val age_to: Int?,
    @Json(name = "indication")
    val indication: Boolean?,
    @Json(name = "bright")
    val bright: Int?,
    @Json(name = "isPlatinum")
    var isPlatinum : Boolean?,
    @Json(name = "discount_rate")
    val discountRate: Int?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    @SuppressWarnings("WeakerAccess")
    class FairParcelCreator : Parcelable.Creator<Fair> {
        /**
         * Arguments are read by position, in exactly the order writeToParcel writes them. The !!
         * on imageUrl and url relies on those strings having been written non-null.
         */
        override fun createFromParcel(input: Parcel): Fair {
            return Fair(
                input.readString(),
                input.readString(),
                input.readString()!!,
                input.readString()!!,
                when (input.readInt()) {
                    // A flag of 0 means null. Any other flag means a constant name follows, and
                    // valueOf throws if that name no longer exists in the enum.
                    0 -> null
                    else -> InformationTarget.valueOf(input.readString()!!)
                },
                input.readSerializable() as LocalDateTime,
                input.readSerializable() as LocalDateTime,
                when (input.readInt()) {
                    0 -> null
                    else -> input.readInt()
                },
                when (input.readInt()) {
                    0 -> null
                    else -> BannerUiType.valueOf(input.readString()!!)
                },
                when (input.readInt()) {
                    0 -> null
                    else -> input.readInt()
                },
                when (input.readInt()) {
                    0 -> null
                    else -> input.readInt()
                },
                when (input.readInt()) {
                    // Booleans are stored as ints, so a stored 1 reads back as true and 0 as
                    // false.
                    0 -> null
                    else -> input.readInt() != 0
                },
                when (input.readInt()) {
                    0 -> null
                    else -> input.readInt()
                },
                when (input.readInt()) {
                    0 -> null
                    else -> input.readInt() != 0
                },
                when (input.readInt()) {
                    0 -> null
                    else -> input.readInt()
                },
            )
        }

        override fun newArray(size: Int): Array<Fair?> {
            return arrayOfNulls<Fair>(size)
        }

    }

    /**
     * Strings are written directly because Parcel records null strings by itself. Other nullable
     * fields use the flag-then-value pattern: an order of 3 writes 1 and then 3, while a null
     * order writes only 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.title)
        out.writeString(this.imageUrl)
        out.writeString(this.url)
        this.target?.let {
            out.writeInt(1)
            out.writeString(it.name)
        } ?: out.writeInt(0)
        // The start and end dates have no presence flag because both are non-null.
        out.writeSerializable(this.startDate)
        out.writeSerializable(this.endDate)
        this.order?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        this.uiType?.let {
            out.writeInt(1)
            out.writeString(it.name)
        } ?: out.writeInt(0)
        this.age_from?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        this.age_to?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        this.indication?.let {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: out.writeInt(0)
        this.bright?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        this.isPlatinum?.let {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: out.writeInt(0)
        this.discountRate?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Fair> = Fair.FairParcelCreator()
    }
}
