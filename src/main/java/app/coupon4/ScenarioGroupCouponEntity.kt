package app.coupon4

import app.model.CouponCategory2
import org.threeten.bp.LocalDateTime
import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.api.CouponTargetAccount
import jp.co.syvarel.model.api.CouponType
import jp.co.syvarel.model.api.OnedayRarity

/**
 * The primary constructor and the secondary one list the same fields in different orders. The two
 * Boolean? flags and onedayRarity sit at different positions, and the image URLs come before
 * onedayRarity only in the secondary one. A positional call that mixes up the two orders can still
 * compile and silently swap the flags, so named arguments keep callers safe. The secondary
 * constructor requires a non-null onedayRarity and always starts stamps as an empty list.
 * Equality, hashCode and copy use every primary property, stamps included.
 */
data class ScenarioGroupCouponEntity(
    val id: String,
    val type: CouponType,
    val displayNumber: String,
    val name: String,
    val imageUrl: String,
    val brandId: String,
    val displayType: CouponDisplayType,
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
    val channel: String?,
    val is_app_invisible: Boolean?,
    val is_creditcard_only: Boolean?,
    val is_first_order_only: Boolean?,
    val sku: String?,
    val discount_rate: Int?,
    val order: Int,
    val category: CouponCategory2,
    val comment: String,
    val termsOfUse: String,
    val aloneUse: Boolean,
    val startDate: LocalDateTime,
    val endDate: LocalDateTime,
    val showType: CouponShowType,
    val targetAccount: CouponTargetAccount,
    val onedayRarity: OnedayRarity?,
    val mainImageUrl: String,
    val mainImageThumbUrl: String,
    val isTaxExcluded: Boolean,
    val createdAt: LocalDateTime,
    val stamps: List<StampEntity>,
) {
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
