package app.coupon5

import android.os.Parcel
import android.os.Parcelable
import datetime.DateTime
import jp.co.syvarel.model.api.CouponCategory
import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.api.CouponStamp
import jp.co.syvarel.model.api.CouponTargetAccount
import jp.co.syvarel.model.api.CouponType

sealed class Coupon {

    /**
     * Immutable coupon record that can be passed through an Android Parcel. equals, hashCode and
     * toString are written out by hand below and replace the ones the data class would generate. A
     * new constructor property must therefore be added to each of them and to both parcel methods.
     */
    data class Segment(
        val id: String,

        /* セグメントに紐づく表示用クーポン番号 */
        val displayNumber: String,

        /* セグメントの名称 */
        override val name: String,
        override val stamps: List<CouponStamp>,

        /* ブランドID */
        val brandId: String,

        /* 表示タイプ */
        override val displayType: CouponDisplayType,

        /* 表示順序 */
        override val order: Int,

        override val category: CouponCategory,

        override val comment: String,

        override val termsOfUse: String,

        override val aloneUse: Boolean,

        override val startDate: DateTime,

        override val endDate: DateTime,

        override val showType: CouponShowType,

        override val targetAccount: CouponTargetAccount,


        /* クーポン画像 */
        val imageUrl: String,

        /* メイン画像 */
        val mainImageUrl: String,

        /* メイン画像のサムネイル */
        val mainImageThumbUrl: String,

        /* 変更前価格 */
        val beforePrice: String?,

        val beforePriceTax: String?,

        /* 変更後価格 */
        val afterPrice: String?,

        val afterPriceTax: String?,

        /* 変更前価格（税別） */
        val beforePriceWithoutTax: String?,

        /* 変更前価格（税込） */
        val beforePriceWithTax: String?,

        /* 変更後価格（税別） */
        val afterPriceWithoutTax: String?,

        /* 変更後価格（税込） */
        val afterPriceWithTax: String?,

        /* 値引き額 */
        val discountPrice: String?,

        val isAppPaymentInvisible: Boolean?,

        val isOnetime: Boolean?,

        val isUsedmanagement: Boolean?,
        /* 最大注文数 */
        val maxOrderQuantity: String?,

        override val type: CouponType,

        val isSpecial: Boolean,

        /* クーポンが適用される対象のチャネル */
        val channel: String?,

        /* アプリ利用不可フラグ */
        val is_app_invisible: Boolean?,

        /* クレジットカードでのみクーポン利用可能*/
        val is_creditcard_only: Boolean?,

        /* 初回注文のみクーポン利用可能*/
        val is_first_order_only: Boolean?,

        val sku: String?,

        /* 割引率 */
        val discount_rate: Int?,

        val maxProduct: Int?,

        val nextAvailableDays: Int?,

        val isTaxExcluded: Boolean
    ) : Coupon(), Parcelable {

        // These overrides hold no state of their own; each returns one constructor property. They
        // take part in equality, hashing and parceling only through that property; for instance,
        // summary returns id.
        override val title: String?
            get() = imageUrl
        override val note: String?
            get() = brandId
        override val code: String?
            get() = maxOrderQuantity
        override val issueLimit: Int?
            get() = maxProduct
        override val visibleFlag: Boolean?
            get() = is_app_invisible
        override val discountAmount: Int?
            get() = discount_rate
        override val pinnedFlag: Boolean?
            get() = isUsedmanagement
        override val description: String
            get() = mainImageUrl
        override val imageKey: String?
            get() = discountPrice

        override val url: String?
            get() = beforePriceWithTax
        override val priority: Int?
            get() = nextAvailableDays

        override val footer: String?
            get() = displayNumber

        override val keyword: String?
            get() = channel
        override val couponId: String?
            get() = afterPriceWithTax
        override val summary: String?
            get() = id
        override val label: String?
            get() = afterPriceWithoutTax
        override val isUsable: Boolean
            get() = isSpecial
        override val isRepeatable: Boolean
            get() = isTaxExcluded
        override val limitedFlag: Boolean?
            get() = is_creditcard_only
        override val expiredFlag: Boolean?
            get() = is_first_order_only
        override val newFlag: Boolean?
            get() = isOnetime

        // Zero means the parcel carries no file descriptors.
        override fun describeContents(): Int {
            return 0
        }

        // Compares all 42 constructor properties, so two segments that differ only in one flag or
        // price string are unequal. This must stay in step with hashCode so that equal objects
        // hash alike.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Segment) return false

            if (id != other.id) return false
            if (displayNumber != other.displayNumber) return false
            if (name != other.name) return false
            if (stamps != other.stamps) return false
            if (brandId != other.brandId) return false
            if (displayType != other.displayType) return false
            if (order != other.order) return false
            if (category != other.category) return false
            if (comment != other.comment) return false
            if (termsOfUse != other.termsOfUse) return false
            if (aloneUse != other.aloneUse) return false
            if (startDate != other.startDate) return false
            if (endDate != other.endDate) return false
            if (showType != other.showType) return false
            if (targetAccount != other.targetAccount) return false
            if (imageUrl != other.imageUrl) return false
            if (mainImageUrl != other.mainImageUrl) return false
            if (mainImageThumbUrl != other.mainImageThumbUrl) return false
            if (beforePrice != other.beforePrice) return false
            if (beforePriceTax != other.beforePriceTax) return false
            if (afterPrice != other.afterPrice) return false
            if (afterPriceTax != other.afterPriceTax) return false
            if (beforePriceWithoutTax != other.beforePriceWithoutTax) return false
            if (beforePriceWithTax != other.beforePriceWithTax) return false
            if (afterPriceWithoutTax != other.afterPriceWithoutTax) return false
            if (afterPriceWithTax != other.afterPriceWithTax) return false
            if (discountPrice != other.discountPrice) return false
            if (isAppPaymentInvisible != other.isAppPaymentInvisible) return false
            if (isOnetime != other.isOnetime) return false
            if (isUsedmanagement != other.isUsedmanagement) return false
            if (maxOrderQuantity != other.maxOrderQuantity) return false
            if (type != other.type) return false
            if (isSpecial != other.isSpecial) return false
            if (channel != other.channel) return false
            if (is_app_invisible != other.is_app_invisible) return false
            if (is_creditcard_only != other.is_creditcard_only) return false
            if (is_first_order_only != other.is_first_order_only) return false
            if (sku != other.sku) return false
            if (discount_rate != other.discount_rate) return false
            if (maxProduct != other.maxProduct) return false
            if (nextAvailableDays != other.nextAvailableDays) return false
            if (isTaxExcluded != other.isTaxExcluded) return false
            return true
        }

        // Standard multiply-by-31 fold over the same properties that equals checks, in the same
        // order, and Int overflow simply wraps. Booleans add 1 or 0 and a null nullable adds 0, so
        // a null and a value whose hash is 0 collide, which the contract allows.
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = result * 31 + displayNumber.hashCode()
            result = result * 31 + name.hashCode()
            result = result * 31 + stamps.hashCode()
            result = result * 31 + brandId.hashCode()
            result = result * 31 + displayType.hashCode()
            result = result * 31 + order.hashCode()
            result = result * 31 + category.hashCode()
            result = result * 31 + comment.hashCode()
            result = result * 31 + termsOfUse.hashCode()
            result = result * 31 + (if (aloneUse) 1 else 0)
            result = result * 31 + startDate.hashCode()
            result = result * 31 + endDate.hashCode()
            result = result * 31 + showType.hashCode()
            result = result * 31 + targetAccount.hashCode()
            result = result * 31 + imageUrl.hashCode()
            result = result * 31 + mainImageUrl.hashCode()
            result = result * 31 + mainImageThumbUrl.hashCode()
            result = result * 31 + (beforePrice?.hashCode() ?: 0)
            result = result * 31 + (beforePriceTax?.hashCode() ?: 0)
            result = result * 31 + (afterPrice?.hashCode() ?: 0)
            result = result * 31 + (afterPriceTax?.hashCode() ?: 0)
            result = result * 31 + (beforePriceWithoutTax?.hashCode() ?: 0)
            result = result * 31 + (beforePriceWithTax?.hashCode() ?: 0)
            result = result * 31 + (afterPriceWithoutTax?.hashCode() ?: 0)
            result = result * 31 + (afterPriceWithTax?.hashCode() ?: 0)
            result = result * 31 + (discountPrice?.hashCode() ?: 0)
            result = result * 31 + (isAppPaymentInvisible?.hashCode() ?: 0)
            result = result * 31 + (isOnetime?.hashCode() ?: 0)
            result = result * 31 + (isUsedmanagement?.hashCode() ?: 0)
            result = result * 31 + (maxOrderQuantity?.hashCode() ?: 0)
            result = result * 31 + type.hashCode()
            result = result * 31 + (if (isSpecial) 1 else 0)
            result = result * 31 + (channel?.hashCode() ?: 0)
            result = result * 31 + (is_app_invisible?.hashCode() ?: 0)
            result = result * 31 + (is_creditcard_only?.hashCode() ?: 0)
            result = result * 31 + (is_first_order_only?.hashCode() ?: 0)
            result = result * 31 + (sku?.hashCode() ?: 0)
            result = result * 31 + (discount_rate?.hashCode() ?: 0)
            result = result * 31 + (maxProduct?.hashCode() ?: 0)
            result = result * 31 + (nextAvailableDays?.hashCode() ?: 0)
            result = result * 31 + (if (isTaxExcluded) 1 else 0)
            return result
        }

        // Lists every property, including URLs and prices, so the output can be long.
        override fun toString(): String {
            return "Segment(" +
                    "id=$id, " +
                    "displayNumber=$displayNumber, " +
                    "name=$name, " +
                    "stamps=$stamps, " +
                    "brandId=$brandId, " +
                    "displayType=$displayType, " +
                    "order=$order, " +
                    "category=$category, " +
                    "comment=$comment, " +
                    "termsOfUse=$termsOfUse, " +
                    "aloneUse=$aloneUse, " +
                    "startDate=$startDate, " +
                    "endDate=$endDate, " +
                    "showType=$showType, " +
                    "targetAccount=$targetAccount, " +
                    "imageUrl=$imageUrl, " +
                    "mainImageUrl=$mainImageUrl, " +
                    "mainImageThumbUrl=$mainImageThumbUrl, " +
                    "beforePrice=$beforePrice, " +
                    "beforePriceTax=$beforePriceTax, " +
                    "afterPrice=$afterPrice, " +
                    "afterPriceTax=$afterPriceTax, " +
                    "beforePriceWithoutTax=$beforePriceWithoutTax, " +
                    "beforePriceWithTax=$beforePriceWithTax, " +
                    "afterPriceWithoutTax=$afterPriceWithoutTax, " +
                    "afterPriceWithTax=$afterPriceWithTax, " +
                    "discountPrice=$discountPrice, " +
                    "isAppPaymentInvisible=$isAppPaymentInvisible, " +
                    "isOnetime=$isOnetime, " +
                    "isUsedmanagement=$isUsedmanagement, " +
                    "maxOrderQuantity=$maxOrderQuantity, " +
                    "type=$type, " +
                    "isSpecial=$isSpecial, " +
                    "channel=$channel, " +
                    "is_app_invisible=$is_app_invisible, " +
                    "is_creditcard_only=$is_creditcard_only, " +
                    "is_first_order_only=$is_first_order_only, " +
                    "sku=$sku, " +
                    "discount_rate=$discount_rate, " +
                    "maxProduct=$maxProduct, " +
                    "nextAvailableDays=$nextAvailableDays, " +
                    "isTaxExcluded=$isTaxExcluded" +
                    ")"

        }

        // The write order here is the wire format. createFromParcel reads the same sequence with
        // no tags or lengths, so moving, adding or dropping one write shifts every field after it
        // and breaks reading of any parcel written in the other order.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeString(displayNumber)

            out.writeString(name)
            // Stamps go out as a count followed by each enum constant's name; an empty list writes
            // just 0.
            out.writeInt(stamps.size)
            for (stamp in stamps) {
                out.writeString(stamp.name)
            }
            out.writeString(brandId)
            // Enums are written by name and restored with valueOf, so renaming a constant makes
            // earlier parcels fail to read.
            out.writeString(displayType.name)
            out.writeInt(order)
            // CouponCategory writes itself, and the matching read is CouponCategory.CREATOR. Its
            // layout sits in the middle of this one, so both sides must keep it at this position.
            category.writeToParcel(out, flags)
            out.writeString(comment)
            out.writeString(termsOfUse)
            out.writeInt(if (aloneUse) 1 else 0)
            // DateTime goes through Java serialization and is cast back on read.
            out.writeSerializable(startDate)
            out.writeSerializable(endDate)
            out.writeString(showType.name)
            out.writeString(targetAccount.name)
            out.writeString(imageUrl)
            out.writeString(mainImageUrl)
            out.writeString(mainImageThumbUrl)
            out.writeString(beforePrice)
            out.writeString(beforePriceTax)
            out.writeString(afterPrice)
            out.writeString(afterPriceTax)
            out.writeString(beforePriceWithoutTax)
            out.writeString(beforePriceWithTax)
            out.writeString(afterPriceWithoutTax)
            out.writeString(afterPriceWithTax)
            out.writeString(discountPrice)
            // Nullable values are written as a presence flag followed by the value
            if (isAppPaymentInvisible == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (isAppPaymentInvisible) 1 else 0)
            }
            // Example: isOnetime = false writes 1 then 0, while isOnetime = null writes only 0.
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
            out.writeString(maxOrderQuantity)
            out.writeString(type.name)
            out.writeInt(if (isSpecial) 1 else 0)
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
            // Example: discount_rate = 15 writes 1 then 15. Without the flag, a null could not be
            // told apart from a stored value.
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
            out.writeInt(if (isTaxExcluded) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Segment> = SegmentCreator()
        }

        class SegmentCreator() : Parcelable.Creator<Segment> {
            override fun createFromParcel(`in`: Parcel): Segment {
                // Every non-null String property is read with !!. A null in one of these slots
                // throws NullPointerException instead of building a Segment.
                val id = `in`.readString()!!
                val displayNumber = `in`.readString()!!
                val name = `in`.readString()!!
                val stampCount = `in`.readInt()
                // The list is presized to the written count, and a count of 0 yields an empty
                // list. Each name must match a CouponStamp constant or valueOf throws
                // IllegalArgumentException.
                val stamps = ArrayList<CouponStamp>(stampCount).also {
                    for (i in 0 until stampCount) it.add(
                        CouponStamp.valueOf(`in`.readString()!!)
                    )
                }
                val brandId = `in`.readString()!!
                val displayType = CouponDisplayType.valueOf(`in`.readString()!!)
                val order = `in`.readInt()
                // Must come right after order, matching where writeToParcel delegates to category.
                val category = CouponCategory.CREATOR.createFromParcel(`in`)
                val comment = `in`.readString()!!
                val termsOfUse = `in`.readString()!!
                // Any nonzero int reads as true, matching the 1 or 0 that was written.
                val aloneUse = `in`.readInt() != 0
                // A null or a different serialized type here fails the cast with an exception.
                val startDate = `in`.readSerializable() as DateTime
                val endDate = `in`.readSerializable() as DateTime
                val showType = CouponShowType.valueOf(`in`.readString()!!)
                val targetAccount = CouponTargetAccount.valueOf(`in`.readString()!!)
                val imageUrl = `in`.readString()!!
                val mainImageUrl = `in`.readString()!!
                val mainImageThumbUrl = `in`.readString()!!
                val beforePrice = `in`.readString()
                val beforePriceTax = `in`.readString()
                val afterPrice = `in`.readString()
                val afterPriceTax = `in`.readString()
                val beforePriceWithoutTax = `in`.readString()
                val beforePriceWithTax = `in`.readString()
                val afterPriceWithoutTax = `in`.readString()
                val afterPriceWithTax = `in`.readString()
                val discountPrice = `in`.readString()
                // The condition reads the presence flag first, and the second readInt runs only
                // when that flag is nonzero. A null therefore consumes one int and a value
                // consumes two, matching what writeToParcel emits.
                val isAppPaymentInvisible = if (`in`.readInt() == 0) null else `in`.readInt() != 0
                val isOnetime = if (`in`.readInt() == 0) null else `in`.readInt() != 0
                val isUsedmanagement = if (`in`.readInt() == 0) null else `in`.readInt() != 0
                val maxOrderQuantity = `in`.readString()
                val type = CouponType.valueOf(`in`.readString()!!)
                val isSpecial = `in`.readInt() != 0
                val channel = `in`.readString()
                // These three map to is_app_invisible, is_creditcard_only and is_first_order_only
                // by their position in the constructor call.
                val aIsAppInvisible = if (`in`.readInt() == 0) null else `in`.readInt() != 0
                val aIsCreditcardOnly = if (`in`.readInt() == 0) null else `in`.readInt() != 0
                val aIsFirstOrderOnly = if (`in`.readInt() == 0) null else `in`.readInt() != 0
                val sku = `in`.readString()
                val discountRate = if (`in`.readInt() == 0) null else `in`.readInt()
                val maxProduct = if (`in`.readInt() == 0) null else `in`.readInt()
                val nextAvailableDays = if (`in`.readInt() == 0) null else `in`.readInt()
                val isTaxExcluded = `in`.readInt() != 0
                // The constructor takes these arguments by position, so their order must match the
                // declared parameter order. Several neighbours share a type (String? or Boolean?),
                // so a swap would still compile.
                return Segment(
                    id,
                    displayNumber,
                    name,
                    stamps,
                    brandId,
                    displayType,
                    order,
                    category,
                    comment,
                    termsOfUse,
                    aloneUse,
                    startDate,
                    endDate,
                    showType,
                    targetAccount,
                    imageUrl,
                    mainImageUrl,
                    mainImageThumbUrl,
                    beforePrice,
                    beforePriceTax,
                    afterPrice,
                    afterPriceTax,
                    beforePriceWithoutTax,
                    beforePriceWithTax,
                    afterPriceWithoutTax,
                    afterPriceWithTax,
                    discountPrice,
                    isAppPaymentInvisible,
                    isOnetime,
                    isUsedmanagement,
                    maxOrderQuantity,
                    type,
                    isSpecial,
                    channel,
                    aIsAppInvisible,
                    aIsCreditcardOnly,
                    aIsFirstOrderOnly,
                    sku,
                    discountRate,
                    maxProduct,
                    nextAvailableDays,
                    isTaxExcluded
                )
            }

            /**
             * Returns an array of nulls for the framework to fill.
             */
            override fun newArray(size: Int): Array<Segment?> {
                return arrayOfNulls(size)
            }

        }
    }
}
