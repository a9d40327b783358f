package app.coupon4

import jp.co.syvarel.model.api.CampaignType
import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.api.CouponTargetAccount
import jp.co.syvarel.model.api.CouponType
import app.model.CouponCategory2
import org.threeten.bp.LocalDateTime

/**
 * Prices and maxOrderQuantity are nullable strings, so callers parse them and handle null. Named
 * arguments must use the snake_case names as written, such as is_app_invisible and discount_rate.
 * Being a data class, stamps takes part in equals and hashCode like every other field.
 */
data class CampaignCouponEntity(
        val id: String,
        val type: CouponType,
        val displayNumber: String,
        val name: String,
        val campaignId: String,
        val campaignType: CampaignType,
        val imageUrl: String,
        val mainImageUrl: String,
        val mainImageThumbUrl: String,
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
        val isTaxExcluded: Boolean,
        val createdAt: LocalDateTime,
        val stamps: List<StampEntity>
) {
    /**
     * Builds a coupon whose stamps is always an empty list. Its parameter order differs from the
     * primary one: the campaign and main image fields come after targetAccount, and
     * isFirstOrderOnly precedes isCreditcardOnly. Both flags are Boolean?, so swapping them by
     * position still compiles. The body passes each one on by name into the primary order.
     * Parameters here are camelCase, unlike the primary's snake_case ones.
     */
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
            isAppInvisible: Boolean?,
            isFirstOrderOnly: Boolean?,
            isCreditcardOnly: Boolean?,
            sku: String?,
            discountRate: Int?,
            order: Int,
            category: CouponCategory2,
            comment: String,
            termsOfUse: String,
            aloneUse: Boolean,
            startDate: LocalDateTime,
            endDate: LocalDateTime,
            showType: CouponShowType,
            targetAccount: CouponTargetAccount,
            campaignId: String,
            campaignType: CampaignType,
            mainImageUrl: String,
            mainImageThumbUrl: String,
            isTaxExcluded: Boolean,
            createdAt: LocalDateTime) : this(
            id,
            type,
            displayNumber,
            name,
            campaignId,
            campaignType,
            imageUrl,
            mainImageUrl,
            mainImageThumbUrl,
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
            isOnetime,
            isUsedmanagement,
            maxOrderQuantity,
            channel,
            isAppInvisible,
            isCreditcardOnly,
            isFirstOrderOnly,
            sku,
            discountRate,
            order,
            category,
            comment,
            termsOfUse,
            aloneUse,
            startDate,
            endDate,
            showType,
            targetAccount,
            isTaxExcluded,
            createdAt,
            listOf())
}
