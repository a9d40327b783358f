/*
 * Holds one segment coupon as a row object: prices and counts are kept as nullable strings, dates
 * as LocalDateTime values, and stamps as a list of StampEntity. The primary constructor takes
 * every property, stamps included. Both secondary constructors forward to it with an empty stamp
 * list, so a coupon built through them starts without stamps and only gains them through
 * copy(stamps = ...). For example, calling the grouped constructor with order = 3 and
 * discount_rate = 10 gives an entity whose order is 3, whose discountRate is 10 and whose stamps
 * list is empty. Four camelCase getters expose the snake_case and oddly cased properties under
 * other names without storing anything of their own.
 */
package app.coupon4

import org.threeten.bp.LocalDateTime
import app.model.CouponCategory2
import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.api.CouponTargetAccount
import jp.co.syvarel.model.api.CouponType

/**
 * Only the primary constructor's properties feed the generated equals, hashCode, toString, copy
 * and componentN functions. Stamps therefore counts toward equality: two coupons that differ only
 * in their stamps are unequal, while the alias getters below are left out of all of these
 * functions. Each secondary constructor passes the same values as the primary one minus stamps, so
 * adding a property means adding it to all three constructors and placing it in the matching
 * position of each forwarding call.
 */
data class SegmentCouponEntity(
    val id: String,
    val type: CouponType,
    val displayNumber: String,
    val name: String,
    val stamps: List<StampEntity>,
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
    val isSpecial: Boolean,
    val imageUrl: String,
    val mainImageUrl: String,
    val mainImageThumbUrl: String,
    val createdAt: LocalDateTime,
    val maxProduct: Int?,
    val nextAvailableDays: Int?,
    val isTaxExcluded: Boolean
) {
    /** The names the generated DAO code reads these columns under. */
    val discountRate: Int? get() = discount_rate
    /**
     * Returns the same nullable value as is_app_invisible, so null stays null here rather than
     * turning into false.
     */
    val isAppInvisible: Boolean? get() = is_app_invisible
    /**
     * Reads is_creditcard_only unchanged; it has no backing field, so it cannot drift from the
     * value given to the constructor.
     */
    val isCreditcardOnly: Boolean? get() = is_creditcard_only
    /**
     * Reads is_first_order_only unchanged, null included.
     */
    val isFirstOrderOnly: Boolean? get() = is_first_order_only
    /**
     * Differs from isUsedmanagement only in the case of one letter, so on the JVM the two get
     * separate getter names, isUsedManagement and isUsedmanagement, and both return the same
     * stored value.
     */
    val isUsedManagement: Boolean? get() = isUsedmanagement

    /**
     * The argument order the generated DAO code reads a row in: grouped by type (order, the
     * nullable flags and numbers, the texts, the converted types, the category, the dates, then
     * the plain flags), not by column.
     */
    constructor(
        order: Int,
        isAppPaymentInvisible: Boolean?,
        isOnetime: Boolean?,
        isUsedmanagement: Boolean?,
        is_app_invisible: Boolean?,
        is_first_order_only: Boolean?,
        is_creditcard_only: Boolean?,
        discount_rate: Int?,
        maxProduct: Int?,
        nextAvailableDays: Int?,
        id: String,
        displayNumber: String,
        name: String,
        brandId: String,
        beforePrice: String?,
        beforePriceTax: String?,
        afterPrice: String?,
        afterPriceTax: String?,
        beforePriceWithoutTax: String?,
        beforePriceWithTax: String?,
        afterPriceWithoutTax: String?,
        afterPriceWithTax: String?,
        discountPrice: String?,
        maxOrderQuantity: String?,
        channel: String?,
        sku: String?,
        comment: String,
        termsOfUse: String,
        imageUrl: String,
        mainImageUrl: String,
        mainImageThumbUrl: String,
        displayType: CouponDisplayType,
        showType: CouponShowType,
        targetAccount: CouponTargetAccount,
        type: CouponType,
        category: CouponCategory2,
        startDate: LocalDateTime,
        endDate: LocalDateTime,
        createdAt: LocalDateTime,
        aloneUse: Boolean,
        isSpecial: Boolean,
        isTaxExcluded: Boolean
    ) : this(
        id, type, displayNumber, name, emptyList(), brandId, displayType, beforePrice, beforePriceTax,
        afterPrice, afterPriceTax, beforePriceWithoutTax, beforePriceWithTax, afterPriceWithoutTax,
        afterPriceWithTax, discountPrice, isAppPaymentInvisible, isOnetime, isUsedmanagement,
        maxOrderQuantity, channel, is_app_invisible, is_creditcard_only, is_first_order_only, sku,
        discount_rate, order, category, comment, termsOfUse, aloneUse, startDate, endDate, showType,
        targetAccount, isSpecial, imageUrl, mainImageUrl, mainImageThumbUrl, createdAt, maxProduct,
        nextAvailableDays, isTaxExcluded
    )

    // Builds the entity without stamps.
    constructor(
        id: String,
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
        discountPrice: String?,
        isAppPaymentInvisible: Boolean?,
        isOnetime: Boolean?,
        isUsedmanagement: Boolean?,
        maxOrderQuantity: String?,
        channel: String?,
        is_app_invisible: Boolean?,
        is_creditcard_only: Boolean?,
        is_first_order_only: Boolean?,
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
        isSpecial: Boolean,
        imageUrl: String,
        mainImageUrl: String,
        mainImageThumbUrl: String,
        createdAt: LocalDateTime,
        maxProduct: Int?,
        nextAvailableDays: Int?,
        isTaxExcluded: Boolean
    ) : this(
        id,
        type,
        displayNumber,
        name,
        emptyList(),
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
        startDate,
        endDate,
        showType,
        targetAccount,
        isSpecial,
        imageUrl,
        mainImageUrl,
        mainImageThumbUrl,
        createdAt,
        maxProduct,
        nextAvailableDays,
        isTaxExcluded
    )
}
