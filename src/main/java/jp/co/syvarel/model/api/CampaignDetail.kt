/*
 * Holds one campaign's detail as decoded from JSON through Moshi's generated adapter, and flattens
 * it into an Android Parcel so it can be passed between components. writeToParcel and the private
 * Parcel constructor form a pair: the constructor reads back exactly the sequence the writer
 * emits, including nested CampaignItem records, so both must be changed together.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

/**
 * キャンペーン(詳細)モデルクラス
 */
@JsonClass(generateAdapter = true)
data class CampaignDetail(
    /** ID */
    @Json(name = "id") val id: String,
    /** ブランドID */
    @Json(name = "brand_id") val brandId: String,
    /** タイトル */
    @Json(name = "title") val title: String,
    /** 説明 */
    @Json(name = "description") val description: String,
    /** キャンペーンタイプ */
    @Json(name = "campaign_type") val campaignType: CampaignType,
    /** 開始日時 */
    @Json(name = "start_date") val startDate: LocalDateTime,
    /** 終了日時 */
    @Json(name = "end_date") val endDate: LocalDateTime,
    /** 画像url */
    @Json(name = "image_url") val imageUrl: String,
    /** キャンペーン商品 */
    @Json(name = "campaign_items") val campaignItems: List<CampaignItem>,
    /** ガチャの種類 */
    @Json(name = "gacha_type") val gachaType: GachaType? = null
) : Parcelable {
    /**
     * Reads fields in the writer's order; each !! throws if a required string comes back null, and
     * valueOf throws when the stored enum name no longer matches a constant.
     */
    private constructor(p: Parcel) :this(
        p.readString()!!,
        p.readString()!!,
        p.readString()!!,
        p.readString()!!,
        CampaignType.valueOf(p.readString()!!),
        p.readSerializable() as LocalDateTime,
        p.readSerializable() as LocalDateTime,
        p.readString()!!,
        p.readInt().let { size ->
            ArrayList<CampaignItem>(size).also { l ->
                repeat(size) {
                    // Each item consumes its own span of the parcel, so the count read just above
                    // decides how many records are taken.
                    l.add(CampaignItem.CREATOR.createFromParcel(p))
                }
            }
        },
        if (p.readInt() == 0) null else GachaType.valueOf(p.readString()!!)
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignDetail> = object : Parcelable.Creator<CampaignDetail> {
            override fun createFromParcel(parcel: Parcel): CampaignDetail = CampaignDetail(parcel)

            override fun newArray(size: Int): Array<CampaignDetail?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(brandId)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(campaignType.name)
        dest.writeSerializable(startDate)
        dest.writeSerializable(endDate)
        dest.writeString(imageUrl)
        // 件数の後に各商品を書き込む
        dest.writeInt(campaignItems.size)
        for (item in campaignItems) {
            item.writeToParcel(dest, flags)
        }
        // A 0/1 marker precedes the optional name; for example a null gachaType writes only 0, and
        // the reader then does not read a string.
        if (gachaType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(gachaType.name)
        }
    }
}
