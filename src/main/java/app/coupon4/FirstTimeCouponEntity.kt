/*
 * Holds one first-time coupon record as an immutable data class: prices as nullable strings, flags
 * as nullable booleans, plus dates, display settings and a list of stamps. Five constructor
 * properties are mirrored by camel-case fields assigned once during construction, so both
 * spellings always read the same value. A secondary constructor builds the same record with an
 * empty stamp list. As a data class, its equals, hashCode, toString and copy cover only the
 * primary constructor's properties, and copy recomputes the mirrored fields for each new instance.
 */
package app.coupon4

import app.model.CouponCategory2
import org.threeten.bp.LocalDateTime
import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.api.CouponTargetAccount
import jp.co.syvarel.model.api.CouponType

data class FirstTimeCouponEntity(
    @JvmField val id: String,
    @JvmField val type: CouponType,
    @JvmField val displayNumber: String,
    @JvmField val name: String,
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
    @JvmField val discountPrice: String?,
    @JvmField val isAppPaymentInvisible: Boolean?,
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
    @JvmField val showType: CouponShowType,
    @JvmField val targetAccount: CouponTargetAccount,
    @JvmField val firsttimeDays: Int,
    @JvmField val mainImageUrl: String,
    @JvmField val mainImageThumbUrl: String,
    @JvmField val createdAt: LocalDateTime,
    @JvmField val startDate: LocalDateTime,
    @JvmField val endDate: LocalDateTime,
    val stamps: List<StampEntity>,
    @JvmField val maxProduct: Int?,
    @JvmField val nextAvailableDays: Int?,
    @JvmField val isTaxExcluded: Boolean
) {
    /** The names the generated DAO code reads these columns under. */
    @JvmField val discountRate: Int? = discount_rate
    // Each mirror copies its source unchanged, so a null is_app_invisible gives a null
    // isAppInvisible with no default substituted.
    @JvmField val isAppInvisible: Boolean? = is_app_invisible
    // The secondary constructor takes is_first_order_only before is_creditcard_only, the reverse
    // of the primary; it forwards them by variable name, so each flag reaches its own property,
    // but positional callers must follow the order of the constructor they call.
    @JvmField val isCreditcardOnly: Boolean? = is_creditcard_only
    // This and isCreditcardOnly keep their own values even across the secondary constructor's
    // reversed parameter order, because that constructor forwards them by name.
    @JvmField val isFirstOrderOnly: Boolean? = is_first_order_only
    // isUsedManagement differs from the constructor property isUsedmanagement only by a capital M,
    // and the two always hold the same value.
    @JvmField val isUsedManagement: Boolean? = isUsedmanagement

    // Same as the primary constructor but without stamps (defaults to an empty list).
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
        discountPrice: String?,
        isAppPaymentInvisible: Boolean?,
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
        showType: CouponShowType,
        targetAccount: CouponTargetAccount,
        firsttimeDays: Int,
        mainImageUrl: String,
        mainImageThumbUrl: String,
        createdAt: LocalDateTime,
        startDate: LocalDateTime,
        endDate: LocalDateTime,
        maxProduct: Int?,
        nextAvailableDays: Int?,
        isTaxExcluded: Boolean
    ) : this(
        id,
        type,
        displayNumber,
        name,
        imageUrl,
        brandId,
        displayType,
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
        channel,
        is_app_invisible,
        is_creditcard_only,
        is_first_order_only,
        sku,
        discount_rate,
        order,
        category,
        comment,
        termsOfUse,
        aloneUse,
        showType,
        targetAccount,
        firsttimeDays,
        mainImageUrl,
        mainImageThumbUrl,
        createdAt,
        startDate,
        endDate,
        emptyList(),
        maxProduct,
        nextAvailableDays,
        isTaxExcluded
    )
}
