/*
 * Converts each locally stored segment coupon into a Coupon.Segment by copying its fields
 * positionally, and returns an empty list when the source has none. Dates pass through unchanged
 * and a null isTaxExcluded becomes false. Nothing is written back to the API.
 */
package infra

import app.coupon5.Coupon

internal suspend fun CouponRepository.fetchSegmentCoupons(): List<Coupon.Segment> =
    couponLocalSource.getSegmentCoupons().map {
        // This order matches the normal mapper minus birthMonth. Keep it in step with the Segment
        // constructor, because a swap between fields of the same type would still compile.
        Coupon.Segment(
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
