/*
 * Holds one coupon's full record as an immutable value: identity, display and usage flags, prices
 * kept as nullable strings, terms text, stamps, enum-typed classification and a validity window of
 * LocalDateTime values. The primary constructor takes every field, while the secondary one builds
 * the same record with an empty stamp list. Alias getters expose a few fields under second names
 * without adding state. Equality, hashing and the string form are written out by hand, and
 * equality and hashing both cover every constructor field, the stamp list included.
 */
package app.coupon4

import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.api.CouponTargetAccount
import jp.co.syvarel.model.api.CouponType
import app.model.CouponCategory2
import org.threeten.bp.LocalDateTime

/**
 * Prices and quantities are kept as strings, so nothing here parses or computes with them. The
 * nullable Boolean flags have three states, and null is a distinct value from false in both equals
 * and hashCode.
 */
data class NormalCouponEntity(
    val order: Int,
    val isAppPaymentInvisible: Boolean?,
    val isOnetime: Boolean?,
    val isUsedmanagement: Boolean?,
    val isAppInvisible: Boolean?,
    val isCreditcardOnly: Boolean?,
    val isFirstOrderOnly: Boolean?,
    val discountRate: Int?,
    val maxProduct: Int?,
    val nextAvailableDays: Int?,
    val id: String,
    val displayNumber: String,
    val name: String,
    val imageUrl: String,
    val mainImageUrl: String,
    val mainImageThumbUrl: String,
    val brandId: String,
    val beforePrice: String?,
    val beforePriceTax: String?,
    val afterPrice: String?,
    val afterPriceTax: String?,
    val beforePriceWithoutTax: String?,
    val beforePriceWithTax: String?,
    val afterPriceWithoutTax: String?,
    val afterPriceWithTax: String?,
    val discountPrice: String?,
    val maxOrderQuantity: String?,
    val channel: String?,
    val sku: String?,
    val comment: String,
    val termsOfUse: String,
    val stamps: List<StampEntity>,
    val displayType: CouponDisplayType,
    val showType: CouponShowType,
    val targetAccount: CouponTargetAccount,
    val type: CouponType,
    val category: CouponCategory2,
    val startDate: LocalDateTime,
    val endDate: LocalDateTime,
    val createdAt: LocalDateTime,
    val isSpecial: Boolean,
    val aloneUse: Boolean,
    val isTaxExcluded: Boolean
) {
    /** The names the generated DAO code reads these columns under. */
    val couponId: String get() = id
    /**
     * These getters have no backing field, so they are not constructor parameters and take no part
     * in equals, hashCode, toString, copy or the componentN functions.
     */
    val couponName: String get() = name
    val couponType: CouponType get() = type
    val displayOrder: Int get() = order
    val isAloneUse: Boolean get() = aloneUse

    /**
     * Builds a record with an empty stamp list. Its parameter list puts isFirstOrderOnly before
     * isCreditcardOnly, the reverse of the primary constructor, and the delegation passes them
     * back by name in primary order. Positional callers must follow this constructor's order, or
     * the two flags will be swapped.
     */
    constructor(
        order: Int,
        isAppPaymentInvisible: Boolean?,
        isOnetime: Boolean?,
        isUsedmanagement: Boolean?,
        isAppInvisible: Boolean?,
        isFirstOrderOnly: Boolean?,
        isCreditcardOnly: Boolean?,
        discountRate: Int?,
        maxProduct: Int?,
        nextAvailableDays: Int?,
        id: String,
        displayNumber: String,
        name: String,
        imageUrl: String,
        mainImageUrl: String,
        mainImageThumbUrl: String,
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
        displayType: CouponDisplayType,
        showType: CouponShowType,
        targetAccount: CouponTargetAccount,
        type: CouponType,
        category: CouponCategory2,
        startDate: LocalDateTime,
        endDate: LocalDateTime,
        createdAt: LocalDateTime,
        isSpecial: Boolean,
        aloneUse: Boolean,
        isTaxExcluded: Boolean
    ) : this(
        order,
        isAppPaymentInvisible,
        isOnetime,
        isUsedmanagement,
        isAppInvisible,
        isCreditcardOnly,
        isFirstOrderOnly,
        discountRate,
        maxProduct,
        nextAvailableDays,
        id,
        displayNumber,
        name,
        imageUrl,
        mainImageUrl,
        mainImageThumbUrl,
        brandId,
        beforePrice,
        beforePriceTax,
        afterPrice,
        afterPriceTax,
        beforePriceWithoutTax,
        beforePriceWithTax,
        afterPriceWithoutTax,
        afterPriceWithTax,
        discountPrice,
        maxOrderQuantity,
        channel,
        sku,
        comment,
        termsOfUse,
        listOf(),
        displayType,
        showType,
        targetAccount,
        type,
        category,
        startDate,
        endDate,
        createdAt,
        isSpecial,
        aloneUse,
        isTaxExcluded
    )

    /**
     * Matches only another NormalCouponEntity whose fields all compare equal with ==. It must stay
     * consistent with hashCode, so a field added to or dropped from one method has to be changed
     * in the other.
     */
    override fun equals(other: Any?): Boolean {
        // Identity shortcut: a record compared with itself is equal without any field checks.
        if (this === other) return true

        // A null argument also fails this type test, so equals(null) returns false.
        if (other !is NormalCouponEntity) return false

        // The chain of || stops at the first differing field. With ==, two nulls count as equal,
        // but null against false or against "0" does not. The stamps comparison uses List
        // equality, which checks element by element and depends on order.
        if (id != other.id ||
            type != other.type ||
            displayNumber != other.displayNumber ||
            name != other.name ||
            imageUrl != other.imageUrl ||
            mainImageUrl != other.mainImageUrl ||
            mainImageThumbUrl != other.mainImageThumbUrl ||
            isSpecial != other.isSpecial ||
            brandId != other.brandId ||
            displayType != other.displayType ||
            beforePrice != other.beforePrice ||
            beforePriceTax != other.beforePriceTax ||
            afterPrice != other.afterPrice ||
            afterPriceTax != other.afterPriceTax ||
            beforePriceWithoutTax != other.beforePriceWithoutTax ||
            beforePriceWithTax != other.beforePriceWithTax ||
            afterPriceWithoutTax != other.afterPriceWithoutTax ||
            afterPriceWithTax != other.afterPriceWithTax ||
            discountPrice != other.discountPrice ||
            isAppPaymentInvisible != other.isAppPaymentInvisible ||
            isOnetime != other.isOnetime ||
            isUsedmanagement != other.isUsedmanagement ||
            maxOrderQuantity != other.maxOrderQuantity ||
            channel != other.channel ||
            isAppInvisible != other.isAppInvisible ||
            isCreditcardOnly != other.isCreditcardOnly ||
            isFirstOrderOnly != other.isFirstOrderOnly ||
            sku != other.sku ||
            discountRate != other.discountRate ||
            order != other.order ||
            category != other.category ||
            comment != other.comment ||
            termsOfUse != other.termsOfUse ||
            aloneUse != other.aloneUse ||
            startDate != other.startDate ||
            endDate != other.endDate ||
            showType != other.showType ||
            targetAccount != other.targetAccount ||
            createdAt != other.createdAt ||
            stamps != other.stamps ||
            maxProduct != other.maxProduct ||
            nextAvailableDays != other.nextAvailableDays ||
            isTaxExcluded != other.isTaxExcluded
        ) {
            // Any single field mismatch, even in createdAt or the stamp list, makes two records
            // unequal.
            return false
        }

        // Reached only when all the compared fields match.
        return true
    }

    /**
     * Folds each field into a running value in the same order that equals compares them,
     * multiplying by 31 at each step. Int overflow wraps around silently, which is acceptable for
     * a hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        // Example: with an id hash h and a type hash t, result becomes 31*h + t before the next
        // field is folded in.
        result = 31 * result + type.hashCode()
        result = 31 * result + displayNumber.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + mainImageUrl.hashCode()
        result = 31 * result + mainImageThumbUrl.hashCode()
        // Booleans are folded as 1 or 0 rather than through Boolean.hashCode, so isSpecial = true
        // adds 1 at this step.
        result = 31 * result + (if (isSpecial) 1 else 0)
        result = 31 * result + brandId.hashCode()
        result = 31 * result + displayType.hashCode()
        // A null price contributes 0, the same as a string whose hash is 0. Such a collision is
        // allowed, because equals still tells the two apart.
        result = 31 * result + (beforePrice?.hashCode() ?: 0)
        result = 31 * result + (beforePriceTax?.hashCode() ?: 0)
        result = 31 * result + (afterPrice?.hashCode() ?: 0)
        result = 31 * result + (afterPriceTax?.hashCode() ?: 0)
        result = 31 * result + (beforePriceWithoutTax?.hashCode() ?: 0)
        result = 31 * result + (beforePriceWithTax?.hashCode() ?: 0)
        result = 31 * result + (afterPriceWithoutTax?.hashCode() ?: 0)
        result = 31 * result + (afterPriceWithTax?.hashCode() ?: 0)
        result = 31 * result + (discountPrice?.hashCode() ?: 0)
        // Here a nullable flag uses Boolean.hashCode when set and 0 when null, so the three states
        // of the flag usually give three different contributions.
        result = 31 * result + (isAppPaymentInvisible?.hashCode() ?: 0)
        result = 31 * result + (isOnetime?.hashCode() ?: 0)
        result = 31 * result + (isUsedmanagement?.hashCode() ?: 0)
        result = 31 * result + (maxOrderQuantity?.hashCode() ?: 0)
        result = 31 * result + (channel?.hashCode() ?: 0)
        result = 31 * result + (isAppInvisible?.hashCode() ?: 0)
        result = 31 * result + (isCreditcardOnly?.hashCode() ?: 0)
        result = 31 * result + (isFirstOrderOnly?.hashCode() ?: 0)
        result = 31 * result + (sku?.hashCode() ?: 0)
        result = 31 * result + (discountRate?.hashCode() ?: 0)
        // An Int's hash is the value itself, so an order of 5 adds 5 after the multiplication.
        result = 31 * result + order.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + comment.hashCode()
        result = 31 * result + termsOfUse.hashCode()
        result = 31 * result + (if (aloneUse) 1 else 0)
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + showType.hashCode()
        result = 31 * result + targetAccount.hashCode()
        result = 31 * result + createdAt.hashCode()
        // List hashing depends on element order, and an empty list hashes to 1. A record made by
        // the secondary constructor therefore folds in 1 at this step.
        result = 31 * result + stamps.hashCode()
        result = 31 * result + (maxProduct?.hashCode() ?: 0)
        result = 31 * result + (nextAvailableDays?.hashCode() ?: 0)
        // The last field folded in. Its 1 or 0 is added without a further multiplication, so a
        // true value changes the final hash by exactly 1.
        result = 31 * result + (if (isTaxExcluded) 1 else 0)
        return result
    }

    /**
     * Lists every field in the order used by equals. Some keys are written in snake_case, such as
     * is_app_invisible and discount_rate, while the rest use the property names, so anything that
     * parses these strings must accept both styles.
     */
    override fun toString(): String =
        "NormalCouponEntity(id=$id, type=$type, displayNumber=$displayNumber, name=$name, " +
            "imageUrl=$imageUrl, mainImageUrl=$mainImageUrl, mainImageThumbUrl=$mainImageThumbUrl, " +
            "isSpecial=$isSpecial, brandId=$brandId, displayType=$displayType, beforePrice=$beforePrice, " +
            "beforePriceTax=$beforePriceTax, afterPrice=$afterPrice, afterPriceTax=$afterPriceTax, " +
            "beforePriceWithoutTax=$beforePriceWithoutTax, beforePriceWithTax=$beforePriceWithTax, " +
            "afterPriceWithoutTax=$afterPriceWithoutTax, afterPriceWithTax=$afterPriceWithTax, " +
            "discountPrice=$discountPrice, isAppPaymentInvisible=$isAppPaymentInvisible, " +
            "isOnetime=$isOnetime, isUsedmanagement=$isUsedmanagement, maxOrderQuantity=$maxOrderQuantity, " +
            "channel=$channel, is_app_invisible=$isAppInvisible, is_creditcard_only=$isCreditcardOnly, " +
            "is_first_order_only=$isFirstOrderOnly, sku=$sku, discount_rate=$discountRate, order=$order, " +
            "category=$category, comment=$comment, termsOfUse=$termsOfUse, aloneUse=$aloneUse, " +
            "startDate=$startDate, endDate=$endDate, showType=$showType, targetAccount=$targetAccount, " +
            "createdAt=$createdAt, stamps=$stamps, maxProduct=$maxProduct, " +
            "nextAvailableDays=$nextAvailableDays, isTaxExcluded=$isTaxExcluded)"
}
