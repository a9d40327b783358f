/*
 * Holds one coupon record as an immutable data class: identity, prices kept as optional strings,
 * usage flags, category, validity window, images, store name and timestamps, plus a list of
 * stamps. Most properties are exposed to Java as public fields through @JvmField. A few snake_case
 * or oddly cased constructor properties lack it, and camel-case fields in the class body copy them
 * once, at construction. A secondary constructor builds the same record with an empty stamp list,
 * taking two flags in swapped order before delegating to the primary constructor.
 */
package app.coupon4

import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.api.CouponTargetAccount
import jp.co.syvarel.model.api.CouponType
import app.model.CouponCategory2
import org.threeten.bp.LocalDateTime

/**
 * Because this is a data class, equals, hashCode, copy and the componentN functions use only
 * primary-constructor properties, stamps included. So a record made by the secondary constructor,
 * with no stamps, never equals one holding any stamp, even when every other value matches. The
 * body fields below are left out of equality, but copy recomputes them from the new constructor
 * values, so they stay in step.
 */
data class GeoCouponEntity(
    @JvmField val id: String,
    @JvmField val couponId: String,
    @JvmField val type: CouponType,
    @JvmField val displayNumber: String,
    @JvmField val name: String,
    val stamps: List<StampEntity>,
    @JvmField val brandId: String,
    @JvmField val displayType: CouponDisplayType,
    @JvmField val beforePrice: String?,
    @JvmField val beforePriceTax: String?,
    @JvmField val afterPrice: String?,
    @JvmField val afterPriceTax: String?,
    @JvmField val beforePriceWithoutTax: String?,
    @JvmField val beforePriceWithTax: String?,
    @JvmField val afterPriceWithoutTax: String?,
    @JvmField val afterPriceWithTax: String?,
    @JvmField val isOnetime: Boolean?,
    val isUsedmanagement: Boolean?,
    @JvmField val maxOrderQuantity: String?,
    @JvmField val channel: String?,
    val is_app_invisible: Boolean?,
    val is_creditcard_only: Boolean?,
    val is_first_order_only: Boolean?,
    @JvmField val sku: String?,
    val discount_rate: Int?,
    @JvmField val order: Int,
    @JvmField val category: CouponCategory2,
    @JvmField val comment: String,
    @JvmField val termsOfUse: String,
    @JvmField val aloneUse: Boolean,
    @JvmField val startDate: LocalDateTime,
    @JvmField val endDate: LocalDateTime,
    @JvmField val showType: CouponShowType,
    @JvmField val targetAccount: CouponTargetAccount,
    @JvmField val imageUrl: String,
    @JvmField val mainImageUrl: String,
    @JvmField val mainImageThumbUrl: String,
    @JvmField val storeName: String,
    @JvmField val receivedDate: LocalDateTime,
    @JvmField val isTaxExcluded: Boolean,
    @JvmField val createdAt: LocalDateTime
) {
    /** The names the generated DAO code reads these columns under. */
    @JvmField val discountRate: Int? = discount_rate
    // Null stays null here, with no default to false. Callers must treat a missing visibility flag
    // themselves.
    @JvmField val isAppInvisible: Boolean? = is_app_invisible
    // This copies the value that arrived as is_creditcard_only. When built through the secondary
    // constructor, that is its later positional argument, not the earlier one.
    @JvmField val isCreditCardOnly: Boolean? = is_creditcard_only
    // A positional caller of the secondary constructor that follows the primary constructor's
    // order would land the credit-card value here.
    @JvmField val isFirstOrderOnly: Boolean? = is_first_order_only
    // Differs from the constructor property isUsedmanagement only in the case of the M. It holds
    // the same nullable value.
    @JvmField val isUsedManagement: Boolean? = isUsedmanagement

    // Builds an entity without stamps; note the first-order flag comes before the credit-card flag here
    constructor(
        id: String,
        couponId: String,

        type: CouponType,
        displayNumber: String,
        name: String,

        brandId: String,
        displayType: CouponDisplayType,

        beforePrice: String?,
        beforePriceTax: String?,
        afterPrice: String?,
        afterPriceTax: String?,
        beforePriceWithoutTax: String?,
        beforePriceWithTax: String?,
        afterPriceWithoutTax: String?,
        afterPriceWithTax: String?,

        isOnetime: Boolean?,
        isUsedmanagement: Boolean?,
        maxOrderQuantity: String?,
        channel: String?,
        is_app_invisible: Boolean?,
        is_first_order_only: Boolean?,
        is_creditcard_only: Boolean?,
        sku: String?,
        discount_rate: Int?,
        order: Int,
        category: CouponCategory2,
        comment: String,
        termsOfUse: String,
        aloneUse: Boolean,

        startDate: LocalDateTime,
        endDate: LocalDateTime,
        showType: CouponShowType,
        targetAccount: CouponTargetAccount,

        imageUrl: String,
        mainImageUrl: String,
        mainImageThumbUrl: String,

        storeName : String,
        receivedDate: LocalDateTime,
        isTaxExcluded: Boolean,
        createdAt: LocalDateTime
    ) : this(
        id, couponId,
        type, displayNumber, name,
        emptyList(),

        brandId, displayType,
        beforePrice, beforePriceTax, afterPrice, afterPriceTax,
        beforePriceWithoutTax, beforePriceWithTax, afterPriceWithoutTax, afterPriceWithTax,
        isOnetime, isUsedmanagement, maxOrderQuantity, channel, is_app_invisible,
        is_creditcard_only, is_first_order_only, sku, discount_rate, order,

        category, comment, termsOfUse, aloneUse,

        startDate, endDate, showType, targetAccount,

        imageUrl, mainImageUrl, mainImageThumbUrl,

        storeName,
        receivedDate, isTaxExcluded, createdAt
    )
}
