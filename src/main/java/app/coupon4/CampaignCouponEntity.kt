/*
 * Immutable campaign coupon record carrying brand and campaign links, price strings in several tax
 * variants, usage flags, display settings, a start/end window and attached stamps. The primary
 * constructor takes four values as snake_case parameters without @JvmField and re-exposes them as
 * camelCase @JvmField properties initialized from them. The secondary constructor takes camelCase
 * names in a different order and forwards to the primary one with an empty stamp list. Because
 * this is a data class, equals, hashCode, copy and componentN cover only primary-constructor
 * parameters, so the camelCase copies are never compared separately.
 */
package app.coupon4

import jp.co.syvarel.model.api.CampaignType
import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.api.CouponTargetAccount
import jp.co.syvarel.model.api.CouponType
import app.model.CouponCategory2
import org.threeten.bp.LocalDateTime

data class CampaignCouponEntity(
        @JvmField val id: String,
        @JvmField val type: CouponType,
        @JvmField val displayNumber: String,
        @JvmField val name: String,
        @JvmField val campaignId: String,
        @JvmField val campaignType: CampaignType,
        @JvmField val imageUrl: String,
        @JvmField val mainImageUrl: String,
        @JvmField val mainImageThumbUrl: String,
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
        @JvmField val isTaxExcluded: Boolean,
        @JvmField val createdAt: LocalDateTime,
        val stamps: List<StampEntity>
) {
    /** The names the generated DAO code reads these columns under. */
    @JvmField val discountRate: Int? = discount_rate
    // Each of these mirrors one snake_case parameter and is fixed at construction;
    // copy(is_app_invisible = true) runs the primary constructor again, so isAppInvisible also
    // becomes true in the copy.
    @JvmField val isAppInvisible: Boolean? = is_app_invisible
    @JvmField val isCreditcardOnly: Boolean? = is_creditcard_only
    @JvmField val isFirstOrderOnly: Boolean? = is_first_order_only

    // Forwards by position to the primary constructor with reordering: campaignId, campaignType,
    // mainImageUrl and mainImageThumbUrl come late here but in slots five to nine there, and
    // isFirstOrderOnly precedes isCreditcardOnly here but follows it there, so editing either
    // parameter list means rechecking every slot; stamps gets listOf(), an empty list.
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
