/*
 * Holds one scenario-group coupon's display, pricing, flag, schedule and stamp data in an
 * immutable Kotlin data class. Snake_case constructor values are copied into camelCase fields for
 * readers that need those names, and most fields are exposed as plain Java fields through
 * @JvmField. A secondary constructor builds the same object without stamps by passing an empty
 * list, and it requires a non-null onedayRarity. It reorders its arguments into the primary
 * constructor's order before delegating.
 */
package app.coupon4

import app.model.CouponCategory2
import org.threeten.bp.LocalDateTime
import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.api.CouponTargetAccount
import jp.co.syvarel.model.api.CouponType
import jp.co.syvarel.model.api.OnedayRarity

/**
 * The generated equals, hashCode, toString, copy and componentN functions cover only the primary
 * constructor parameters, stamps included. The alias fields in the body are left out of equality,
 * but every construction recomputes them, including each copy.
 */
data class ScenarioGroupCouponEntity(
    val id: String,
    val type: CouponType,
    @JvmField val displayNumber: String,
    val name: String,
    @JvmField val imageUrl: String,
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
    @JvmField val isUsedmanagement: Boolean?,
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
    @JvmField val onedayRarity: OnedayRarity?,
    @JvmField val mainImageUrl: String,
    @JvmField val mainImageThumbUrl: String,
    @JvmField val isTaxExcluded: Boolean,
    @JvmField val createdAt: LocalDateTime,
    val stamps: List<StampEntity>,
) {
    /** The names the generated DAO code reads these columns under. */
    @JvmField val couponId: String = id
    // Each alias is assigned once from its source parameter, so copy(name = "Sale") also yields
    // couponName "Sale", and the two values can never differ on one instance.
    @JvmField val couponName: String = name
    @JvmField val couponType: CouponType = type
    // Stays null whenever discount_rate is null, because no default rate is supplied.
    @JvmField val discountRate: Int? = discount_rate
    @JvmField val isAppInvisible: Boolean? = is_app_invisible
    // Built from the primary is_creditcard_only. The secondary constructor fills that value from
    // its own is_creditcard_only argument, even though that argument comes later in its list.
    @JvmField val isCreditcardOnly: Boolean? = is_creditcard_only
    // Positional callers of the secondary constructor must pass this flag before the credit-card
    // flag, or the two values land in each other's fields.
    @JvmField val isFirstOrderOnly: Boolean? = is_first_order_only

    // The first-order flag comes before the credit-card flag in this constructor's parameter list.
    constructor(
        id: String,
        type: CouponType,
        displayNumber: String,
        name: String,
        imageUrl: String,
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
        mainImageUrl: String,
        mainImageThumbUrl: String,
        onedayRarity: OnedayRarity,
        isTaxExcluded: Boolean,
        createdAt: LocalDateTime,
    ) : this(
        id, type, displayNumber, name, imageUrl, brandId, displayType,
        beforePrice, beforePriceTax, afterPrice, afterPriceTax, beforePriceWithoutTax,
        beforePriceWithTax, afterPriceWithoutTax, afterPriceWithTax, isOnetime,
        isUsedmanagement, maxOrderQuantity, channel, is_app_invisible, is_creditcard_only,
        is_first_order_only, sku, discount_rate, order, category, comment, termsOfUse,
        aloneUse, startDate, endDate, showType, targetAccount, onedayRarity, mainImageUrl,
        mainImageThumbUrl, isTaxExcluded, createdAt, listOf(),
    )
}
