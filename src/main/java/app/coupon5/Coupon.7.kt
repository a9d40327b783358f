package app.coupon5

import android.os.Parcel
import android.os.Parcelable
import jp.co.syvarel.model.api.CouponCategory
import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.api.CouponStamp
import jp.co.syvarel.model.api.CouponTargetAccount
import jp.co.syvarel.model.api.CouponType

// クーポンのモデルクラス群
sealed class Coupon {

    /** 通常クーポンの情報です */
    class NormalCoupon2(
        /** クーポンのIDです */
        override val couponId: String,
        /** 表示用のクーポン番号です */
        val displayNumber: String,
        /** クーポン名です */
        val name: String,
        /** クーポンのスタンプ一覧です */
        override val stamps: List<CouponStamp>,

        /** ブランドIDです */
        val brandId: String,
        /** 表示タイプです */
        override val displayType: CouponDisplayType,
        /** 表示順です */
        override val order: Int,
        /** カテゴリです */
        override val category: CouponCategory,
        /** コメントです */
        val comment: String,
        /** 利用条件です */
        val termsOfUse: String,
        /** 単独利用フラグです */
        val aloneUse: Boolean,
        /** 有効期間の開始日時です */
        val startDate: xp.f_2,
        /** 有効期間の終了日時です */
        val endDate: xp.f_2,
        /** クーポンの表示タイプです */
        override val showType: CouponShowType,
        /** 配付対象アカウントです */
        override val targetAccount: CouponTargetAccount,
        /** イメージURLです */
        val imageUrl: String,
        /** メインイメージURLです */
        val mainImageUrl: String,
        /** メインイメージのサムネイルです */
        val mainImageThumbUrl: String,
        /** 割引前価格です */
        val beforePrice: String?,
        /** 割引前価格の税です */
        val beforePriceTax: String?,
        /** 割引後価格です */
        val afterPrice: String?,
        /** 割引後価格の税です */
        val afterPriceTax: String?,
        /** 割引前価格（税抜）です */
        val beforePriceWithoutTax: String?,
        /** 割引前価格（税込）です */
        val beforePriceWithTax: String?,
        /** 割引後価格（税抜）です */
        val afterPriceWithoutTax: String?,
        /** 割引後価格（税込）です */
        val afterPriceWithTax: String?,
        /** 割引額です */
        val discountPrice: String?,
        /** アプリ決済非表示フラグです */
        val isAppPaymentInvisible: Boolean?,
        /** 1回限りフラグです */
        val isOnetime: Boolean?,
        /** 使用管理フラグです */
        val isUsedmanagement: Boolean?,
        /** 最大注文数です */
        val maxOrderQuantity: String?,
        /** クーポンタイプです */
        override val type: CouponType,
        /** 特別クーポンフラグです */
        val isSpecial: Boolean,
        /** 誕生月です */
        val birthMonth: String?,
        /** チャネルです */
        val channel: String?,
        /** アプリ非表示フラグです */
        val isAppInvisible: Boolean?,
        /** クレジットカード限定フラグです */
        val isCreditcardOnly: Boolean?,
        /** 初回注文限定フラグです */
        val isFirstOrderOnly: Boolean?,
        /** SKUです */
        val sku: String?,
        /** 割引率です */
        override val discountAmount: Int?,
        /** 最大商品数です */
        val maxProduct: Int?,
        /** 次回利用可能までの日数です */
        val nextAvailableDays: Int?,
        /** 税抜表示フラグです */
        val isTaxExcluded: Boolean
    ) : Coupon(), Parcelable {

        override val label: String?
            get() = afterPriceWithoutTax

        override val code: String?
            get() = maxOrderQuantity

        override val title: String
            get() = imageUrl

        override val description: String
            get() = mainImageUrl

        override val coverUrl: String
            get() = this.name

        override val url: String?
            get() = beforePriceWithTax

        override val body: String
            get() = comment

        override val note: String
            get() = brandId

        override val subtitle: String
            get() = termsOfUse

        override val validPeriod: xp.f_2
            get() = startDate

        override val schedule: xp.f_2
            get() = endDate

        override val keyword: String?
            get() = channel

        override val imageKey: String?
            get() = discountPrice

        override val priority: Int?
            get() = nextAvailableDays

        override val issueLimit: Int?
            get() = maxProduct

        override val newFlag: Boolean?
            get() = isOnetime

        override val isUsable: Boolean
            get() = isSpecial

        override val isEnabled: Boolean
            get() = aloneUse

        override val isRepeatable: Boolean
            get() = isTaxExcluded

        override val pinnedFlag: Boolean?
            get() = isUsedmanagement

        override val summary: String?
            get() = afterPriceWithTax

        override val footer: String
            get() = displayNumber

        override val visibleFlag: Boolean?
            get() = isAppInvisible

        override val limitedFlag: Boolean?
            get() = isCreditcardOnly

        override val expiredFlag: Boolean?
            get() = isFirstOrderOnly

        // 0 means the parcel carries no file descriptors.
        override fun describeContents(): Int {
            return 0
        }

        // Every value here must be written in exactly the order createFromParcel reads it. Adding,
        // removing or reordering a field on one side only shifts every later read, so both methods
        // have to change together.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(couponId)
            out.writeString(displayNumber)
            out.writeString(name)
            // The count goes first so the reader knows how many names follow. An empty list writes
            // only 0.
            out.writeInt(stamps.size)
            for (stamp in stamps) {
                // Stamps travel by constant name and come back through CouponStamp.valueOf. Each
                // name must match a constant on the reading side, or the read throws
                // IllegalArgumentException.
                out.writeString(stamp.name)
            }
            out.writeString(brandId)
            out.writeString(displayType.name)
            out.writeInt(order)
            // The category writes its own data inline. CouponCategory.CREATOR must consume exactly
            // what this writes, or every later field is read from the wrong position.
            category.writeToParcel(out, flags)
            out.writeString(comment)
            out.writeString(termsOfUse)
            out.writeInt(if (aloneUse) 1 else 0)
            out.writeSerializable(startDate)
            out.writeSerializable(endDate)
            out.writeString(showType.name)
            out.writeString(targetAccount.name)
            out.writeString(imageUrl)
            out.writeString(mainImageUrl)
            out.writeString(mainImageThumbUrl)
            // writeString accepts null, so the nullable strings need no presence flag, unlike the
            // nullable Boolean and Int values below.
            out.writeString(beforePrice)
            out.writeString(beforePriceTax)
            out.writeString(afterPrice)
            out.writeString(afterPriceTax)
            out.writeString(beforePriceWithoutTax)
            out.writeString(beforePriceWithTax)
            out.writeString(afterPriceWithoutTax)
            out.writeString(afterPriceWithTax)
            out.writeString(discountPrice)
            // 省略可能な値は「有無(0/1)」に続けて値を書き込みます
            if (isAppPaymentInvisible == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // Example: true is written as 1, 1, false as 1, 0, and null as a single 0.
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
            out.writeString(maxOrderQuantity)
            out.writeString(type.name)
            out.writeInt(if (isSpecial) 1 else 0)
            out.writeString(birthMonth)
            out.writeString(channel)
            if (isAppInvisible == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (isAppInvisible) 1 else 0)
            }
            if (isCreditcardOnly == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (isCreditcardOnly) 1 else 0)
            }
            if (isFirstOrderOnly == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (isFirstOrderOnly) 1 else 0)
            }
            out.writeString(sku)
            // Nullable Int values use the same presence scheme. A value of 7 writes 1, 7, and null
            // writes 0. A zero value writes 1, 0, so it stays distinct from null.
            if (discountAmount == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(discountAmount)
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
            // This is the last value, and createFromParcel reads it last as well.
            out.writeInt(if (isTaxExcluded) 1 else 0)
        }

        class Creator : Parcelable.Creator<NormalCoupon2> {

            /**
             * Reads mirror writeToParcel field by field. Strings declared non-null are unwrapped
             * with !!, so a null in one of those positions throws NullPointerException instead of
             * producing a coupon.
             */
            override fun createFromParcel(parcel: Parcel): NormalCoupon2 {
                val id = parcel.readString()!!
                val displayNumber = parcel.readString()!!
                val name = parcel.readString()!!
                val stampCount = parcel.readInt()
                // The count was written from stamps.size, so it is not negative. Presizing avoids
                // regrowing the list while adding.
                val stamps = ArrayList<CouponStamp>(stampCount)
                for (i in 0 until stampCount) {
                    stamps.add(CouponStamp.valueOf(parcel.readString()!!))
                }
                val brandId = parcel.readString()!!
                val displayType = CouponDisplayType.valueOf(parcel.readString()!!)
                val order = parcel.readInt()
                val category = CouponCategory.CREATOR.createFromParcel(parcel)
                val comment = parcel.readString()!!
                val termsOfUse = parcel.readString()!!
                val aloneUse = parcel.readInt() != 0
                // The cast throws ClassCastException if the deserialized object is not an xp.f_2.
                val startDate = parcel.readSerializable() as xp.f_2
                val endDate = parcel.readSerializable() as xp.f_2
                val showType = CouponShowType.valueOf(parcel.readString()!!)
                val targetAccount = CouponTargetAccount.valueOf(parcel.readString()!!)
                val imageUrl = parcel.readString()!!
                val mainImageUrl = parcel.readString()!!
                val mainImageThumbUrl = parcel.readString()!!
                val beforePrice = parcel.readString()
                val beforePriceTax = parcel.readString()
                val afterPrice = parcel.readString()
                val afterPriceTax = parcel.readString()
                val beforePriceWithoutTax = parcel.readString()
                val beforePriceWithTax = parcel.readString()
                val afterPriceWithoutTax = parcel.readString()
                val afterPriceWithTax = parcel.readString()
                val discountPrice = parcel.readString()
                // The condition is evaluated first. A 0 flag consumes one int and yields null, and
                // a 1 flag consumes a second int for the value. Reading the value unconditionally
                // would misalign every field after it.
                val isAppPaymentInvisible = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val isOnetime = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val isUsedmanagement = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val maxOrderQuantity = parcel.readString()
                val type = CouponType.valueOf(parcel.readString()!!)
                val isSpecial = parcel.readInt() != 0
                val birthMonth = parcel.readString()
                val channel = parcel.readString()
                val isAppInvisible = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val isCreditcardOnly = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val isFirstOrderOnly = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val sku = parcel.readString()
                val discountAmount = if (parcel.readInt() == 0) null else parcel.readInt()
                val maxProduct = if (parcel.readInt() == 0) null else parcel.readInt()
                val nextAvailableDays = if (parcel.readInt() == 0) null else parcel.readInt()
                val isTaxExcluded = parcel.readInt() != 0

                // Arguments are positional and must follow the constructor's parameter order. Many
                // neighbours share a type (String, Boolean?, Int?), so a swap still compiles and
                // silently fills the wrong property.
                return NormalCoupon2(
                    id, displayNumber, name, stamps, brandId,
                    displayType, order, category, comment, termsOfUse,
                    aloneUse, startDate, endDate, showType, targetAccount,
                    imageUrl, mainImageUrl, mainImageThumbUrl,
                    beforePrice, beforePriceTax, afterPrice, afterPriceTax,
                    beforePriceWithoutTax, beforePriceWithTax, afterPriceWithoutTax, afterPriceWithTax,
                    discountPrice,
                    isAppPaymentInvisible, isOnetime, isUsedmanagement, maxOrderQuantity, type,
                    isSpecial, birthMonth, channel, isAppInvisible, isCreditcardOnly, isFirstOrderOnly,
                    sku, discountAmount, maxProduct, nextAvailableDays, isTaxExcluded
                )
            }

            override fun newArray(size: Int): Array<NormalCoupon2?> {
                // Slots start as null and are filled by the caller.
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NormalCoupon2> = Creator()
        }

        /**
         * 同じクーポンか判断する
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // This requires an exact class match. A null other gives a null javaClass, so the
            // result is false.
            if (javaClass != other?.javaClass) return false

            // The class check above guarantees this cast succeeds. It also smart-casts other for
            // the comparisons below.
            other as NormalCoupon2

            if (couponId != other.couponId) return false
            if (displayNumber != other.displayNumber) return false
            if (name != other.name) return false
            // List equality compares element by element, so the same stamps in a different order
            // are not equal.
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
            if (birthMonth != other.birthMonth) return false
            if (channel != other.channel) return false
            if (isAppInvisible != other.isAppInvisible) return false
            if (isCreditcardOnly != other.isCreditcardOnly) return false
            if (isFirstOrderOnly != other.isFirstOrderOnly) return false
            if (sku != other.sku) return false
            if (discountAmount != other.discountAmount) return false
            // Every constructor property takes part, so two coupons with the same couponId but any
            // other difference are not equal.
            if (nextAvailableDays != other.nextAvailableDays) return false
            if (maxProduct != other.maxProduct) return false
            if (isTaxExcluded != other.isTaxExcluded) return false

            return true
        }

        /**
         * ハッシュ値
         */
        override fun hashCode(): Int {
            // This uses the same fields as equals, so equal coupons always hash alike. Int
            // arithmetic wraps on overflow, which does no harm to a hash. Example: if couponId
            // hashes to 2 and displayNumber to 5, the result after the second step is 31 * 2 + 5 =
            // 67.
            var result = couponId.hashCode()
            result = 31 * result + displayNumber.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + stamps.hashCode()
            result = 31 * result + brandId.hashCode()
            result = 31 * result + displayType.hashCode()
            result = 31 * result + order
            result = 31 * result + category.hashCode()
            result = 31 * result + comment.hashCode()
            result = 31 * result + termsOfUse.hashCode()
            // Booleans contribute 1 or 0.
            result = 31 * result + (if (aloneUse) 1 else 0)
            result = 31 * result + startDate.hashCode()
            result = 31 * result + endDate.hashCode()
            result = 31 * result + showType.hashCode()
            result = 31 * result + targetAccount.hashCode()
            result = 31 * result + imageUrl.hashCode()
            result = 31 * result + mainImageUrl.hashCode()
            result = 31 * result + mainImageThumbUrl.hashCode()
            // A null field contributes 0.
            result = 31 * result + (beforePrice?.hashCode() ?: 0)
            result = 31 * result + (beforePriceTax?.hashCode() ?: 0)
            result = 31 * result + (afterPrice?.hashCode() ?: 0)
            result = 31 * result + (afterPriceTax?.hashCode() ?: 0)
            result = 31 * result + (beforePriceWithoutTax?.hashCode() ?: 0)
            result = 31 * result + (beforePriceWithTax?.hashCode() ?: 0)
            result = 31 * result + (afterPriceWithoutTax?.hashCode() ?: 0)
            result = 31 * result + (afterPriceWithTax?.hashCode() ?: 0)
            result = 31 * result + (discountPrice?.hashCode() ?: 0)
            result = 31 * result + (isAppPaymentInvisible?.hashCode() ?: 0)
            result = 31 * result + (isOnetime?.hashCode() ?: 0)
            result = 31 * result + (isUsedmanagement?.hashCode() ?: 0)
            result = 31 * result + (maxOrderQuantity?.hashCode() ?: 0)
            result = 31 * result + type.hashCode()
            result = 31 * result + (if (isSpecial) 1 else 0)
            result = 31 * result + (birthMonth?.hashCode() ?: 0)
            result = 31 * result + (channel?.hashCode() ?: 0)
            result = 31 * result + (isAppInvisible?.hashCode() ?: 0)
            result = 31 * result + (isCreditcardOnly?.hashCode() ?: 0)
            result = 31 * result + (isFirstOrderOnly?.hashCode() ?: 0)
            result = 31 * result + (sku?.hashCode() ?: 0)
            // Null and 0 both contribute 0 here. equals still tells them apart, so only the hash
            // collides.
            result = 31 * result + (discountAmount ?: 0)
            result = 31 * result + (maxProduct ?: 0)
            result = 31 * result + (nextAvailableDays ?: 0)
            result = 31 * result + (if (isTaxExcluded) 1 else 0)
            return result
        }

        /**
         * 文字列表現を返します。
         * @return 文字列情報
         */
        override fun toString(): String {
            // Keys mostly follow property names, but the three flags after channel use snake_case,
            // and discountAmount is printed under discount_rate. Search logs by these keys.
            return "Normal(" +
                "id=$couponId" +
                ", displayNumber=$displayNumber" +
                ", name=$name" +
                ", stamps=$stamps" +
                ", brandId=$brandId" +
                ", displayType=$displayType" +
                ", order=$order" +
                ", category=$category" +
                ", comment=$comment" +
                ", termsOfUse=$termsOfUse" +
                ", aloneUse=$aloneUse" +
                ", startDate=$startDate" +
                ", endDate=$endDate" +
                ", showType=$showType" +
                ", targetAccount=$targetAccount" +
                ", imageUrl=$imageUrl" +
                ", mainImageUrl=$mainImageUrl" +
                ", mainImageThumbUrl=$mainImageThumbUrl" +
                ", beforePrice=$beforePrice" +
                ", beforePriceTax=$beforePriceTax" +
                ", afterPrice=$afterPrice" +
                ", afterPriceTax=$afterPriceTax" +
                ", beforePriceWithoutTax=$beforePriceWithoutTax" +
                ", beforePriceWithTax=$beforePriceWithTax" +
                ", afterPriceWithoutTax=$afterPriceWithoutTax" +
                ", afterPriceWithTax=$afterPriceWithTax" +
                ", discountPrice=$discountPrice" +
                ", isAppPaymentInvisible=$isAppPaymentInvisible" +
                ", isOnetime=$isOnetime" +
                ", isUsedmanagement=$isUsedmanagement" +
                ", maxOrderQuantity=$maxOrderQuantity" +
                ", type=$type" +
                ", isSpecial=$isSpecial" +
                ", birthMonth=$birthMonth" +
                ", channel=$channel" +
                ", is_app_invisible=$isAppInvisible" +
                ", is_creditcard_only=$isCreditcardOnly" +
                ", is_first_order_only=$isFirstOrderOnly" +
                ", sku=$sku" +
                ", discount_rate=$discountAmount" +
                ", maxProduct=$maxProduct" +
                ", nextAvailableDays=$nextAvailableDays" +
                ", isTaxExcluded=$isTaxExcluded" +
                ")"

        }
    }

}
