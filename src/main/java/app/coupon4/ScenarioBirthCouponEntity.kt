package app.coupon4

import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.api.CouponTargetAccount
import jp.co.syvarel.model.api.CouponType
import app.model.CouponCategory2
import org.threeten.bp.LocalDateTime

/**
 * Several flags use snake_case names (is_app_invisible, is_creditcard_only, is_first_order_only,
 * discount_rate), so copy() and named arguments must use those names. The secondary constructor
 * takes isFirstOrderOnly before isCreditcardOnly, the reverse of this primary order, and swaps
 * them back when delegating. Positional callers must therefore follow whichever constructor they
 * call, or the two flags get silently exchanged. Only the primary constructor can set stamps to
 * null; the secondary always stores emptyList(). Because this is a data class, equals() treats
 * null and an empty list as different, so entities built through the two constructors compare
 * unequal even when every other field matches.
 */
data class ScenarioBirthCouponEntity (
    val id :String,
    val type :CouponType,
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
    val discountPrice: String?,
    val isAppPaymentInvisible: Boolean?,
    val isOnetime: Boolean?,
    val isUsedmanagement: Boolean?,
    val maxOrderQuantity :String?,
    val channel :String?,
    val is_app_invisible :Boolean?,
    val is_creditcard_only :Boolean?,
    val is_first_order_only : Boolean?,
    val sku: String?,
    val discount_rate: Int?,
    val order: Int,
    val category : CouponCategory2,
    val comment: String,
    val termsOfUse: String,
    val aloneUse: Boolean,
    val startDate: LocalDateTime,
    val endDate: LocalDateTime,
    val showType: CouponShowType,
    val targetAccount: CouponTargetAccount,
    val mainImageUrl: String,
    val mainImageThumbUrl: String,
    val createdAt: LocalDateTime,
    val stamps: List<StampEntity>?,
    val maxProduct: Int?,
    val nextAvailableDays: Int?,
    val isTaxExcluded: Boolean,
) {
    // Constructor without stamps; stamps default to an empty list.
    // Note: here isFirstOrderOnly comes before isCreditcardOnly.
    constructor(id: String,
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
                isUsedManagement: Boolean?,
                maxOrderQuantity :String?,
                channel :String?,
                isAppInvisible :Boolean?,
                isFirstOrderOnly: Boolean?,
                isCreditcardOnly :Boolean?,
                sku: String?,
                discountRate: Int?,
                order: Int,
                category : CouponCategory2,
                comment: String,
                termsOfUse: String,
                aloneUse: Boolean,
                startDate: LocalDateTime,
                endDate: LocalDateTime,
                showType: CouponShowType,
                targetAccount: CouponTargetAccount,
                mainImageUrl: String,
                mainImageThumbUrl: String,
                createdAt: LocalDateTime,
                maxProduct: Int?,
                nextAvailableDays: Int?,
                isTaxExcluded: Boolean)
    : this(id,type,displayNumber,name,imageUrl,brandId,displayType,
    beforePrice,beforePriceTax,afterPrice,afterPriceTax,beforePriceWithoutTax,beforePriceWithTax,
    afterPriceWithoutTax,afterPriceWithTax,discountPrice,isAppPaymentInvisible,isOnetime,isUsedManagement,maxOrderQuantity,channel,isAppInvisible,isCreditcardOnly,isFirstOrderOnly,sku,discountRate,order,category,
    comment,termsOfUse,aloneUse,startDate,endDate,showType,targetAccount,mainImageUrl,mainImageThumbUrl,createdAt,
    emptyList(),maxProduct,nextAvailableDays,isTaxExcluded)

}
