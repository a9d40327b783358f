package app.coupon5

import android.os.Parcel
import android.os.Parcelable
import jp.co.syvarel.model.api.CouponCategory
import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.api.CouponStamp
import jp.co.syvarel.model.api.CouponTargetAccount
import jp.co.syvarel.model.api.CouponType
import jp.co.syvarel.model.api.CouponWeatherTimePeriod
import jp.co.syvarel.model.api.CouponWeatherType
import time.DateTime

/**
 * Abstract base for coupon models. CouponDetail is the concrete subtype here, and it supplies
 * every member it overrides from one of its own constructor fields.
 */
abstract class Coupon {

    /**
     * Parcelable is implemented by hand. The read order in CREATOR must match the write order in
     * writeToParcel field for field. equals, hashCode and toString are written out explicitly,
     * which replaces the data-class versions, but copy and the componentN functions are still
     * generated from the constructor. A new constructor field must therefore be added in five
     * places: toString, equals, hashCode, writeToParcel and createFromParcel, at the same position
     * in both parcel methods.
     */
    data class CouponDetail(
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
        val mainImageUrl: String,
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
        val weatherType: CouponWeatherType?,
        val weatherTimePeriod: CouponWeatherTimePeriod?,
        val areaIds: List<String>?,
        val storeIds: List<String>?,
        val channel2: String?, // written as "channel" in toString
        val isAppInvisible2: Boolean?,
        val isCreditcardOnly2: Boolean?,
        val isFirstOrderOnly2: Boolean?,
        val sku: String?,
        val discountRate2: Int?,
        val maxProduct: Int?,
        val nextAvailableDays2: Int?,
        val isTaxExcluded2: Boolean,
    ) : Coupon(), Parcelable {

        // Each override below returns one constructor field unchanged and copies its nullability.
        // For example, label is null exactly when afterPriceWithoutTax is null, and keyword is
        // null exactly when channel2 is.
        override val summary: String
            get() = id

        override val label: String?
            get() = afterPriceWithoutTax

        override val keyword: String?
            get() = channel2

        override val description: String
            get() = mainImageUrl

        override val schedule: DateTime
            get() = endDate

        override val imageKey: String?
            get() = discountPrice

        override val code: String?
            get() = maxOrderQuantity

        override val url: String?
            get() = beforePriceWithTax

        override val title: String
            get() = imageUrl

        override val subtitle: String
            get() = termsOfUse

        override val body: String
            get() = comment

        override val footer: String
            get() = displayNumber

        override val note: String
            get() = brandId

        override val expiredFlag: Boolean?
            get() = isFirstOrderOnly2

        override val limitedFlag: Boolean?
            get() = isCreditcardOnly2

        override val visibleFlag: Boolean?
            get() = isAppInvisible2

        override val pinnedFlag: Boolean?
            get() = isUsedmanagement

        override val newFlag: Boolean?
            get() = isOnetime

        override val issueLimit: Int?
            get() = maxProduct

        override val discountAmount: Int?
            get() = discountRate2

        override val isRepeatable: Boolean
            get() = isTaxExcluded2

        override val priority: Int?
            get() = nextAvailableDays2

        override val validPeriod: DateTime
            get() = startDate

        override val couponName: String
            get() = name

        override val isEnabled: Boolean
            get() = aloneUse

        override val couponId: String?
            get() = afterPriceWithTax

        // Constant false. It reads no field, so no constructor value can change it.
        override val isUsable: Boolean
            get() = false

        // Some labels differ from the property names. The fields ending in 2 are printed without
        // the suffix, and several of them use snake_case labels (is_app_invisible, discount_rate),
        // so look for those labels when reading this output.
        override fun toString(): String {
            return "Area(id=${id}, displayNumber=${displayNumber}, name=${name}, stamps=${stamps}, " +
                    "brandId=${brandId}, displayType=${displayType}, order=${order}, category=${category}, " +
                    "comment=${comment}, termsOfUse=${termsOfUse}, aloneUse=${aloneUse}, " +
                    "startDate=${startDate}, endDate=${endDate}, showType=${showType}, " +
                    "targetAccount=${targetAccount}, imageUrl=${imageUrl}, mainImageUrl=${mainImageUrl}, " +
                    "mainImageThumbUrl=${mainImageThumbUrl}, " +
                    "beforePrice=${beforePrice}, beforePriceTax=${beforePriceTax}, " +
                    "afterPrice=${afterPrice}, afterPriceTax=${afterPriceTax}, " +
                    "beforePriceWithoutTax=${beforePriceWithoutTax}, beforePriceWithTax=${beforePriceWithTax}, " +
                    "afterPriceWithoutTax=${afterPriceWithoutTax}, afterPriceWithTax=${afterPriceWithTax}, " +
                    "discountPrice=${discountPrice}, " +
                    "isAppPaymentInvisible=${isAppPaymentInvisible}, " +
                    "isOnetime=${isOnetime}, isUsedmanagement=${isUsedmanagement}, " +
                    "maxOrderQuantity=${maxOrderQuantity}, " +
                    "type=${type}, weatherType=$weatherType, weatherTimePeriod=$weatherTimePeriod, " +
                    "areaIds=$areaIds, storeIds=$storeIds, " +
                    "channel=${channel2}, is_app_invisible=${isAppInvisible2}, is_creditcard_only=${isCreditcardOnly2}, " +
                    "is_first_order_only=${isFirstOrderOnly2}, sku=${sku}, " +
                    "discount_rate=${discountRate2}, maxProduct=${maxProduct}, " +
                    "nextAvailableDays=${nextAvailableDays2}, isTaxExcluded=${isTaxExcluded2})"
        }

        // Compares all 47 constructor fields, the same set hashCode uses. If a field is checked
        // here but left out of hashCode, equal objects could still hash differently, which breaks
        // HashMap and HashSet lookups.
        override fun equals(other: Any?): Boolean {
            // Identity shortcut. It skips the 47 comparisons when both references point to the
            // same object.
            if (this === other) return true
            // A data class cannot be subclassed, so this type check is enough for symmetry. No
            // subtype can make a.equals(b) differ from b.equals(a).
            if (other !is CouponDetail) return false
            if (id != other.id) return false
            if (displayNumber != other.displayNumber) return false
            if (name != other.name) return false
            // List equality is element-wise and ordered, so the same stamps in a different order
            // compare as unequal.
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
            if (weatherType != other.weatherType) return false
            if (weatherTimePeriod != other.weatherTimePeriod) return false
            if (areaIds != other.areaIds) return false
            if (storeIds != other.storeIds) return false
            if (channel2 != other.channel2) return false
            if (isAppInvisible2 != other.isAppInvisible2) return false
            if (isCreditcardOnly2 != other.isCreditcardOnly2) return false
            if (isFirstOrderOnly2 != other.isFirstOrderOnly2) return false
            if (sku != other.sku) return false
            if (discountRate2 != other.discountRate2) return false
            if (maxProduct != other.maxProduct) return false
            if (nextAvailableDays2 != other.nextAvailableDays2) return false
            if (isTaxExcluded2 != other.isTaxExcluded2) return false
            return true
        }

        // Standard 31-multiplier fold over the same fields equals compares, in declaration order.
        // Int arithmetic wraps on overflow without throwing. For example, 31 * 100000000 already
        // exceeds Int.MAX_VALUE and wraps to a negative number, which is fine for a hash.
        override fun hashCode(): Int {
            var result: Int = id.hashCode()
            result = 31 * result + displayNumber.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + stamps.hashCode()
            result = 31 * result + brandId.hashCode()
            result = 31 * result + displayType.hashCode()
            result = 31 * result + order.hashCode()
            result = 31 * result + category.hashCode()
            result = 31 * result + comment.hashCode()
            result = 31 * result + termsOfUse.hashCode()
            // A non-null Boolean contributes 1 or 0 here rather than Boolean.hashCode(). That
            // keeps the hash consistent with equals, because equal values still give equal
            // contributions.
            result = 31 * result + (if (aloneUse) 1 else 0)
            result = 31 * result + startDate.hashCode()
            result = 31 * result + endDate.hashCode()
            result = 31 * result + showType.hashCode()
            result = 31 * result + targetAccount.hashCode()
            result = 31 * result + imageUrl.hashCode()
            result = 31 * result + mainImageUrl.hashCode()
            result = 31 * result + mainImageThumbUrl.hashCode()
            // A null field contributes 0, so null and any value whose own hash is 0 add the same
            // amount. equals still tells them apart.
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
            result = 31 * result + (weatherType?.hashCode() ?: 0)
            result = 31 * result + (weatherTimePeriod?.hashCode() ?: 0)
            result = 31 * result + (areaIds?.hashCode() ?: 0)
            result = 31 * result + (storeIds?.hashCode() ?: 0)
            result = 31 * result + (channel2?.hashCode() ?: 0)
            result = 31 * result + (isAppInvisible2?.hashCode() ?: 0)
            result = 31 * result + (isCreditcardOnly2?.hashCode() ?: 0)
            result = 31 * result + (isFirstOrderOnly2?.hashCode() ?: 0)
            result = 31 * result + (sku?.hashCode() ?: 0)
            result = 31 * result + (discountRate2?.hashCode() ?: 0)
            result = 31 * result + (maxProduct?.hashCode() ?: 0)
            result = 31 * result + (nextAvailableDays2?.hashCode() ?: 0)
            // Last field folded in. Moving any line in this method changes every hash value,
            // though not correctness.
            result = 31 * result + (if (isTaxExcluded2) 1 else 0)
            return result
        }

        // CREATOR must be a static field named exactly CREATOR, and @JvmField exposes it that way
        // to Java. Without it, Android cannot rebuild this class from a Parcel.
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CouponDetail> =
                object : Parcelable.Creator<CouponDetail> {
                    // Reads fields in exactly the order writeToParcel writes them. Parcel carries
                    // no field names, so one skipped or extra read shifts every later value. The
                    // usual result is a wrong value, a failed valueOf, or a NullPointerException
                    // on a !!.
                    override fun createFromParcel(source: Parcel): CouponDetail {
                        // Non-null String fields are never written as null, so !! only fails when
                        // the stream is out of step with writeToParcel. When it does fail, it
                        // throws NullPointerException instead of building an object with a null in
                        // a non-null field.
                        return source.readString()!!.let { id ->
                            source.readString()!!.let { displayNumber ->
                                source.readString()!!.let { name ->
                                    mutableListOf<CouponStamp>().let {
                                        // The count is read once, when the range is built, before
                                        // any stamp name is read. The stamp names follow it in the
                                        // stream. A count of 0, or a negative one, gives an empty
                                        // list and consumes no names.
                                        for (i in 0 until source.readInt()) {
                                            // Stamps are stored by name and rebuilt with valueOf.
                                            // A name that no longer matches a constant throws
                                            // IllegalArgumentException.
                                            it.add(CouponStamp.valueOf(source.readString()!!))
                                        }
                                        source.readString()!!.let { brandId ->
                                            CouponDisplayType.valueOf(source.readString()!!).let { displayType ->
                                                source.readInt().let { order ->
                                                    CouponCategory.CREATOR.createFromParcel(source).let { category ->
                                                        source.readString()!!.let { comment ->
                                                            source.readString()!!.let { termsOfUse ->
                                                                (source.readInt() != 0).let { aloneUse ->
                                                                    (source.readSerializable() as DateTime).let { startDate ->
                                                                        (source.readSerializable() as DateTime).let { endDate ->
                                                                            CouponShowType.valueOf(source.readString()!!).let { showType ->
                                                                                CouponTargetAccount.valueOf(source.readString()!!).let { targetAccount ->
                                                                                    source.readString()!!.let { imageUrl ->
                                                                                        source.readString()!!.let { mainImageUrl ->
                                                                                            source.readString()!!.let { mainImageThumbUrl ->
                                                                                                source.readString().let { beforePrice ->
                                                                                                    source.readString().let { beforePriceTax ->
                                                                                                        source.readString().let { afterPrice ->
                                                                                                            source.readString().let { afterPriceTax ->
                                                                                                                source.readString().let { beforePriceWithoutTax ->
                                                                                                                    source.readString().let { beforePriceWithTax ->
                                                                                                                        source.readString().let { afterPriceWithoutTax ->
                                                                                                                            source.readString().let { afterPriceWithTax ->
                                                                                                                                source.readString().let { discountPrice ->
                                                                                                                                    source.readInt().let {
                                                                                                                                        // Nullable Booleans use two ints: a presence flag,
                                                                                                                                        // then the value. A flag of 0 means null and no
                                                                                                                                        // second int follows. Any non-zero flag means the
                                                                                                                                        // next int is the value, and any non-zero value
                                                                                                                                        // reads as true. For example, true is written as
                                                                                                                                        // 1,1; false as 1,0; null as just 0.
                                                                                                                                        when (it) {
                                                                                                                                            0 -> null
                                                                                                                                            else -> source.readInt() != 0
                                                                                                                                        }
                                                                                                                                    }.let { isAppPaymentInvisible ->
                                                                                                                                        source.readInt().let {
                                                                                                                                            // Same presence-flag pattern as
                                                                                                                                            // isAppPaymentInvisible. A null here consumes one
                                                                                                                                            // int; a value consumes two.
                                                                                                                                            when (it) {
                                                                                                                                                0 -> null
                                                                                                                                                else -> source.readInt() != 0
                                                                                                                                            }
                                                                                                                                        }.let { isOnetime ->
                                                                                                                                            source.readInt().let {
                                                                                                                                                // Same presence-flag pattern. The value int is read
                                                                                                                                                // only when the flag is non-zero, so this matches
                                                                                                                                                // writeToParcel writing a single 0 for null.
                                                                                                                                                when (it) {
                                                                                                                                                    0 -> null
                                                                                                                                                    else -> source.readInt() != 0
                                                                                                                                                }
                                                                                                                                            }.let { isUsedmanagement ->
                                                                                                                                                source.readString().let { maxOrderQuantity ->
                                                                                                                                                    CouponType.valueOf(source.readString()!!).let { type ->
                                                                                                                                                        source.readInt().let {
                                                                                                                                                            // A nullable enum needs its own flag because valueOf
                                                                                                                                                            // cannot take null. When the flag is 0, no name
                                                                                                                                                            // string is read.
                                                                                                                                                            when (it) {
                                                                                                                                                                0 -> null
                                                                                                                                                                else -> CouponWeatherType.valueOf(source.readString()!!)
                                                                                                                                                            }
                                                                                                                                                        }.let { weatherType ->
                                                                                                                                                            source.readInt().let {
                                                                                                                                                                // Same flag-then-name pattern as weatherType, and it
                                                                                                                                                                // consumes nothing beyond the flag when null.
                                                                                                                                                                when (it) {
                                                                                                                                                                    0 -> null
                                                                                                                                                                    else -> CouponWeatherTimePeriod.valueOf(source.readString()!!)
                                                                                                                                                                }
                                                                                                                                                            }.let { weatherTimePeriod ->
                                                                                                                                                                source.createStringArrayList().let { areaIds ->
                                                                                                                                                                    source.createStringArrayList().let { storeIds ->
                                                                                                                                                                        source.readString().let { channel2 ->
                                                                                                                                                                            source.readInt().let {
                                                                                                                                                                                // Presence flag, then value, as for the other
                                                                                                                                                                                // nullable Booleans.
                                                                                                                                                                                when (it) {
                                                                                                                                                                                    0 -> null
                                                                                                                                                                                    else -> source.readInt() != 0
                                                                                                                                                                                }
                                                                                                                                                                            }.let { isAppInvisible2 ->
                                                                                                                                                                                source.readInt().let {
                                                                                                                                                                                    // Presence flag, then value. Null consumes one int,
                                                                                                                                                                                    // a value consumes two.
                                                                                                                                                                                    when (it) {
                                                                                                                                                                                        0 -> null
                                                                                                                                                                                        else -> source.readInt() != 0
                                                                                                                                                                                    }
                                                                                                                                                                                }.let { isCreditcardOnly2 ->
                                                                                                                                                                                    source.readInt().let {
                                                                                                                                                                                        // Presence flag, then value, matching the writer for
                                                                                                                                                                                        // isFirstOrderOnly2.
                                                                                                                                                                                        when (it) {
                                                                                                                                                                                            0 -> null
                                                                                                                                                                                            else -> source.readInt() != 0
                                                                                                                                                                                        }
                                                                                                                                                                                    }.let { isFirstOrderOnly2 ->
                                                                                                                                                                                        source.readString().let { sku ->
                                                                                                                                                                                            source.readInt().let {
                                                                                                                                                                                                // Nullable Ints use a separate flag because 0 is a
                                                                                                                                                                                                // valid value and cannot stand for null. For
                                                                                                                                                                                                // example, discountRate2 = 0 is written as 1,0,
                                                                                                                                                                                                // while null is written as just 0.
                                                                                                                                                                                                when (it) {
                                                                                                                                                                                                    0 -> null
                                                                                                                                                                                                    else -> source.readInt()
                                                                                                                                                                                                }
                                                                                                                                                                                            }.let { discountRate2 ->
                                                                                                                                                                                                source.readInt().let {
                                                                                                                                                                                                    // Same flag-then-int pattern as discountRate2.
                                                                                                                                                                                                    when (it) {
                                                                                                                                                                                                        0 -> null
                                                                                                                                                                                                        else -> source.readInt()
                                                                                                                                                                                                    }
                                                                                                                                                                                                }.let { maxProduct ->
                                                                                                                                                                                                    source.readInt().let {
                                                                                                                                                                                                        // Same flag-then-int pattern. This is the last
                                                                                                                                                                                                        // nullable field in the stream.
                                                                                                                                                                                                        when (it) {
                                                                                                                                                                                                            0 -> null
                                                                                                                                                                                                            else -> source.readInt()
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }.let { nextAvailableDays2 ->
                                                                                                                                                                                                        (source.readInt() != 0
                                                                                                                                                                                                                ).let { isTaxExcluded2 ->
                                                                                                                                                                                                            CouponDetail(
                                                                                                                                                                                                                id = id,
                                                                                                                                                                                                                displayNumber = displayNumber,
                                                                                                                                                                                                                name = name,
                                                                                                                                                                                                                stamps = it,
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
                                                                                                                                                                                                                isUsedmanagement = isUsedmanagement,
                                                                                                                                                                                                                maxOrderQuantity = maxOrderQuantity,
                                                                                                                                                                                                                type = type,
                                                                                                                                                                                                                weatherType = weatherType,
                                                                                                                                                                                                                weatherTimePeriod = weatherTimePeriod,
                                                                                                                                                                                                                areaIds = areaIds,
                                                                                                                                                                                                                storeIds = storeIds,
                                                                                                                                                                                                                channel2 = channel2,
                                                                                                                                                                                                                isAppInvisible2 = isAppInvisible2,
                                                                                                                                                                                                                isCreditcardOnly2 = isCreditcardOnly2,
                                                                                                                                                                                                                isFirstOrderOnly2 = isFirstOrderOnly2,
                                                                                                                                                                                                                sku = sku,
                                                                                                                                                                                                                discountRate2 = discountRate2,
                                                                                                                                                                                                                maxProduct = maxProduct,
                                                                                                                                                                                                                nextAvailableDays2 = nextAvailableDays2,
                                                                                                                                                                                                                isTaxExcluded2 = isTaxExcluded2,
                                                                                                                                                                                                            )
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Required by Parcelable.Creator for arrays of this type. The slots start as
                    // null and are filled by the caller.
                    override fun newArray(size: Int): Array<CouponDetail?> {
                        return arrayOfNulls(size)
                    }
                }
        }

        // 0 tells Android that the parcel contains no file descriptors. None of the written fields
        // carries one.
        override fun describeContents(): Int {
            return 0
        }

        // Writes fields in the same order createFromParcel reads them. Changing the order here
        // without changing it there breaks every value after the first difference.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Plain writeString for the non-null String fields. The reader applies !! to these.
            dest.writeString(id)
            dest.writeString(displayNumber)
            dest.writeString(name)
            // The size is written first and the iterator is returned, so the count always comes
            // before the stamp names. The reader depends on that to know how many names to
            // consume.
            stamps.size.let {
                dest.writeInt(it)
                stamps.iterator()
            }.forEach {
                // Stamps are stored by name, so renaming a constant makes parcels written before
                // the rename fail in valueOf.
                dest.writeString(it.name)
            }
            dest.writeString(brandId)
            // Stored by name and read back with valueOf, like the other enum-like fields.
            dest.writeString(displayType.name)
            dest.writeInt(order)
            // The category writes its own fields inline, in the middle of this stream, and passes
            // the same flags. It is read back through CouponCategory.CREATOR at the same position.
            category.writeToParcel(dest, flags)
            dest.writeString(comment)
            dest.writeString(termsOfUse)
            // Stored as 1 or 0. The reader treats any non-zero value as true.
            dest.writeInt(if (aloneUse) 1 else 0)
            // The dates go through Java serialization. The reader casts the result back to
            // DateTime, which throws ClassCastException if the stream is out of step.
            dest.writeSerializable(startDate)
            dest.writeSerializable(endDate)
            dest.writeString(showType.name)
            dest.writeString(targetAccount.name)
            dest.writeString(imageUrl)
            dest.writeString(mainImageUrl)
            dest.writeString(mainImageThumbUrl)
            // Nullable Strings need no flag because writeString accepts null and readString
            // returns it.
            dest.writeString(beforePrice)
            dest.writeString(beforePriceTax)
            dest.writeString(afterPrice)
            dest.writeString(afterPriceTax)
            dest.writeString(beforePriceWithoutTax)
            dest.writeString(beforePriceWithTax)
            dest.writeString(afterPriceWithoutTax)
            dest.writeString(afterPriceWithTax)
            dest.writeString(discountPrice)
            // Presence flag, then 1 or 0 for the value. The value int is only written when
            // non-null, which is why the reader checks the flag before reading a second int.
            isAppPaymentInvisible.let {
                when (it) {
                    null -> dest.writeInt(0)
                    else -> dest.writeInt(1).also { _ -> dest.writeInt(if (it) 1 else 0) }
                }
            }
            // Same flag-then-value encoding as isAppPaymentInvisible.
            isOnetime.let {
                when (it) {
                    null -> dest.writeInt(0)
                    else -> dest.writeInt(1).also { _ -> dest.writeInt(if (it) 1 else 0) }
                }
            }
            // Same flag-then-value encoding. Null writes a single 0.
            isUsedmanagement.let {
                when (it) {
                    null -> dest.writeInt(0)
                    else -> dest.writeInt(1).also { _ -> dest.writeInt(if (it) 1 else 0) }
                }
            }
            // Nullable String written directly. readString gives back null where null was written.
            dest.writeString(maxOrderQuantity)
            // Non-null enum-like value stored by name, with no flag.
            dest.writeString(type.name)
            // The flag precedes the name so null can be represented. writeString(it.name) only
            // runs when a value is present.
            weatherType.let {
                when (it) {
                    null -> dest.writeInt(0)
                    else -> dest.writeInt(1).also { _ -> dest.writeString(it.name) }
                }
            }
            // Same flag-then-name encoding as weatherType.
            weatherTimePeriod.let {
                when (it) {
                    null -> dest.writeInt(0)
                    else -> dest.writeInt(1).also { _ -> dest.writeString(it.name) }
                }
            }
            // writeStringList accepts null and encodes it so that createStringArrayList returns
            // null.
            dest.writeStringList(areaIds)
            dest.writeStringList(storeIds)
            // Nullable String, written without a flag.
            dest.writeString(channel2)
            // Presence flag, then 1 or 0, for a nullable Boolean.
            isAppInvisible2.let {
                when (it) {
                    null -> dest.writeInt(0)
                    else -> dest.writeInt(1).also { _ -> dest.writeInt(if (it) 1 else 0) }
                }
            }
            // Same flag-then-value encoding as isAppInvisible2.
            isCreditcardOnly2.let {
                when (it) {
                    null -> dest.writeInt(0)
                    else -> dest.writeInt(1).also { _ -> dest.writeInt(if (it) 1 else 0) }
                }
            }
            // Same flag-then-value encoding. Null writes a single 0 and nothing else.
            isFirstOrderOnly2.let {
                when (it) {
                    null -> dest.writeInt(0)
                    else -> dest.writeInt(1).also { _ -> dest.writeInt(if (it) 1 else 0) }
                }
            }
            // Nullable String, written without a flag.
            dest.writeString(sku)
            // A flag of 1 followed by the raw Int, or a single 0 for null. A stored 0 is therefore
            // written as 1,0.
            discountRate2.let {
                when (it) {
                    null -> dest.writeInt(0)
                    else -> dest.writeInt(1).also { _ -> dest.writeInt(it) }
                }
            }
            // Same flag-then-int encoding as discountRate2.
            maxProduct.let {
                when (it) {
                    null -> dest.writeInt(0)
                    else -> dest.writeInt(1).also { _ -> dest.writeInt(it) }
                }
            }
            // Same flag-then-int encoding. This is the last nullable field written.
            nextAvailableDays2.let {
                when (it) {
                    null -> dest.writeInt(0)
                    else -> dest.writeInt(1).also { _ -> dest.writeInt(it) }
                }
            }
            // Non-null Boolean written as a single int with no flag. It is the last value in the
            // stream and the last one the reader consumes.
            dest.writeInt(if (isTaxExcluded2) 1 else 0)
        }
    }
}
