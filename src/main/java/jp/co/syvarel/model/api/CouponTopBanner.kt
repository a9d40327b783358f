/*
 * Holds one coupon top banner, decoded from JSON by Moshi and passed between Android components as
 * a Parcelable. writeToParcel writes the fields in a fixed order, and CouponTopBannerCreator reads
 * them back in that same order, so adding or reordering a field means changing both. Enums travel
 * as their constant name and come back through valueOf. Dates travel as Serializable.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class CouponTopBanner(
        @Json(name = "id") val id: String,
        @Json(name = "type") val type: CouponTopBannerType,
        @Json(name = "push_target") val pushTarget: InformationPushTarget,
        @Json(name = "start_date") val startDate: LocalDateTime,
        @Json(name = "end_date") val endDate: LocalDateTime,
        @Json(name = "order") val order: Int,
        @Json(name = "image_url") val imageUrl: String,
        @Json(name = "brand_id") val brandId: String? = null,
        @Json(name = "url") val url: String? = null,
        @Json(name = "target") val target: InformationTarget? = null,
        @Json(name = "campaign_id") val campaignId: String? = null,
        @Json(name = "coupon_id") val couponId: String? = null
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CouponTopBanner> = CouponTopBannerCreator()
    }

    class CouponTopBannerCreator : Parcelable.Creator<CouponTopBanner> {
        override fun createFromParcel(`in`: Parcel): CouponTopBanner {
            // Each read must match the matching write in writeToParcel. The non-null assertions
            // throw if a required string comes back null, and valueOf throws on an unknown enum
            // name.
            return CouponTopBanner(
                    `in`.readString()!!,
                    CouponTopBannerType.valueOf(`in`.readString()!!),
                    InformationPushTarget.valueOf(`in`.readString()!!),
                    `in`.readSerializable() as LocalDateTime,
                    `in`.readSerializable() as LocalDateTime,
                    `in`.readInt(),
                    `in`.readString()!!,
                    `in`.readString(),
                    `in`.readString(),
                    if (`in`.readInt() == 0) null else InformationTarget.valueOf(`in`.readString()!!),
                    `in`.readString(),
                    `in`.readString()
            )
        }

        override fun newArray(size: Int): Array<CouponTopBanner?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type.name)
        out.writeString(pushTarget.name)
        out.writeSerializable(startDate)
        out.writeSerializable(endDate)
        out.writeInt(order)
        out.writeString(imageUrl)
        out.writeString(brandId)
        out.writeString(url)

        // target is the only nullable field that gets a presence flag, 0 for null and 1 for
        // present. The creator checks that flag before calling valueOf, while the nullable strings
        // rely on readString giving back null.
        if (target == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(target.name)
        }

        out.writeString(campaignId)
        out.writeString(couponId)
    }
}
