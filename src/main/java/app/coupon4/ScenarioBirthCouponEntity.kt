/*
 * Holds one coupon's data as an immutable record: its identity and type, display and image fields,
 * before/after prices kept as nullable strings, usage flags, category, validity dates, and an
 * optional list of stamps. Some properties come in as snake_case or oddly cased constructor values
 * and are copied into camelCase fields once, when the object is built. The secondary constructor
 * fills stamps with an empty list, while the primary constructor also accepts null for stamps.
 */
package app.coupon4

import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.api.CouponTargetAccount
import jp.co.syvarel.model.api.CouponType
import app.model.CouponCategory2
import org.threeten.bp.LocalDateTime

/**
 * Because this is a data class, equals, hashCode, toString and copy are generated from the primary
 * constructor parameters only. The camelCase mirror fields in the body are left out of that
 * generated code. copy runs the primary constructor again, so the mirrors are recomputed from the
 * new values.
 */
data class ScenarioBirthCouponEntity (
    val id :String,
    val type :CouponType,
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
    @JvmField val maxOrderQuantity :String?,
    @JvmField val channel :String?,
    val is_app_invisible :Boolean?,
    val is_creditcard_only :Boolean?,
    val is_first_order_only : Boolean?,
    @JvmField val sku: String?,
    val discount_rate: Int?,
    @JvmField val order: Int,
    @JvmField val category : CouponCategory2,
    @JvmField val comment: String,
    @JvmField val termsOfUse: String,
    @JvmField val aloneUse: Boolean,
    @JvmField val startDate: LocalDateTime,
    @JvmField val endDate: LocalDateTime,
    @JvmField val showType: CouponShowType,
    @JvmField val targetAccount: CouponTargetAccount,
    @JvmField val mainImageUrl: String,
    @JvmField val mainImageThumbUrl: String,
    @JvmField val createdAt: LocalDateTime,
    val stamps: List<StampEntity>?,
    @JvmField val maxProduct: Int?,
    @JvmField val nextAvailableDays: Int?,
    @JvmField val isTaxExcluded: Boolean,
) {
    /** The names the generated DAO code reads these columns under. */
    @JvmField val couponId: String = id
    // Each mirror is set once from its source property and never changes after that. For example,
    // copy(type = X) gives a new instance whose couponType is also X.
    @JvmField val couponType: CouponType = type
    // A null discount_rate stays null here. Nothing is defaulted or converted, so readers of
    // discountRate must handle null themselves.
    @JvmField val discountRate: Int? = discount_rate
    @JvmField val isAppInvisible: Boolean? = is_app_invisible
    @JvmField val isCreditcardOnly: Boolean? = is_creditcard_only
    // The secondary constructor takes isFirstOrderOnly before isCreditcardOnly. It then forwards
    // them to the primary constructor as isCreditcardOnly, isFirstOrderOnly, which matches the
    // primary's order. So each flag ends up in its own field. Any new caller that passes these two
    // positionally must follow the order of the constructor it calls.
    @JvmField val isFirstOrderOnly: Boolean? = is_first_order_only
    // The source name is isUsedmanagement, with a lowercase m. Only this mirror carries the
    // camel-cased isUsedManagement name.
    @JvmField val isUsedManagement: Boolean? = isUsedmanagement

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
