/*
 * Turns one first-time coupon from the coupon model into a FirstTimeCouponEntity in a single
 * expression, with no checks and no defaults. Most values pass straight across, though several
 * land in snake_case parameters. The category is rebuilt from only its id and name.
 */
package app.coupon

import app.model.CouponCategory2
import app.coupon4.FirstTimeCouponEntity
import app.coupon4.StampEntity
import app.coupon5.Coupon
import org.threeten.bp.LocalDateTime

/**
 * Fields copy across one-to-one except category, stamps and createdAt.
 */
fun Coupon.FirstTimeCoupon2.toCouponItem(): FirstTimeCouponEntity {
    // createdAt comes from LocalDateTime.now() at mapping time, not from the coupon, so mapping the same
    // coupon twice can give different values.
    return FirstTimeCouponEntity(
        id = id,
        type = type,
        displayNumber = displayNumber,
        name = name,
        imageUrl = imageUrl,
        brandId = brandId,
        displayType = displayType,
        beforePrice = beforePrice,
        beforePriceTax = beforePriceTax,
        afterPrice = afterPrice,
        afterPriceTax = afterPriceTax,
        beforePriceWithoutTax = beforePriceWithoutTax,
        beforePriceWithTax = beforePriceWithTax,
        afterPriceWithoutTax = afterPriceWithoutTax,
        afterPriceWithTax = afterPriceWithTax,
        discountPrice = discountPrice,
        isAppPaymentInvisible = isAppPaymentInvisible,
        isOnetime = isOnetime,
        isUsedmanagement = isUsedmanagement,
        maxOrderQuantity = maxOrderQuantity,
        channel = channel,
        is_app_invisible = isAppInvisible,
        is_first_order_only = isFirstOrderOnly,
        is_creditcard_only = isCreditcardOnly,
        sku = sku,
        discount_rate = discountRate,
        order = order,
        category = CouponCategory2(
            id = category.id,
            name = category.name
        ),
        comment = comment,
        termsOfUse = termsOfUse,
        aloneUse = aloneUse,
        showType = showType,
        targetAccount = targetAccount,
        firsttimeDays = firsttimeDays,
        mainImageUrl = mainImageUrl,
        mainImageThumbUrl = mainImageThumbUrl,
        createdAt = LocalDateTime.now(),
        startDate = startDate,
        endDate = endDate,
        stamps = stamps.map {
            // Builds one StampEntity per stamp, in the same order. The outer id is this coupon's
            // id, since the stamp itself is it. An empty stamps list gives an empty list.
            StampEntity(
                couponId = id,
                couponStamp = it
            )
        },
        maxProduct = maxProduct,
        nextAvailableDays = nextAvailableDays,
        isTaxExcluded = isTaxExcluded
    )
}
