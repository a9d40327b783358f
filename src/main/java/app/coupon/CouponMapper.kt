package app.coupon

import app.coupon3.CouponCategory2
import app.coupon4.FirstTimeCouponEntity
import app.coupon4.StampEntity
import app.coupon5.Coupon
import xp.f_2

/**
 * Fields copy across one-to-one except category, stamps and lastUpdatedAt.
 */
fun Coupon.FirstTimeCoupon2.toCouponItem(): FirstTimeCouponEntity {
    // lastUpdatedAt comes from f_2.L() at mapping time, not from the coupon, so mapping the same
    // coupon twice can give different values.
    return FirstTimeCouponEntity(
        couponId = couponId,
        type = type3,
        displayNumber = displayNumber,
        name = name,
        imageUrl = imageUrl2,
        brandId = brandId,
        displayType = displayType,
        beforePrice = beforePrice2,
        beforePriceTax = beforePriceTax2,
        afterPrice = afterPrice2,
        afterPriceTax = afterPriceTax2,
        beforePriceWithoutTax = beforePriceWithoutTax2,
        beforePriceWithTax = beforePriceWithTax2,
        afterPriceWithoutTax = afterPriceWithoutTax2,
        afterPriceWithTax = afterPriceWithTax2,
        discountPrice = discountPrice3,
        isUseAtApp = isAppPaymentInvisible3,
        isOnetime = isOnetime3,
        isUsedManagement = isUsedManagement,
        maxOrderQuantity = maxOrderQuantity3,
        channel = channel5,
        isAppInvisible = isAppInvisible5,
        isFirstOrderOnly = isFirstOrderOnly5,
        isCreditcardOnly = isCreditcardOnly5,
        sku = sku4,
        discountRate = discountRate5,
        order = order,
        category = CouponCategory2(
            id = category.id,
            name = category.name
        ),
        comment = comment,
        termsOfUse = termsOfUse,
        aloneUse = aloneUse,
        showType = showType2,
        targetAccount = targetAccount2,
        firstTimeDays = firsttimeDays,
        mainImageUrl = mainImageUrl2,
        mainImageThumbUrl = mainImageThumbUrl2,
        lastUpdatedAt = f_2.L(),
        startDate = startDate2,
        endDate = endDate2,
        stamps = stamps.map {
            // Each stamp number becomes its own entity tagged with the parent couponId. An empty
            // stamps list gives no entities.
            StampEntity(
                couponId = couponId,
                couponNumber = it
            )
        },
        maxProduct = maxProduct,
        nextAvailableDays = nextAvailableDays,
        isTaxExcluded = isTaxExcluded4
    )
}
