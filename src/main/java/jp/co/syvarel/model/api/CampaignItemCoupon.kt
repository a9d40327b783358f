/*
 * Holds one campaign coupon that a Moshi-generated adapter decodes from JSON and that is passed
 * between Android components as a Parcelable with hand-written serialization. writeToParcel writes
 * every field in a fixed order, and ParcelCreator reads them back in exactly that order, so the
 * two must be changed together. Enum fields travel as their constant names, stamps travel as a
 * count followed by names, and the category delegates to its own Parcelable code.
 */
package jp.co.syvarel.model.api

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class CampaignItemCoupon(
    /** クーポンID */
    @Json(name = "id")
    val id: String,
    /** ブランドID */
    @Json(name = "brand_id")
    val brandId: String,
    /** クーポン種別 */
    @Json(name = "type")
    val type: CouponType,
    /** クーポン名 */
    @Json(name = "name")
    val name: String,
    /** [CouponStamp] 配列 */
    @Json(name = "stamps")
    val stamps: List<CouponStamp>,
    /** コメント */
    @Json(name = "comment")
    val comment: String,
    /** クーポン利用規約 */
    @Json(name = "terms_of_use")
    val termsOfUse: String,
    /** 単独使用かどうか */
    @Json(name = "alone_use")
    val aloneUse: Boolean,
    /** 表示タイプ */
    @Json(name = "show_type")
    val showType: CouponShowType,
    /** 対象アカウント */
    @Json(name = "target_account")
    val targetAccount: CouponTargetAccount,
    /** 表示種別 */
    @Json(name = "display_type")
    val displayType: CouponDisplayType,
    /** 並び順 */
    @Json(name = "order")
    val order: Int,
    /** クーポン表示番号 */
    @Json(name = "display_number")
    val displayNumber: String,
    /** [CouponCategory] */
    @Json(name = "category")
    val category: CouponCategory,
    /** 利用開始日 */
    @Json(name = "start_date")
    val startDate: LocalDateTime,
    /** 利用終了日 */
    @Json(name = "end_date")
    val endDate: LocalDateTime,
    /** 画像のURL */
    @Json(name = "image_url")
    val imageUrl: String,
    /** クーポン値引き前の値段 */
    @Json(name = "before_price")
    val beforePrice: String? = null,
    /** クーポン値引き後の値段 */
    @Json(name = "after_price")
    val afterPrice: String? = null
) : Parcelable {
    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(brandId)
        // Stored by constant name, so the reader's valueOf throws if the name is not a constant of
        // the enum.
        out.writeString(type.name)
        out.writeString(name)
        // 件数の後に各スタンプ名を書き込む
        out.writeInt(stamps.size)
        for (stamp in stamps) {
            out.writeString(stamp.name)
        }
        out.writeString(comment)
        out.writeString(termsOfUse)
        // Booleans are written as 1 or 0, and the reader treats any non-zero value as true.
        out.writeInt(if (aloneUse) 1 else 0)
        out.writeString(showType.name)
        out.writeString(targetAccount.name)
        out.writeString(displayType.name)
        out.writeInt(order)
        out.writeString(displayNumber)
        // Category fields are written inline here and read back through the kotlinx.parcelize
        // creator for CouponCategory.
        category.writeToParcel(out, flags)
        // Dates go through Java serialization and are cast back to LocalDateTime on read.
        out.writeSerializable(startDate)
        out.writeSerializable(endDate)
        out.writeString(imageUrl)
        // Nullable prices are written as they are, and readString returns null for them on the
        // reader side.
        out.writeString(beforePrice)
        out.writeString(afterPrice)
    }

    class ParcelCreator : Parcelable.Creator<CampaignItemCoupon> {
        /**
         * The !! asserts that every required string is present and throws if one reads as null.
         */
        override fun createFromParcel(parcel: Parcel) = CampaignItemCoupon(
            id = parcel.readString()!!,
            brandId = parcel.readString()!!,
            type = CouponType.valueOf(parcel.readString()!!),
            name = parcel.readString()!!,
            stamps = List(parcel.readInt()) { CouponStamp.valueOf(parcel.readString()!!) },
            comment = parcel.readString()!!,
            termsOfUse = parcel.readString()!!,
            aloneUse = parcel.readInt() != 0,
            showType = CouponShowType.valueOf(parcel.readString()!!),
            targetAccount = CouponTargetAccount.valueOf(parcel.readString()!!),
            displayType = CouponDisplayType.valueOf(parcel.readString()!!),
            order = parcel.readInt(),
            displayNumber = parcel.readString()!!,
            category = parcelableCreator<CouponCategory>().createFromParcel(parcel),
            startDate = parcel.readSerializable() as LocalDateTime,
            endDate = parcel.readSerializable() as LocalDateTime,
            imageUrl = parcel.readString()!!,
            beforePrice = parcel.readString(),
            afterPrice = parcel.readString()
        )

        override fun newArray(size: Int): Array<CampaignItemCoupon?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignItemCoupon> = ParcelCreator()
    }
}
