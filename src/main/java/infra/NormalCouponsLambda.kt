/*
 * Converts each locally stored normal coupon into a Coupon.NormalCoupon2 by copying its fields in
 * constructor order, with no network calls. Dates pass through as stored, unlike in the first-time
 * mapper. The only default is for a null isTaxExcluded, which becomes false. An empty source gives
 * an empty list.
 */
package infra

import app.coupon5.Coupon

internal suspend fun CouponRepository.fetchNormalCoupons(): List<Coupon.NormalCoupon2> =
    couponLocalSource.getNormalCoupons().map {
        // isSpecial and birthMonth follow type here. The segment mapper has isSpecial but no
        // birthMonth, so the two argument lists cannot be swapped for each other.
        Coupon.NormalCoupon2(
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
            it.startDate,
            it.endDate,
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
            it.isSpecial,
            it.birthMonth,
            it.channel,
            it.is_app_invisible,
            it.is_creditcard_only,
            it.is_first_order_only,
            it.sku,
            it.discount_rate,
            it.maxProduct,
            it.nextAvailableDays,
            it.isTaxExcluded ?: false
        )
    }
