package app.coupon5

import android.os.Parcel
import android.os.Parcelable
import jp.co.syvarel.model.api.CouponCategory
import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.api.CouponStamp
import jp.co.syvarel.model.api.CouponTargetAccount
import jp.co.syvarel.model.api.CouponType
import jp.co.syvarel.model.api.OnedayRarity
import xp.DateTime

/**
 * Being sealed, every subclass is known at compile time, so a `when` over a Coupon can be
 * exhaustive without an else branch.
 */
sealed class Coupon {
    /**
     * The hand-written toString, equals and hashCode below take the place of the data-class
     * versions, while copy and componentN are still generated. Adding a constructor field
     * therefore means updating all three, plus writeToParcel and createFromParcel.
     */
    data class CouponGroup constructor(
            val id: String,
            val displayNumber: String,
            override val name: String,
            override val stamps: List<CouponStamp>,
            override val brandId: String,
            override val displayType: CouponDisplayType,
            override val order: Int,
            override val category: CouponCategory,
            val comment: String,
            val termsOfUse: String,
            val aloneUse: Boolean,
            val startDate: DateTime,
            val endDate: DateTime,
            override val showType: CouponShowType,
            override val targetAccount: CouponTargetAccount,

            val imageUrl: String,
            override val mainImageUrl: String,
            val mainImageThumbUrl: String,
            val beforePrice: String?,
            val beforePriceTax: String?,
            val afterPrice: String?,
            val afterPriceTax: String?,
            val beforePriceWithoutTax: String?,
            val beforePriceWithTax: String?,
            val afterPriceWithoutTax: String?,
            val afterPriceWithTax: String?,
            val isOnetime: Boolean?,
            val isUsedmanagement: Boolean?,
            val maxOrderQuantity: String?,
            override val type: CouponType,
            val onedayRarity: OnedayRarity?,
            val channel: String?,
            val isAppInvisible: Boolean?,
            val isCreditcardOnly: Boolean?,
            val isFirstOrderOnly: Boolean?,
            val sku: String?,
            val discountRate: Int?,
            val maxProduct: Int?,
            val nextAvailableDays: Int?,
            val discountPrice: String?,
            val isAppPaymentInvisible: Boolean?,
            val isTaxExcluded: Boolean) : Coupon(), Parcelable {

        // These getters map the base-class properties onto this class's own fields. The pairing is
        // by position in this list, not by name, so check each line before reusing a field
        // elsewhere.
        override val title: String get() = imageUrl
        override val subtitle: String get() = termsOfUse
        override val body: String get() = comment
        override val footer: String get() = displayNumber
        override val schedule: DateTime get() = endDate
        override val url: String? get() = beforePriceWithTax
        override val imageKey: String? get() = discountPrice
        override val pinnedFlag: Boolean? get() = isUsedmanagement
        override val newFlag: Boolean? get() = isOnetime
        override val validPeriod: DateTime get() = startDate
        override val label: String? get() = afterPriceWithoutTax
        override val couponId: String? get() = afterPriceWithTax
        override val code: String? get() = maxOrderQuantity
        override val keyword: String? get() = channel
        override val visibleFlag: Boolean? get() = isAppInvisible
        override val limitedFlag: Boolean? get() = isCreditcardOnly
        override val expiredFlag: Boolean? get() = isFirstOrderOnly
        override val discountAmount: Int? get() = discountRate
        override val issueLimit: Int? get() = maxProduct
        override val priority: Int? get() = nextAvailableDays
        override val summary: String get() = id
        override val isEnabled: Boolean get() = aloneUse
        // A CouponGroup always reports false here, whatever its field values are.
        override val isUsable: Boolean get() = false
        override val isRepeatable: Boolean get() = isTaxExcluded


        // Returning 0 means no file descriptors are written into the parcel.
        override fun describeContents(): Int = 0

        // Some labels use snake_case while others use camelCase. Code that searches log text for a
        // field must use the exact label written here.
        override fun toString(): String {
            return "Group(id=$id" +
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
                    ", isOnetime=$isOnetime" +
                    ", isUsedmanagement=$isUsedmanagement" +
                    ", maxOrderQuantity=$maxOrderQuantity" +
                    ", type=$type" +
                    ", onedayRarity=$onedayRarity" +
                    ", channel=$channel" +
                    ", is_app_invisible=$isAppInvisible" +
                    ", is_creditcard_only=$isCreditcardOnly" +
                    ", is_first_order_only=$isFirstOrderOnly" +
                    ", sku=$sku" +
                    ", discount_rate=$discountRate" +
                    ", maxProduct=$maxProduct" +
                    ", nextAvailableDays=$nextAvailableDays" +
                    ", discountPrice=$discountPrice" +
                    ", isAppPaymentInvisible=$isAppPaymentInvisible" +
                    ", isTaxExcluded=$isTaxExcluded)"
        }


        // This compares every constructor field. It must cover the same set of fields as hashCode,
        // or equal objects could hash differently.
        override fun equals(other: Any?): Boolean  {
            if (this === other) return true
            if (other == null || other !is CouponGroup) return false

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
            if (onedayRarity != other.onedayRarity) return false
            if (channel != other.channel) return false
            if (isAppInvisible != other.isAppInvisible) return false
            if (isCreditcardOnly != other.isCreditcardOnly) return false
            if (isFirstOrderOnly != other.isFirstOrderOnly) return false
            if (sku != other.sku) return false
            if (discountRate != other.discountRate) return false
            if (maxProduct != other.maxProduct) return false
            if (nextAvailableDays != other.nextAvailableDays) return false
            if (discountPrice != other.discountPrice) return false
            if (isAppPaymentInvisible != other.isAppPaymentInvisible) return false
            if (isTaxExcluded != other.isTaxExcluded) return false

            return true
        }

        // Uses the usual 31-multiplier fold. Int overflow simply wraps, which is harmless for a
        // hash. A null field contributes 0, and a Boolean contributes 1 or 0.
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + displayNumber.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + stamps.hashCode()
            result = 31 * result + brandId.hashCode()
            result = 31 * result + displayType.hashCode()
            result = 31 * result + order.hashCode()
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
            result = 31 * result + (onedayRarity?.hashCode() ?: 0)
            result = 31 * result + (channel?.hashCode() ?: 0)
            result = 31 * result + (isAppInvisible?.hashCode() ?: 0)
            result = 31 * result + (isCreditcardOnly?.hashCode() ?: 0)
            result = 31 * result + (isFirstOrderOnly?.hashCode() ?: 0)
            result = 31 * result + (sku?.hashCode() ?: 0)
            result = 31 * result + (discountRate?.hashCode() ?: 0)
            result = 31 * result + (maxProduct?.hashCode() ?: 0)
            result = 31 * result + (nextAvailableDays?.hashCode() ?: 0)
            result = 31 * result + (discountPrice?.hashCode() ?: 0)
            result = 31 * result + (isAppPaymentInvisible?.hashCode() ?: 0)
            result = 31 * result + (if (isTaxExcluded) 1 else 0)
            return result
        }


        // The write order is the wire format. createFromParcel reads the same fields in the same
        // order, so any insert, removal or reorder must be made on both sides, or every later
        // field is read from the wrong slot.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(this.id)
            out.writeString(this.displayNumber)
            out.writeString(this.name)
            // Stamps are written as a count followed by one enum name per stamp. For example, [A,
            // B] writes 2, "A", "B", and an empty list writes only 0.
            out.writeInt(this.stamps.size)
            this.stamps.forEach { out.writeString(it.name) }
            out.writeString(this.brandId)
            out.writeString(this.displayType.name)
            out.writeInt(this.order)
            // CouponCategory writes itself. CouponCategory.CREATOR must consume exactly what this
            // call writes, or the fields after it shift.
            this.category.writeToParcel(out, flags)
            out.writeString(this.comment)
            out.writeString(this.termsOfUse)
            out.writeInt(if (this.aloneUse) 1 else 0)
            // DateTime travels through Java serialization and is cast back on read, so it must
            // stay Serializable.
            out.writeSerializable(this.startDate)
            out.writeSerializable(this.endDate)
            out.writeString(this.showType.name)
            out.writeString(this.targetAccount.name)
            out.writeString(this.imageUrl)
            out.writeString(this.mainImageUrl)
            out.writeString(this.mainImageThumbUrl)
            // writeString accepts null, and readString hands the null back, so nullable strings
            // need no presence flag.
            out.writeString(this.beforePrice)
            out.writeString(this.beforePriceTax)
            out.writeString(this.afterPrice)
            out.writeString(this.afterPriceTax)
            out.writeString(this.beforePriceWithoutTax)
            out.writeString(this.beforePriceWithTax)
            out.writeString(this.afterPriceWithoutTax)
            out.writeString(this.afterPriceWithTax)
            // Each nullable Boolean takes one or two ints: a presence flag, then the value only
            // when it is present. For example, null writes [0], true writes [1, 1] and false
            // writes [1, 0].
            out.writeInt(this.isOnetime?.let { 1 } ?: 0)
            this.isOnetime?.let { out.writeInt(if (it) 1 else 0) }
            out.writeInt(this.isUsedmanagement?.let { 1 } ?: 0)
            this.isUsedmanagement?.let { out.writeInt(if (it) 1 else 0) }
            out.writeString(this.maxOrderQuantity)
            out.writeString(this.type.name)
            // An enum name is never null, so this flag is 1 exactly when onedayRarity is non-null.
            // The name follows only in that case.
            out.writeInt(this.onedayRarity?.let { it.name }?.let { 1 } ?: 0)
            this.onedayRarity?.let { out.writeString(it.name) }
            out.writeString(this.channel)
            out.writeInt(this.isAppInvisible?.let { 1 } ?: 0)
            this.isAppInvisible?.let { out.writeInt(if (it) 1 else 0) }
            out.writeInt(this.isCreditcardOnly?.let { 1 } ?: 0)
            this.isCreditcardOnly?.let { out.writeInt(if (it) 1 else 0) }
            out.writeInt(this.isFirstOrderOnly?.let { 1 } ?: 0)
            this.isFirstOrderOnly?.let { out.writeInt(if (it) 1 else 0) }
            out.writeString(this.sku)
            // Nullable Ints use the same flag-then-value layout. For example, 15 writes [1, 15]
            // and null writes [0].
            out.writeInt(this.discountRate?.let { it }?.let { 1 } ?: 0)
            this.discountRate?.let { out.writeInt(it) }
            out.writeInt(this.maxProduct?.let { it }?.let { 1 } ?: 0)
            this.maxProduct?.let { out.writeInt(it) }
            out.writeInt(this.nextAvailableDays?.let { it }?.let { 1 } ?: 0)
            this.nextAvailableDays?.let { out.writeInt(it) }
            out.writeString(this.discountPrice)
            out.writeInt(this.isAppPaymentInvisible?.let { 1 } ?: 0)
            this.isAppPaymentInvisible?.let { out.writeInt(if (it) 1 else 0) }
            // isTaxExcluded is non-null and is written without a presence flag, the same way as
            // aloneUse.
            out.writeInt(if (this.isTaxExcluded) 1 else 0)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where Android's Parcel looks
             * for it when unparcelling this type.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<CouponGroup> = object : Parcelable.Creator<CouponGroup> {
                override fun newArray(size: Int): Array<CouponGroup?> {
                    return arrayOfNulls(size)
                }

                override fun createFromParcel(source: Parcel): CouponGroup {
                    // The !! marks fields written from non-null properties. If a parcel with a
                    // different layout supplies null here, a NullPointerException is thrown
                    // instead of a bad object being built.
                    val _id = source.readString()!!
                    val _displayNumber = source.readString()!!
                    val _name = source.readString()!!
                    val  _stampsSize = source.readInt()
                    // The count sizes the list up front. A negative count makes ArrayList throw
                    // IllegalArgumentException.
                    val _stamps = ArrayList<CouponStamp>(_stampsSize)
                    // With a count of 0 the loop is skipped, and no stamp names are read.
                    if (_stampsSize != 0) {
                        for (i in 0.._stampsSize-1) {
                            // valueOf throws IllegalArgumentException for a name that is not in
                            // CouponStamp. The same applies to every enum read below.
                            _stamps.add(CouponStamp.valueOf(source.readString()!!))
                        }
                    }
                    val _brandId = source.readString()!!
                    val _displayType = CouponDisplayType.valueOf(source.readString()!!)
                    val _order = source.readInt()
                    val _category = CouponCategory.CREATOR.createFromParcel(source)
                    val _comment = source.readString()!!
                    val _termsOfUse = source.readString()!!
                    val _aloneUse = source.readInt() != 0
                    // The cast fails with ClassCastException if the serialized object is not a
                    // DateTime.
                    val _startDate = source.readSerializable() as DateTime
                    val _endDate = source.readSerializable() as DateTime
                    val _showType = CouponShowType.valueOf(source.readString()!!)
                    val _targetAccount = CouponTargetAccount.valueOf(source.readString()!!)

                    val _imageUrl = source.readString()!!
                    val _mainImageUrl = source.readString()!!
                    val _mainImageThumbUrl = source.readString()!!
                    val _beforePrice = source.readString()
                    val _beforePriceTax = source.readString()
                    val _afterPrice = source.readString()
                    val _afterPriceTax = source.readString()
                    val _beforePriceWithoutTax = source.readString()
                    val _beforePriceWithTax = source.readString()
                    val _afterPriceWithoutTax = source.readString()
                    val _afterPriceWithTax = source.readString()
                    // The flag is read first and the value second, mirroring writeToParcel. When
                    // the flag is 0 no value int is consumed and the field becomes null.
                    val _isOnetime = if (source.readInt() != 0) source.readInt() != 0 else null
                    val _isUsedmanagement = if (source.readInt() != 0) source.readInt() != 0 else null
                    val _maxOrderQuantity = source.readString()
                    val _type = CouponType.valueOf(source.readString()!!)
                    // The name is read only when the flag is non-zero, matching the conditional
                    // write.
                    val _onedayRarity = if (source.readInt() != 0) OnedayRarity.valueOf(source.readString()!!) else null
                    val _channel = source.readString()
                    val _isAppInvisible = if (source.readInt() != 0) source.readInt() != 0 else null
                    val _isCreditCardOnly = if (source.readInt() != 0) source.readInt() != 0 else null
                    val _isFirstOrderOnly = if (source.readInt() != 0) source.readInt() != 0 else null
                    val _sku = source.readString()
                    // When the flag is non-zero the next int is the value itself, and 0 is a valid
                    // value. The flag is the only thing that distinguishes null from 0.
                    val _discountRate = if (source.readInt() != 0) source.readInt() else null
                    val _maxProduct = if (source.readInt() != 0) source.readInt() else null
                    val _nextAvailableDays = if (source.readInt() != 0) source.readInt() else null
                    val _discountPrice = source.readString()
                    val _isAppPaymentInvisible = if (source.readInt() != 0) source.readInt() != 0 else null
                    // This must be the last read, matching the last write. Anything appended to
                    // the format goes after it on both sides.
                    val _isTaxExcluded = source.readInt() != 0
                    return CouponGroup(
                            _id,
                            _displayNumber,
                            _name,
                            _stamps,
                            _brandId,
                            _displayType ,
                            _order,
                            _category,
                            _comment,
                            _termsOfUse,
                            _aloneUse,
                            _startDate,
                            _endDate,
                            _showType,
                            _targetAccount,
                            _imageUrl,
                            _mainImageUrl,
                            _mainImageThumbUrl,
                            _beforePrice,
                            _beforePriceTax,
                            _afterPrice,
                            _afterPriceTax,
                            _beforePriceWithoutTax,
                            _beforePriceWithTax,
                            _afterPriceWithoutTax,
                            _afterPriceWithTax,
                            _isOnetime,
                            _isUsedmanagement,
                            _maxOrderQuantity,
                            _type,
                            _onedayRarity,
                            _channel,
                            _isAppInvisible,
                            _isCreditCardOnly,
                            _isFirstOrderOnly,
                            _sku,
                            _discountRate,
                            _maxProduct,
                            _nextAvailableDays,
                            _discountPrice,
                            _isAppPaymentInvisible,
                            _isTaxExcluded
                    )
                }
            }

        }

    }
}
