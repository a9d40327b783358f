/*
 * Turns five kinds of coupon entity into one immutable basket coupon value. Each secondary
 * constructor passes the entity's fields by position to the primary constructor and turns a null
 * isOnetime into false. Only the first-time entity sets isFirstTimeCoupon to true, and its end
 * date is derived from a caller-supplied validDays instead of being copied. A few properties are
 * also published under the names a binding reads. equals, hashCode and toString are written by
 * hand over the same fields, so a field added here must be added to all three.
 */
package app.coupon3

import app.coupon4.FirstTimeCouponEntity
import app.coupon4.NormalCouponEntity
import app.coupon4.ScenarioAreaCouponEntity
import app.coupon4.ScenarioBirthCouponEntity
import app.coupon4.SegmentCouponEntity
import app.util2.dateOffset
import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.CouponType
import org.threeten.bp.LocalDateTime

/**
 * Every secondary constructor fills these parameters by position, and many neighbouring ones share
 * a type (String?, Boolean?). Reordering or inserting a parameter can still compile while silently
 * moving values into the wrong fields. isFirstTimeCoupon has a default but is followed by
 * parameters without one, so a positional caller must still pass it.
 */
class BasketCoupon(
    val id: String,
    val brandId: String,
    val imageUrl: String,
    val title: String,
    val afterPrice: String?,
    val afterPriceTax: String?,
    val beforePriceWithoutTax: String?,
    val beforePriceWithTax: String?,
    val afterPriceWithoutTax: String?,
    val afterPriceWithTax: String?,
    val isOnetime: Boolean,
    val isUsedManagement: Boolean?,
    val channel: String?,
    val isAppInvisible: Boolean?,
    val isCreditCardOnly: Boolean?,
    val isFirstOrderOnly: Boolean?,
    val sku: String?,
    val discountRate: Int?,
    val displayNumber: String,
    val endDate: LocalDateTime,
    val displayType: CouponDisplayType,
    val type: CouponType,
    val createdAt: LocalDateTime,
    val isFirstTimeCoupon: Boolean = false,
    val maxProduct: Int?,
    val nextAvailableDays: Int?,
    val isTaxExcluded: Boolean
) {
    /**
     * The Normal entity exposes its flags and discount rate under camel-case names, while the
     * other entities use snake_case ones. The nullable flags are passed through unchanged, so
     * isUsedManagement, isAppInvisible and similar stay null when the entity leaves them null.
     */
    constructor(coupon: NormalCouponEntity) : this(
        coupon.id,
        coupon.brandId,
        coupon.imageUrl,
        coupon.name,
        coupon.afterPrice,
        coupon.afterPriceTax,
        coupon.beforePriceWithoutTax,
        coupon.beforePriceWithTax,
        coupon.afterPriceWithoutTax,
        coupon.afterPriceWithTax,
        coupon.isOnetime ?: false,
        coupon.isUsedmanagement,
        coupon.channel,
        coupon.isAppInvisible,
        coupon.isCreditcardOnly,
        coupon.isFirstOrderOnly,
        coupon.sku,
        coupon.discountRate,
        coupon.displayNumber,
        coupon.endDate,
        coupon.displayType,
        coupon.type,
        coupon.createdAt,
        false,
        coupon.maxProduct,
        coupon.nextAvailableDays,
        coupon.isTaxExcluded
    )

    /**
     * Maps field for field like the Segment form, with isFirstTimeCoupon false and endDate copied
     * straight from the entity.
     */
    constructor(coupon: ScenarioBirthCouponEntity) : this(
        coupon.id,
        coupon.brandId,
        coupon.imageUrl,
        coupon.name,
        coupon.afterPrice,
        coupon.afterPriceTax,
        coupon.beforePriceWithoutTax,
        coupon.beforePriceWithTax,
        coupon.afterPriceWithoutTax,
        coupon.afterPriceWithTax,
        coupon.isOnetime ?: false,
        coupon.isUsedmanagement,
        coupon.channel,
        coupon.is_app_invisible,
        coupon.is_creditcard_only,
        coupon.is_first_order_only,
        coupon.sku,
        coupon.discount_rate,
        coupon.displayNumber,
        coupon.endDate,
        coupon.displayType,
        coupon.type,
        coupon.createdAt,
        false,
        coupon.maxProduct,
        coupon.nextAvailableDays,
        coupon.isTaxExcluded
    )

    /**
     * validDays is combined with coupon.firsttimeDays, and the earlier of that result and
     * coupon.endDate becomes endDate. For example, day 10 against day 7 keeps day 7. If only one
     * of the two is non-null, that one is used. If both are null, LocalDateTime.MAX keeps endDate
     * non-null and places it after any real date. The same entity built with a different validDays
     * can therefore produce an unequal coupon.
     */
    constructor(
        coupon: FirstTimeCouponEntity,
        validDays: Int
    ) : this(
        coupon.id,
        coupon.brandId,
        coupon.imageUrl,
        coupon.name,
        coupon.afterPrice,
        coupon.afterPriceTax,
        coupon.beforePriceWithoutTax,
        coupon.beforePriceWithTax,
        coupon.afterPriceWithoutTax,
        coupon.afterPriceWithTax,
        coupon.isOnetime ?: false,
        coupon.isUsedmanagement,
        coupon.channel,
        coupon.is_app_invisible,
        coupon.is_creditcard_only,
        coupon.is_first_order_only,
        coupon.sku,
        coupon.discount_rate,
        coupon.displayNumber,
        // The earliest of the offset end date and the coupon's own end date, ignoring missing ones
        listOfNotNull(
            dateOffset(validDays, coupon.firsttimeDays),
            coupon.endDate
        ).minOrNull() ?: LocalDateTime.MAX,
        coupon.displayType,
        coupon.type,
        coupon.createdAt,
        true,
        coupon.maxProduct,
        coupon.nextAvailableDays,
        coupon.isTaxExcluded
    )


    /**
     * Same mapping as the birth-scenario form, with isFirstTimeCoupon false and the entity's own
     * end date.
     */
    constructor(coupon: SegmentCouponEntity) : this(
        coupon.id,
        coupon.brandId,
        coupon.imageUrl,
        coupon.name,
        coupon.afterPrice,
        coupon.afterPriceTax,
        coupon.beforePriceWithoutTax,
        coupon.beforePriceWithTax,
        coupon.afterPriceWithoutTax,
        coupon.afterPriceWithTax,
        coupon.isOnetime ?: false,
        coupon.isUsedmanagement,
        coupon.channel,
        coupon.is_app_invisible,
        coupon.is_creditcard_only,
        coupon.is_first_order_only,
        coupon.sku,
        coupon.discount_rate,
        coupon.displayNumber,
        coupon.endDate,
        coupon.displayType,
        coupon.type,
        coupon.createdAt,
        false,
        coupon.maxProduct,
        coupon.nextAvailableDays,
        coupon.isTaxExcluded
    )


    /**
     * This form passes false for isFirstTimeCoupon and keeps coupon.endDate as-is. It therefore
     * compares and hashes like an otherwise identical Segment or Normal coupon.
     */
    constructor(coupon: ScenarioAreaCouponEntity) : this(
        coupon.id,
        coupon.brandId,
        coupon.imageUrl,
        coupon.name,
        coupon.afterPrice,
        coupon.afterPriceTax,
        coupon.beforePriceWithoutTax,
        coupon.beforePriceWithTax,
        coupon.afterPriceWithoutTax,
        coupon.afterPriceWithTax,
        coupon.isOnetime ?: false,
        coupon.isUsedmanagement,
        coupon.channel,
        coupon.is_app_invisible,
        coupon.is_creditcard_only,
        coupon.is_first_order_only,
        coupon.sku,
        coupon.discount_rate,
        coupon.displayNumber,
        coupon.endDate,
        coupon.displayType,
        coupon.type,
        coupon.createdAt,
        false,
        coupon.maxProduct,
        coupon.nextAvailableDays,
        coupon.isTaxExcluded
    )

    /**
     * No constructor assigns this, so it is always null here. In equals and hashCode it compares
     * equal and adds 0 to the hash.
     */
    val storeName: String? = null

    // The price and code under the names the basket row's binding reads: price is the
    // tax-excluded price, shown before the tax-included one when showsTaxExcluded.
    @JvmField val price: String? = afterPriceWithoutTax
    @JvmField val taxIncludedPrice: String? = afterPriceWithTax
    @JvmField val showsTaxExcluded: Boolean = isTaxExcluded
    @JvmField val barcodeNumber: String = displayNumber


    /**
     * Compares every primary-constructor property plus storeName, in the same order hashCode folds
     * them. Two instances built from the same entity through the same constructor compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Also rejects null, so equals(null) is false.
        if (other !is BasketCoupon) return false

        if (id != other.id) return false
        if (brandId != other.brandId) return false
        if (imageUrl != other.imageUrl) return false
        if (title != other.title) return false
        if (afterPrice != other.afterPrice) return false
        if (afterPriceTax != other.afterPriceTax) return false
        if (beforePriceWithoutTax != other.beforePriceWithoutTax) return false
        if (beforePriceWithTax != other.beforePriceWithTax) return false
        if (afterPriceWithoutTax != other.afterPriceWithoutTax) return false
        if (afterPriceWithTax != other.afterPriceWithTax) return false
        if (isOnetime != other.isOnetime) return false
        if (isUsedManagement != other.isUsedManagement) return false
        if (channel != other.channel) return false
        if (isAppInvisible != other.isAppInvisible) return false
        if (isCreditCardOnly != other.isCreditCardOnly) return false
        if (isFirstOrderOnly != other.isFirstOrderOnly) return false
        if (sku != other.sku) return false
        if (discountRate != other.discountRate) return false
        if (displayNumber != other.displayNumber) return false
        // For first-time coupons this is the derived date, not the entity's end date. The same
        // entity built with a different validDays fails here.
        if (endDate != other.endDate) return false
        if (displayType != other.displayType) return false
        if (type != other.type) return false
        if (createdAt != other.createdAt) return false
        if (storeName != other.storeName) return false
        // Keeps a first-time coupon apart from an otherwise identical coupon built by another
        // constructor.
        if (isFirstTimeCoupon != other.isFirstTimeCoupon) return false
        if (maxProduct != other.maxProduct) return false
        if (nextAvailableDays != other.nextAvailableDays) return false
        if (isTaxExcluded != other.isTaxExcluded) return false

        return true
    }

    /**
     * Folds the same fields that equals checks, so equal coupons always hash alike. Each step
     * multiplies the running value by 31 and adds the next field's hash. For example, id hash 2
     * and brandId hash 3 give 31*2+3 = 65 after two steps. Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + brandId.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + title.hashCode()
        // A null nullable field adds 0, matching equals, which treats two nulls as equal.
        result = 31 * result + (afterPrice?.hashCode() ?: 0)
        result = 31 * result + (afterPriceTax?.hashCode() ?: 0)
        result = 31 * result + (beforePriceWithoutTax?.hashCode() ?: 0)
        result = 31 * result + (beforePriceWithTax?.hashCode() ?: 0)
        result = 31 * result + (afterPriceWithoutTax?.hashCode() ?: 0)
        result = 31 * result + (afterPriceWithTax?.hashCode() ?: 0)
        // Booleans add 1 for true and 0 for false, so flipping a single flag changes the hash.
        result = 31 * result + (if (isOnetime) 1 else 0)
        result = 31 * result + (isUsedManagement?.hashCode() ?: 0)
        result = 31 * result + (channel?.hashCode() ?: 0)
        result = 31 * result + (isAppInvisible?.hashCode() ?: 0)
        result = 31 * result + (isCreditCardOnly?.hashCode() ?: 0)
        result = 31 * result + (isFirstOrderOnly?.hashCode() ?: 0)
        result = 31 * result + (sku?.hashCode() ?: 0)
        result = 31 * result + (discountRate?.hashCode() ?: 0)
        result = 31 * result + displayNumber.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + displayType.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + (storeName?.hashCode() ?: 0)
        result = 31 * result + (if (isFirstTimeCoupon) 1 else 0)
        result = 31 * result + (maxProduct?.hashCode() ?: 0)
        result = 31 * result + (nextAvailableDays?.hashCode() ?: 0)
        result = 31 * result + (if (isTaxExcluded) 1 else 0)
        return result
    }


    /**
     * Labels some fields by the entity's spelling (isUsedmanagement, is_app_invisible,
     * discount_rate) rather than the property name. It leaves out the JvmField aliases, which only
     * repeat other values.
     */
    override fun toString(): String {
        return "BasketCoupon(id=$id, brandId=$brandId, imageUrl=$imageUrl, title=$title, afterPrice=$afterPrice, afterPriceTax=$afterPriceTax, beforePriceWithoutTax=$beforePriceWithoutTax, beforePriceWithTax=$beforePriceWithTax, afterPriceWithoutTax=$afterPriceWithoutTax, afterPriceWithTax=$afterPriceWithTax, isOnetime=$isOnetime, isUsedmanagement=$isUsedManagement, channel=$channel, is_app_invisible=$isAppInvisible, is_creditcard_only=$isCreditCardOnly, is_first_order_only=$isFirstOrderOnly, sku=$sku, discount_rate=$discountRate, displayNumber=$displayNumber, endDate=$endDate, displayType=$displayType, type=$type, createdAt=$createdAt, storeName=$storeName, isFirstTimeCoupon=$isFirstTimeCoupon, maxProduct=$maxProduct, nextAvailableDays=$nextAvailableDays, isTaxExcluded=$isTaxExcluded)"
    }

}
