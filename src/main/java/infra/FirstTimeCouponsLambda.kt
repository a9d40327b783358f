/*
 * Reads first-time coupons from the local source and copies each one's fields into a
 * Coupon.FirstTimeCoupon2. The whole list is mapped before any end-date update is sent through
 * couponApi, and an empty source gives an empty list with no API calls. A null startDate or
 * endDate becomes LocalDateTime.MAX, and a null isTaxExcluded becomes false.
 */
package infra

import app.coupon.toCouponItem
import app.coupon5.Coupon
import org.threeten.bp.LocalDateTime

/**
 * The arguments are positional, so they must follow the FirstTimeCoupon2 constructor order
 * exactly. Swapping two fields of the same type would still compile but would mislabel the data.
 */
internal suspend fun CouponRepository.fetchFirstTimeCoupons(): List<Coupon.FirstTimeCoupon2> =
    couponLocalSource.getFirstTimeCoupons().map {
        // Unlike the normal and segment mappers, the dates here come after discount_rate rather
        // than after aloneUse. Also, firsttimeDays takes the place of isSpecial and birthMonth.
        Coupon.FirstTimeCoupon2(
            it.id,
            it.displayNumber,
            it.name,
            it.stamps,
            it.brandId,
            it.displayType,
            it.order,
            it.category,
            it.comment,
            it.termsOfUse,
            it.aloneUse,
            it.showType,
            it.targetAccount,
            it.imageUrl,
            it.mainImageUrl,
            it.mainImageThumbUrl,
            it.beforePrice,
            it.beforePriceTax,
            it.afterPrice,
            it.afterPriceTax,
            it.beforePriceWithoutTax,
            it.beforePriceWithTax,
            it.afterPriceWithoutTax,
            it.afterPriceWithTax,
            it.discountPrice,
            it.isAppPaymentInvisible,
            it.isOnetime,
            it.isUsedmanagement,
            it.maxOrderQuantity,
            it.type,
            it.firsttimeDays,
            it.channel,
            it.is_app_invisible,
            it.is_creditcard_only,
            it.is_first_order_only,
            it.sku,
            it.discount_rate,
            it.startDate ?: LocalDateTime.MAX,
            it.endDate ?: LocalDateTime.MAX,
            it.maxProduct,
            it.nextAvailableDays,
            it.isTaxExcluded ?: false
        )
    }.also {
        // Each coupon's copy in the basket, if any, gets the new end date in turn before the list
        // is returned. If one update throws, the later ones are skipped.
        it.forEach { coupon ->
            couponApi.updateFirstTimeCouponEndDate(coupon.toCouponItem())
        }
    }
