package app.coupon5

import android.os.Parcel
import android.os.Parcelable
import jp.co.syvarel.model.api.CampaignType
import jp.co.syvarel.model.api.CouponCategory
import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.api.CouponStamp
import jp.co.syvarel.model.api.CouponTargetAccount
import jp.co.syvarel.model.api.CouponType
import time.DateTime

// Abstract coupon base class with its campaign variant: stored fields, their
// accessors, equality, hashing, string form and parcel serialisation.
// Base members declared together with the other coupon variants and
// overridden here:
//   abstract val couponId: String?
//   abstract val label: String?
//   abstract val stamps: List<CouponStamp>
//   abstract val category: CouponCategory
//   abstract val keyword: String?
//   abstract val imageKey: String?
//   abstract val discountAmount: Int?
//   abstract val summary: String
sealed class Coupon {

    /**
     * A campaign coupon. Its Parcel layout is set by writeToParcel and must be read back by
     * CouponCampaignCreator field for field, in the same order. Adding, removing or reordering a
     * property means editing both together, along with equals, hashCode and toString.
     */
    data class CouponCampaign(
            /**
             * キャンペーンID
             */
            val id: String,
            /**
             * キャンペーンNo
             */
            val displayNumber: String,
            /**
             * 名称
             */
            override val name: String,
            /**
             * スタンプ
             */
            override val stamps: List<CouponStamp>,
            /**
             * ブランドID
             */
            val brandId: String,
            override val displayType: CouponDisplayType,
            /**
             * 優先順位
             */
            override val order: Int,
            /**
             * キャンペーンカテゴリ
             */
            override val category: CouponCategory,
            /**
             * コメント
             */
            override val comment: String,
            /**
             * 利用規約
             */
            override val termsOfUse: String,
            /**
             * 単独使用
             */
            val aloneUse: Boolean,
            /**
             * 提供開始日
             */
            override val startDate: DateTime,
            /**
             * 提供終了日
             */
            override val endDate: DateTime,
            /**
             * 表示種別
             */
            override val showType: jp.co.syvarel.model.api.CouponShowType,
            override val targetAccount: CouponTargetAccount,
            override val imageUrl: String,
            override val mainImageUrl: String,
            val mainImageThumbUrl: String,
            /**
             * 適用前単価
             */
            val beforePrice: String?,
            /**
             * 適用前単価税込
             */
            val beforePriceTax: String?,
            /**
             * 適用後単価
             */
            val afterPrice: String?,
            /**
             * 適用後単価税込
             */
            val afterPriceTax: String?,
            /**
             * 適用前単価税抜
             */
            val beforePriceWithoutTax: String?,
            /**
             * 適用前単価税込
             */
            val beforePriceWithTax: String?,
            /**
             * 適用後単価税抜
             */
            val afterPriceWithoutTax: String?,
            /**
             * 適用後単価税込
             */
            val afterPriceWithTax: String?,
            /**
             * ワンタイム利用
             */
            override val isOnetime: Boolean?,
            override val isUsedmanagement: Boolean?,
            override val maxOrderQuantity: String?,
            override val type: CouponType,
            val campaignId: String,
            val campaignType: CampaignType,
            val campaignItemId: String?,
            val channel: String?,
            val is_app_invisible: Boolean?,
            val is_creditcard_only: Boolean?,
            val is_first_order_only: Boolean?,
            val sku: String?,
            val discount_rate: Int?,
            val maxProduct: Int?,
            val nextAvailableDays: Int?,
            val discountPrice: String?,
            val isAppPaymentInvisible: Boolean?,
            val isTaxExcluded: Boolean
    ) : Coupon(), Parcelable {
        // A campaign always reports itself as usable. The overrides below hold no state of their
        // own; each forwards to one stored property and changes only with it.
        override val isUsable: Boolean
            get() = true
        override val isRepeatable: Boolean
            get() = isTaxExcluded
        override val summary: String
            get() = id
        override val footer: String
            get() = displayNumber
        override val limitedFlag: Boolean?
            get() = is_creditcard_only
        override val expiredFlag: Boolean?
            get() = is_first_order_only
        override val visibleFlag: Boolean?
            get() = is_app_invisible
        override val issueLimit: Int?
            get() = maxProduct
        override val priority: Int?
            get() = nextAvailableDays
        override val isEnabled: Boolean
            get() = aloneUse
        override val couponId: String?
            get() = afterPriceWithTax
        override val label: String?
            get() = afterPriceWithoutTax
        override val keyword: String?
            get() = channel
        override val note: String
            get() = brandId
        override val url: String?
            get() = beforePriceWithTax
        override val discountAmount: Int?
            get() = discount_rate
        override val imageKey: String?
            get() = discountPrice

        // Zero, because the parcel carries no file descriptors.
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Inside this block `this` is the parcel, which is why category is handed `this`
            // below.
            with(out) {
                writeString(id)
                writeString(displayNumber)
                writeString(name)
                // The stamp list is written as a count, then each stamp's enum name. An empty list
                // writes only the count 0.
                writeInt(stamps.size)
                for (s in stamps) {
                    writeString(s.name)
                }
                writeString(brandId)
                // Enums travel by constant name and are restored with valueOf. A name that matches
                // no constant makes reading throw IllegalArgumentException.
                writeString(displayType.name)
                writeInt(order)
                // The category writes its own layout. CouponCategory.CREATOR must consume exactly
                // what this writes, or every later field is read from the wrong position.
                category.writeToParcel(this, flags)
                writeString(comment)
                writeString(termsOfUse)
                // Non-null Booleans take a single int, 1 for true and 0 for false.
                writeInt(if (aloneUse) 1 else 0)
                // writeSerializable takes a Serializable, so DateTime must implement it. The
                // reader casts the result back to DateTime.
                writeSerializable(startDate)
                writeSerializable(endDate)
                writeString(showType.name)
                writeString(targetAccount.name)
                writeString(imageUrl)
                writeString(mainImageUrl)
                writeString(mainImageThumbUrl)
                // Nullable strings are written directly; Parcel records a null itself and
                // readString returns it.
                writeString(beforePrice)
                writeString(beforePriceTax)
                writeString(afterPrice)
                writeString(afterPriceTax)
                writeString(beforePriceWithoutTax)
                writeString(beforePriceWithTax)
                writeString(afterPriceWithoutTax)
                writeString(afterPriceWithTax)
                // Nullable values carry a presence marker. Null writes a single 0, and a value
                // writes 1 and then the value. So null takes one int, while false (1, 0) and true
                // (1, 1) take two.
                isOnetime.let {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(if (it) 1 else 0)
                    }
                }
                isUsedmanagement.let {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(if (it) 1 else 0)
                    }
                }
                writeString(maxOrderQuantity)
                writeString(type.name)
                writeString(campaignId)
                writeString(campaignType.name)
                writeString(campaignItemId)
                writeString(channel)
                is_app_invisible.let {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(if (it) 1 else 0)
                    }
                }
                is_creditcard_only.let {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(if (it) 1 else 0)
                    }
                }
                is_first_order_only.let {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(if (it) 1 else 0)
                    }
                }
                writeString(sku)
                // Nullable Ints use the same presence marker, which keeps 0 apart from null.
                // discount_rate = 0 writes 1, 0 and reads back as 0, while null writes only 0 and
                // reads back as null.
                discount_rate.let {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(it)
                    }
                }
                maxProduct.let {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(it)
                    }
                }
                nextAvailableDays.let {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(it)
                    }
                }
                writeString(discountPrice)
                isAppPaymentInvisible.let {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(if (it) 1 else 0)
                    }
                }
                // This is the last field, and the reader's final readInt() must line up with it.
                writeInt(if (isTaxExcluded) 1 else 0)
            }
        }


        // Compares every constructor property in declaration order. hashCode must combine the same
        // set so that equal coupons hash equally.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Only another CouponCampaign can be equal. Other Coupon variants are never equal,
            // even when their overridden values match.
            if (other !is CouponCampaign) return false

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
            if (isOnetime != other.isOnetime) return false
            if (isUsedmanagement != other.isUsedmanagement) return false
            if (maxOrderQuantity != other.maxOrderQuantity) return false
            if (type != other.type) return false
            if (campaignId != other.campaignId) return false
            if (campaignType != other.campaignType) return false
            if (campaignItemId != other.campaignItemId) return false
            if (channel != other.channel) return false
            if (is_app_invisible != other.is_app_invisible) return false
            if (is_creditcard_only != other.is_creditcard_only) return false
            if (is_first_order_only != other.is_first_order_only) return false
            if (sku != other.sku) return false
            if (discount_rate != other.discount_rate) return false
            if (maxProduct != other.maxProduct) return false
            if (nextAvailableDays != other.nextAvailableDays) return false
            if (discountPrice != other.discountPrice) return false
            if (isAppPaymentInvisible != other.isAppPaymentInvisible) return false
            if (isTaxExcluded != other.isTaxExcluded) return false

            return true
        }

        // Folds the same properties that equals compares, multiplying by 31 at each step. Null
        // properties add 0, Booleans add 1 or 0, and order is added as its raw Int. Int overflow
        // wraps silently.
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + displayNumber.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + stamps.hashCode()
            result = 31 * result + brandId.hashCode()
            result = 31 * result + displayType.hashCode()
            result = 31 * result + order
            result = 31 * result + category.hashCode()
            result = 31 * result + comment.hashCode()
            result = 31 * result + termsOfUse.hashCode()
            result = 31 * result + (if (aloneUse) 1 else 0)
            result = 31 * result + startDate.hashCode()
            result = 31 * result + endDate.hashCode()
            result = 31 * result + showType.hashCode()
            result = 31 * result + targetAccount.hashCode()
            result = 31 * result + imageUrl.hashCode()
            result = 31 * result + mainImageUrl.hashCode()
            result = 31 * result + mainImageThumbUrl.hashCode()
            result = 31 * result + (beforePrice?.hashCode() ?: 0)
            result = 31 * result + (beforePriceTax?.hashCode() ?: 0)
            result = 31 * result + (afterPrice?.hashCode() ?: 0)
            result = 31 * result + (afterPriceTax?.hashCode() ?: 0)
            result = 31 * result + (beforePriceWithoutTax?.hashCode() ?: 0)
            result = 31 * result + (beforePriceWithTax?.hashCode() ?: 0)
            result = 31 * result + (afterPriceWithoutTax?.hashCode() ?: 0)
            result = 31 * result + (afterPriceWithTax?.hashCode() ?: 0)
            result = 31 * result + (isOnetime?.hashCode() ?: 0)
            result = 31 * result + (isUsedmanagement?.hashCode() ?: 0)
            result = 31 * result + (maxOrderQuantity?.hashCode() ?: 0)
            result = 31 * result + type.hashCode()
            result = 31 * result + campaignId.hashCode()
            result = 31 * result + campaignType.hashCode()
            result = 31 * result + (campaignItemId?.hashCode() ?: 0)
            result = 31 * result + (channel?.hashCode() ?: 0)
            result = 31 * result + (is_app_invisible?.hashCode() ?: 0)
            result = 31 * result + (is_creditcard_only?.hashCode() ?: 0)
            result = 31 * result + (is_first_order_only?.hashCode() ?: 0)
            result = 31 * result + (sku?.hashCode() ?: 0)
            result = 31 * result + (discount_rate?.hashCode() ?: 0)
            result = 31 * result + (maxProduct?.hashCode() ?: 0)
            result = 31 * result + (nextAvailableDays?.hashCode() ?: 0)
            result = 31 * result + (discountPrice?.hashCode() ?: 0)
            result = 31 * result + (isAppPaymentInvisible?.hashCode() ?: 0)
            result = 31 * result + (if (isTaxExcluded) 1 else 0)
            return result
        }

        // The prefix is "Campaign(", not the class name, so log output shows that label.
        override fun toString(): String = "Campaign(" +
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
                "isOnetime=$isOnetime, " +
                "isUsedmanagement=$isUsedmanagement, " +
                "maxOrderQuantity=$maxOrderQuantity, " +
                "type=$type, " +
                "campaignId=$campaignId, " +
                "campaignType=$campaignType, " +
                "campaignItemId=$campaignItemId, " +
                "channel=$channel, " +
                "is_app_invisible=$is_app_invisible, " +
                "is_creditcard_only=$is_creditcard_only, " +
                "is_first_order_only=$is_first_order_only, " +
                "sku=$sku, " +
                "discount_rate=$discount_rate, " +
                "maxProduct=$maxProduct, " +
                "nextAvailableDays=$nextAvailableDays, " +
                "discountPrice=$discountPrice, " +
                "isAppPaymentInvisible=$isAppPaymentInvisible, " +
                "isTaxExcluded=$isTaxExcluded" +
                ")"

        // The framework looks up a static CREATOR field by reflection. @JvmField exposes it as a
        // plain static field on CouponCampaign rather than a getter on the companion.
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CouponCampaign> = CouponCampaignCreator()
        }

        class CouponCampaignCreator : Parcelable.Creator<CouponCampaign> {

            /**
             * Kotlin evaluates arguments left to right, so the reads below happen in
             * constructor-parameter order. That order must match writeToParcel exactly.
             */
            override fun createFromParcel(parcel: Parcel): CouponCampaign =
                    with(parcel) {
                        // Non-null strings are read with !!, which holds because writeToParcel
                        // writes a non-null value for each of them. A parcel with any other layout
                        // fails here with a NullPointerException or reads shifted values.
                        CouponCampaign(
                                readString()!!,
                                readString()!!,
                                readString()!!,
                                readInt()
                                        .let { list ->
                                            ArrayList<CouponStamp>(list).apply {
                                                // The count read first presizes the list and sets
                                                // how many stamp names follow.
                                                repeat(list) {
                                                    add(CouponStamp.valueOf(
                                                            readString()!!))
                                                }
                                            }
                                        },
                                readString()!!,
                                CouponDisplayType.valueOf(readString()!!),
                                readInt(),
                                CouponCategory.CREATOR.createFromParcel(this),
                                readString()!!,
                                readString()!!,
                                readInt() != 0,
                                readSerializable()!! as DateTime,
                                readSerializable()!! as DateTime,
                                CouponShowType.valueOf(readString()!!),
                                CouponTargetAccount.valueOf(readString()!!),
                                readString()!!,
                                readString()!!,
                                readString()!!,
                                readString(),
                                readString(),
                                readString(),
                                readString(),
                                readString(),
                                readString(),
                                readString(),
                                readString(),
                                readInt()
                                        .let { if (it == 0) null else (readInt() != 0) },
                                readInt()
                                        .let { if (it == 0) null else (readInt() != 0) },
                                readString(),
                                CouponType.valueOf(
                                        readString()!!),
                                readString()!!,
                                CampaignType.valueOf(readString()!!),
                                readString(),
                                readString(),
                                readInt()
                                        .let { if (it == 0) null else (readInt() != 0) },
                                readInt()
                                        .let { if (it == 0) null else (readInt() != 0) },
                                readInt()
                                        .let { if (it == 0) null else (readInt() != 0) },
                                readString(),
                                readInt()
                                        .let { if (it == 0) null else readInt() },
                                readInt()
                                        .let { if (it == 0) null else readInt() },
                                readInt()
                                        .let { if (it == 0) null else readInt() },
                                readString(),
                                readInt()
                                        .let { if (it == 0) null else (readInt() != 0) },
                                readInt() != 0)
                    }

            /**
             * Returns an array of the requested size with every slot null.
             */
            override fun newArray(size: Int): Array<CouponCampaign?> = arrayOfNulls(size)
        }
    }
}
