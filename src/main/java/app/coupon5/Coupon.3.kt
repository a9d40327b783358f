package app.coupon5

import android.os.Parcel
import android.os.Parcelable
import jp.co.syvarel.model.api.CouponCategory
import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.api.CouponStamp
import jp.co.syvarel.model.api.CouponTargetAccount
import jp.co.syvarel.model.api.CouponType
import time.DateTime

sealed class Coupon {

    data class Birthday(
        val id: String,
        val displayNumber: String,
        val name: String,
        override val stamps: List<CouponStamp>,
        val brandId: String,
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
        val discountPrice: String?,
        val isAppPaymentInvisible: Boolean?,
        val isOnetime: Boolean?,
        val isUsedmanagement: Boolean?,
        val maxOrderQuantity: String?,
        override val type: CouponType,
        val channel: String?,
        val is_app_invisible: Boolean?,
        val is_creditcard_only: Boolean?,
        val is_first_order_only: Boolean?,
        val sku: String?,
        val discount_rate: Int?,
        val maxProduct: Int?,
        val nextAvailableDays: Int?,
        val isTaxExcluded: Boolean
    ) : Coupon(), Parcelable {

        override val summary: String
            get() = id
        override val couponId: String?
            get() = afterPriceWithTax
        override val label: String?
            get() = afterPriceWithoutTax
        override val keyword: String?
            get() = channel
        override val imageKey: String?
            get() = discountPrice
        override val discountAmount: Int?
            get() = discount_rate
        override val title: String
            get() = imageUrl
        override val subtitle: String
            get() = termsOfUse
        override val url: String?
            get() = beforePriceWithTax
        override val body: String
            get() = comment
        override val footer: String
            get() = displayNumber
        override val note: String
            get() = brandId
        override val validPeriod: DateTime
            get() = startDate
        override val schedule: DateTime
            get() = endDate
        override val isEnabled: Boolean
            get() = aloneUse
        override val isUsable: Boolean
            get() = true
        override val summaryParcelKey: String?
            get() = name
        override val isRepeatable: Boolean
            get() = isTaxExcluded
        override val pinnedFlag: Boolean?
            get() = isUsedmanagement
        override val newFlag: Boolean?
            get() = isOnetime
        override val visibleFlag: Boolean?
            get() = is_app_invisible
        override val limitedFlag: Boolean?
            get() = is_creditcard_only
        override val expiredFlag: Boolean?
            get() = is_first_order_only
        override val code: String?
            get() = maxOrderQuantity
        override val priority: Int?
            get() = nextAvailableDays
        override val issueLimit: Int?
            get() = maxProduct

        // Zero declares that no file descriptors are written into the parcel.
        override fun describeContents() = 0

        // Nullable values are written as a presence flag (0 or 1) followed by the value when present.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Parcel fields are positional, so every write below must match, one for one and in
            // the same order, the argument list read back in createFromParcel. Adding, removing or
            // reordering a field on one side only shifts every later read.
            parcel.writeString(id)
            parcel.writeString(displayNumber)
            parcel.writeString(name)
            // Stamps are written as a count followed by each stamp's enum name. Reading uses
            // CouponStamp.valueOf, so renaming a constant makes an already written parcel throw
            // IllegalArgumentException.
            parcel.writeInt(stamps.size)
            for (stamp in stamps) {
                parcel.writeString(stamp.name)
            }
            parcel.writeString(brandId)
            // Enums travel by name rather than ordinal, so reordering constants is harmless, but
            // renaming one breaks valueOf on read.
            parcel.writeString(displayType.name)
            parcel.writeInt(order)
            // The category writes its own fields here. CouponCategory.CREATOR must consume exactly
            // those bytes, or every field after it is misread.
            category.writeToParcel(parcel, flags)
            parcel.writeString(comment)
            parcel.writeString(termsOfUse)
            parcel.writeInt(if (aloneUse) 1 else 0)
            parcel.writeSerializable(startDate)
            parcel.writeSerializable(endDate)
            parcel.writeString(showType.name)
            parcel.writeString(targetAccount.name)
            parcel.writeString(imageUrl)
            parcel.writeString(mainImageUrl)
            parcel.writeString(mainImageThumbUrl)
            // Nullable strings need no presence flag because writeString stores null and
            // readString returns it.
            parcel.writeString(beforePrice)
            parcel.writeString(beforePriceTax)
            parcel.writeString(afterPrice)
            parcel.writeString(afterPriceTax)
            parcel.writeString(beforePriceWithoutTax)
            parcel.writeString(beforePriceWithTax)
            parcel.writeString(afterPriceWithoutTax)
            parcel.writeString(afterPriceWithTax)
            parcel.writeString(discountPrice)
            // A nullable Boolean takes one int when null and two when present. For example, null
            // writes 0, false writes 1 then 0, and true writes 1 then 1.
            if (isAppPaymentInvisible == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isAppPaymentInvisible) 1 else 0)
            }
            if (isOnetime == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isOnetime) 1 else 0)
            }
            if (isUsedmanagement == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isUsedmanagement) 1 else 0)
            }
            parcel.writeString(maxOrderQuantity)
            parcel.writeString(type.name)
            parcel.writeString(channel)
            if (is_app_invisible == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (is_app_invisible) 1 else 0)
            }
            if (is_creditcard_only == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (is_creditcard_only) 1 else 0)
            }
            if (is_first_order_only == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (is_first_order_only) 1 else 0)
            }
            parcel.writeString(sku)
            // Nullable Ints use the same flag-then-value layout, so a present 0 is written as 1
            // then 0 and stays distinct from null.
            if (discount_rate == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(discount_rate)
            }
            if (maxProduct == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(maxProduct)
            }
            if (nextAvailableDays == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(nextAvailableDays)
            }
            parcel.writeInt(if (isTaxExcluded) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<Birthday> {

            override fun createFromParcel(parcel: Parcel): Birthday {
                // Arguments follow the constructor order, which is also the write order. Non-null
                // strings use !!, so a parcel that is short or misaligned fails here with a
                // NullPointerException rather than building a partial coupon.
                return Birthday(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().let { size ->
                        ArrayList<CouponStamp>(size).apply {
                            // Each name must match a CouponStamp constant. The list is sized up
                            // front from the count written before it.
                            repeat(size) { add(CouponStamp.valueOf(parcel.readString()!!)) }
                        }
                    },
                    parcel.readString()!!,
                    CouponDisplayType.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    CouponCategory.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readSerializable() as DateTime,
                    parcel.readSerializable() as DateTime,
                    CouponShowType.valueOf(parcel.readString()!!),
                    CouponTargetAccount.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    CouponType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt() != 0
                )
            }

            /**
             * The array Parcelable needs when unparcelling typed arrays starts with every slot
             * null.
             */
            override fun newArray(size: Int) = arrayOfNulls<Birthday>(size)
        }

    }

}
