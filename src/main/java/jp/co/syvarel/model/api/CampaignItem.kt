/*
 * Describes one prize or product inside a campaign, decoded from JSON by Moshi and carried across
 * Android components as a Parcel. writeToParcel and the private Parcel constructor must stay in
 * step field by field, since a Parcel has no keys and the reader only knows positions.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * キャンペーン商品モデルクラス
 */
@JsonClass(generateAdapter = true)
data class CampaignItem(
    /** ID */
    @Json(name = "id") val id: String,
    /** 色 */
    @Json(name = "color") val color: String,
    /** 順番 */
    @Json(name = "order") val order: Int,
    /** グレード */
    @Json(name = "grade") val grade: String? = null,
    /** くじ */
    @Json(name = "kuji") val kuji: String? = null,
    /** 確率 */
    @Json(name = "probability") val probability: Double? = null,
    /** アイテム名 */
    @Json(name = "item_name") val itemName: String? = null,
    /** キャッチコピー */
    @Json(name = "catch_phrase") val catchPhrase: String? = null,
    /** アイテム画像url */
    @Json(name = "item_image_url") val itemImageUrl: String? = null,
    /** クーポン */
    @Json(name = "coupon") val coupon: CampaignItemCoupon? = null
) : Parcelable {
    /**
     * Nullable strings need no marker because writeString accepts null, while probability and
     * coupon are preceded by a 0/1 flag; for example a null probability writes 0 and the reader
     * skips readDouble.
     */
    private constructor(p: Parcel) :this(
        p.readString()!!,
        p.readString()!!,
        p.readInt(),
        p.readString(),
        p.readString(),
        if (p.readInt() == 0) null else p.readDouble(),
        p.readString(),
        p.readString(),
        p.readString(),
        if (p.readInt() != 0) CampaignItemCoupon.CREATOR.createFromParcel(p) else null
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignItem> = object : Parcelable.Creator<CampaignItem> {
            override fun createFromParcel(parcel: Parcel): CampaignItem = CampaignItem(parcel)

            override fun newArray(size: Int): Array<CampaignItem?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * The write order here defines the layout that the constructor above reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(color)
        dest.writeInt(order)
        dest.writeString(grade)
        dest.writeString(kuji)
        if (probability == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(probability)
        }
        dest.writeString(itemName)
        dest.writeString(catchPhrase)
        dest.writeString(itemImageUrl)
        if (coupon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The coupon writes its own fields in place, so CampaignItemCoupon's CREATOR must read
            // back exactly what this call emits.
            coupon.writeToParcel(dest, flags)
        }
    }
}
