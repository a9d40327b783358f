/*
 * Holds one coupon that Moshi decodes from JSON through a generated adapter, with each property
 * bound to its snake_case key by @Json, and carries it across Android parcels by hand.
 * writeToParcel writes every property in a fixed sequence, and
 * CouponParcelCreator.createFromParcel reads the same sequence back into the constructor, so the
 * two lists must stay in lockstep. Enums travel by constant name, the category writes itself
 * inline, and nullable strings rely on writeString(null). Nullable Booleans and Ints are written
 * as a presence flag followed by the value. CREATOR exposes the creator to the Android framework.
 */
package jp.co.syvarel.model.api

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

/**
 * クーポン
 */
@JsonClass(generateAdapter = true)
data class SegmentCoupon(

    /** クーポンID */
    @Json(name = "id")
    val id: String,

    /** クーポン種別 */
    @Json(name = "type")
    val type: CouponType,

    /** クーポン番号表示用 */
    @Json(name = "display_number")
    val displayNumber: String,

    /** クーポン名 */
    @Json(name = "name")
    val name: String,

    /** クーポンについているスタンプ */
    @Json(name = "stamps")
    val stamps: List<CouponStamp>,

    /** ブランドID */
    @Json(name = "brand_id")
    val brandId: String,

    /** 表示タイプ */
    @Json(name = "display_type")
    val displayType: CouponDisplayType,

    /** 並び順 */
    @Json(name = "order")
    val order: Int,

    /** クーポンカテゴリ */
    @Json(name = "category")
    val category: CouponCategory,

    /** クーポンの一行コメント */
    @Json(name = "comment")
    val comment: String,

    /** クーポン注意事項 */
    @Json(name = "terms_of_use")
    val termsOfUse: String,

    /** 他のクーポンとの併用可否 */
    @Json(name = "alone_use")
    val aloneUse: Boolean,

    /** 開始 */
    @Json(name = "start_date")
    val startDate: LocalDateTime,

    /** 終了 */
    @Json(name = "end_date")
    val endDate: LocalDateTime,

    /** 一覧にするか個別に表示するか */
    @Json(name = "show_type")
    val showType: CouponShowType,

    /** 対象アカウント */
    @Json(name = "target_account")
    val targetAccount: CouponTargetAccount,

    /** 特別なクーポン */
    @Json(name = "is_special")
    val isSpecial: Boolean,

    /** クーポン画像URL */
    @Json(name = "image_url")
    val imageUrl: String,

    /** メイン画像URL */
    @Json(name = "main_image_url")
    val mainImageUrl: String,

    /** メイン画像サムネイルURL */
    @Json(name = "main_image_thumb_url")
    val mainImageThumbUrl: String,

    /** 使用前金額 */
    @Json(name = "before_price")
    val beforePrice: String? = null,

    /** 使用前金額(税) */
    @Json(name = "before_price_tax")
    val beforePriceTax: String? = null,

    /** 使用後金額 */
    @Json(name = "after_price")
    val afterPrice: String? = null,

    /** 使用後金額(税) */
    @Json(name = "after_price_tax")
    val afterPriceTax: String? = null,

    /** 使用前金額(税抜) */
    @Json(name = "before_price_without_tax")
    val beforePriceWithoutTax: String? = null,

    /** 使用前金額(税込) */
    @Json(name = "before_price_with_tax")
    val beforePriceWithTax: String? = null,

    /** 使用後金額(税抜) */
    @Json(name = "after_price_without_tax")
    val afterPriceWithoutTax: String? = null,

    /** 使用後金額(税込) */
    @Json(name = "after_price_with_tax")
    val afterPriceWithTax: String? = null,

    /** 割引金額 */
    @Json(name = "discount_price")
    val discountPrice: String? = null,

    /** アプリ決済でクーポンを隠すか */
    @Json(name = "is_app_payment_invisible")
    val isAppPaymentInvisible: Boolean?,

    /** 1回のみ使える */
    @Json(name = "is_onetime")
    val isOnetime: Boolean?,

    /** 使用管理フラグ */
    @Json(name = "is_usedmanagement")
    val isUsedmanagement: Boolean?,

    /** 最大注文数 */
    @Json(name = "max_order_quantity")
    val maxOrderQuantity: String?,

    /** チャンネル */
    @Json(name = "channel")
    val channel: String? = null,

    /** アプリでクーポンを隠すか */
    @Json(name = "is_app_invisible")
    val is_app_invisible: Boolean? = null,

    /** クレジットカードがないと使えないクーポン */
    @Json(name = "is_creditcard_only")
    val is_creditcard_only: Boolean? = null,

    /** 初回注文のみ利用可能 */
    @Json(name = "is_first_order_only")
    val is_first_order_only: Boolean? = null,

    /** 商品のSKU */
    @Json(name = "sku")
    val sku: String? = null,

    /** 割引率 */
    @Json(name = "discount_rate")
    val discount_rate: Int? = null,

    /** 最大商品数 デフォルトはnull */
    @Json(name = "max_product")
    val maxProduct: Int? = null,

    /** これから何日先まで使えるクーポンか デフォルトnull */
    @Json(name = "next_available_days")
    val nextAvailableDays: Int? = null,

    /** 税抜かどうか */
    @Json(name = "is_tax_excluded")
    val isTaxExcluded: Boolean?

) : Parcelable {
    // Returning 0 declares that the parcel carries no special objects such as file descriptors.
    override fun describeContents() = 0

    // The write order here is the contract with createFromParcel. If a property is added, removed
    // or moved on only one side, every later read lands on the wrong bytes.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // Enums are written by constant name. Renaming a constant makes the reader's valueOf throw
        // IllegalArgumentException for a parcel holding the old name.
        out.writeString(type.name)
        out.writeString(displayNumber)
        out.writeString(name)
        // The count goes ahead of the names so the reader knows how many strings to take. For
        // example, two stamps are written as 2 followed by two names, and an empty list as just 0.
        out.writeInt(stamps.size)
        for (stamp in stamps) {
            out.writeString(stamp.name)
        }
        out.writeString(brandId)
        out.writeString(displayType.name)
        out.writeInt(order)
        // The category appends its own bytes here, between order and comment, so the reader must
        // invoke the category creator at exactly this point.
        category.writeToParcel(out, flags)
        out.writeString(comment)
        out.writeString(termsOfUse)
        // Non-null Booleans are stored as ints, with true as 1 and false as 0.
        out.writeInt(if (aloneUse) 1 else 0)
        // LocalDateTime goes through Java serialization. The reader must cast the result of
        // readSerializable back to LocalDateTime.
        out.writeSerializable(startDate)
        out.writeSerializable(endDate)
        out.writeString(showType.name)
        out.writeString(targetAccount.name)
        out.writeInt(if (isSpecial) 1 else 0)
        out.writeString(imageUrl)
        out.writeString(mainImageUrl)
        out.writeString(mainImageThumbUrl)
        // Nullable strings need no presence flag, because writeString accepts null and readString
        // returns it as null.
        out.writeString(beforePrice)
        out.writeString(beforePriceTax)
        out.writeString(afterPrice)
        out.writeString(afterPriceTax)
        out.writeString(beforePriceWithoutTax)
        out.writeString(beforePriceWithTax)
        out.writeString(afterPriceWithoutTax)
        out.writeString(afterPriceWithTax)
        out.writeString(discountPrice)
        // A nullable Boolean takes a flag int, then the value only when present. null is written
        // as [0], false as [1, 0] and true as [1, 1], so a field occupies one or two ints.
        if (isAppPaymentInvisible == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isAppPaymentInvisible) 1 else 0)
        }
        if (isOnetime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isOnetime) 1 else 0)
        }
        if (isUsedmanagement == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isUsedmanagement) 1 else 0)
        }
        // maxOrderQuantity is a String?, so it goes through plain writeString rather than the flag
        // scheme.
        out.writeString(maxOrderQuantity)
        out.writeString(channel)
        if (is_app_invisible == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (is_app_invisible) 1 else 0)
        }
        if (is_creditcard_only == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (is_creditcard_only) 1 else 0)
        }
        if (is_first_order_only == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (is_first_order_only) 1 else 0)
        }
        out.writeString(sku)
        // Nullable Ints use the same flag scheme, which keeps a real 0 apart from null. A rate of
        // 15 is written as [1, 15], 0 as [1, 0] and null as [0].
        if (discount_rate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(discount_rate)
        }
        if (maxProduct == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(maxProduct)
        }
        if (nextAvailableDays == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(nextAvailableDays)
        }
        // Same flag-then-value layout as the other nullable Booleans, written with when instead of
        // if.
        when (isTaxExcluded) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(if (isTaxExcluded) 1 else 0)
            }
        }
    }

    // Rebuilds a SegmentCoupon by reading fields in exactly the order writeToParcel wrote them.
    class CouponParcelCreator : Parcelable.Creator<SegmentCoupon> {
        @Suppress("ComplexMethod")
        override fun createFromParcel(parcel: Parcel): SegmentCoupon {
            // The !! on required strings throws NullPointerException if a null was read, so the
            // parcel must have been produced by writeToParcel above.
            val couponId = parcel.readString()!!
            val couponType = CouponType.valueOf(parcel.readString()!!)
            val displayNumber = parcel.readString()!!
            val couponName = parcel.readString()!!
            // The stored count presizes the list and bounds the loop. A count of 0 yields an empty
            // list without reading any names.
            val stampCount = parcel.readInt()
            val stamps = ArrayList<CouponStamp>(stampCount)
            for (i in 0 until stampCount) {
                // Each stamp name must match a CouponStamp constant, or valueOf throws.
                stamps.add(CouponStamp.valueOf(parcel.readString()!!))
            }
            val brandId = parcel.readString()!!
            val displayType = CouponDisplayType.valueOf(parcel.readString()!!)
            val order = parcel.readInt()
            // This looks up CouponCategory's Parcelable.Creator and consumes exactly the bytes
            // that category.writeToParcel appended at the matching position.
            val category = parcelableCreator<CouponCategory>().createFromParcel(parcel)
            val comment = parcel.readString()!!
            val termsOfUse = parcel.readString()!!
            // Any nonzero int reads back as true, which matches the writer's 1/0 encoding.
            val aloneUse = parcel.readInt() != 0
            // This cast throws ClassCastException if the serialized object is not a LocalDateTime.
            val startDate = parcel.readSerializable() as LocalDateTime
            val endDate = parcel.readSerializable() as LocalDateTime
            val showType = CouponShowType.valueOf(parcel.readString()!!)
            val targetAccount = CouponTargetAccount.valueOf(parcel.readString()!!)
            val isSpecial = parcel.readInt() != 0
            val imageUrl = parcel.readString()!!
            val mainImageUrl = parcel.readString()!!
            val mainImageThumbUrl = parcel.readString()!!
            // The optional price strings are read without !!, so a written null comes back as
            // null.
            val beforePrice = parcel.readString()
            val beforePriceTax = parcel.readString()
            val afterPrice = parcel.readString()
            val afterPriceTax = parcel.readString()
            val beforePriceWithoutTax = parcel.readString()
            val beforePriceWithTax = parcel.readString()
            val afterPriceWithoutTax = parcel.readString()
            val afterPriceWithTax = parcel.readString()
            val discountPrice = parcel.readString()
            // The flag is read first, and the value int is read only when the flag is nonzero. A
            // null therefore consumes one int and leaves the next field's data in place. Reading
            // [1, 0] gives false.
            val isAppPaymentInvisible = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isOnetime = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isUsedManagement = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // This is read as a plain string, matching the writer's writeString for
            // maxOrderQuantity.
            val maxOrderQuantity = parcel.readString()
            val channel = parcel.readString()
            val isAppInvisible = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isCreditCardOnly = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isFirstOrderOnly = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val sku = parcel.readString()
            // For nullable Ints, [0] gives null and [1, 15] gives 15. The second readInt runs only
            // in the else branch.
            val discountRate = if (parcel.readInt() == 0) null else parcel.readInt()
            val maxProduct = if (parcel.readInt() == 0) null else parcel.readInt()
            val nextAvailableDays = if (parcel.readInt() == 0) null else parcel.readInt()
            // The when on the flag mirrors the writer's when. Flag 0 gives null, and any other
            // flag reads one more int as the Boolean.
            val isTaxExcluded = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            }
            // Named arguments map the local names onto the property names, such as
            // isUsedManagement to isUsedmanagement and isAppInvisible to is_app_invisible. Because
            // of this, the order of the reads above matters but the order of these arguments does
            // not.
            return SegmentCoupon(
                id = couponId,
                type = couponType,
                displayNumber = displayNumber,
                name = couponName,
                stamps = stamps,
                brandId = brandId,
                displayType = displayType,
                order = order,
                category = category,
                comment = comment,
                termsOfUse = termsOfUse,
                aloneUse = aloneUse,
                startDate = startDate,
                endDate = endDate,
                showType = showType,
                targetAccount = targetAccount,
                isSpecial = isSpecial,
                imageUrl = imageUrl,
                mainImageUrl = mainImageUrl,
                mainImageThumbUrl = mainImageThumbUrl,
                beforePrice = beforePrice,
                beforePriceTax = beforePriceTax,
                afterPrice = afterPrice,
                afterPriceTax = afterPriceTax,
                beforePriceWithoutTax = beforePriceWithoutTax,
                beforePriceWithTax = beforePriceWithTax,
                afterPriceWithoutTax = afterPriceWithoutTax,
                afterPriceWithTax = afterPriceWithTax,
                discountPrice = discountPrice,
                isAppPaymentInvisible = isAppPaymentInvisible,
                isOnetime = isOnetime,
                isUsedmanagement = isUsedManagement,
                maxOrderQuantity = maxOrderQuantity,
                channel = channel,
                is_app_invisible = isAppInvisible,
                is_creditcard_only = isCreditCardOnly,
                is_first_order_only = isFirstOrderOnly,
                sku = sku,
                discount_rate = discountRate,
                maxProduct = maxProduct,
                nextAvailableDays = nextAvailableDays,
                isTaxExcluded = isTaxExcluded
            )
        }

        /**
         * Returns a null-filled array of the requested length, which the framework uses when
         * unparceling typed arrays of this class.
         */
        override fun newArray(size: Int): Array<SegmentCoupon?> {
            return arrayOfNulls(size)
        }
    }

    // Parcelable requires a static field named CREATOR. @JvmField publishes the property as that
    // field on SegmentCoupon rather than as a getter on the companion.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SegmentCoupon> = CouponParcelCreator()
    }
}
