/*
 * Loads the scenario coupons for one area from the repository's local source and turns each record
 * into a Coupon.CouponDetail. A missing area code is replaced by "0" before the lookup. The result
 * keeps the source order and copies values field by field. Only isTaxExcluded gets a default here.
 */
package infra

import app.coupon5.Coupon

suspend fun getAreaCoupons(areaCode: String?, couponComponent: CouponRepository): List<Coupon.CouponDetail> {
    // The area code is resolved inline, so the local source always receives a non-null string.
    val coupons = couponComponent.couponLocalSource.getScenarioAreaCoupons(
        areaCode.let {
            // `let` is called without `?.`, so the block also runs for null and isNullOrEmpty
            // covers both cases. For example, null becomes "0", "" becomes "0", and "13" is passed
            // through as "13".
            if (it.isNullOrEmpty()) "0"
            else it
        },
    )

    // Each source record yields exactly one detail in the same order, and an empty result from the
    // local source gives an empty list.
    return coupons.map {
        // Several snake_case or differently named source fields land in parameters ending in "2",
        // for example channel to channel2 and discount_rate to discountRate2. isTaxExcluded is the
        // only field with a fallback: null becomes false, and every other value is copied
        // unchanged.
        Coupon.CouponDetail(
            id = it.id,
            displayNumber = it.displayNumber,
            name = it.name,
            stamps = it.stamps,
            brandId = it.brandId,
            displayType = it.displayType,
            order = it.order,
            category = it.category,
            comment = it.comment,
            termsOfUse = it.termsOfUse,
            aloneUse = it.aloneUse,
            startDate = it.startDate,
            endDate = it.endDate,
            showType = it.showType,
            targetAccount = it.targetAccount,
            imageUrl = it.imageUrl,
            mainImageUrl = it.mainImageUrl,
            mainImageThumbUrl = it.mainImageThumbUrl,
            beforePrice = it.beforePrice,
            beforePriceTax = it.beforePriceTax,
            afterPrice = it.afterPrice,
            afterPriceTax = it.afterPriceTax,
            beforePriceWithoutTax = it.beforePriceWithoutTax,
            beforePriceWithTax = it.beforePriceWithTax,
            afterPriceWithoutTax = it.afterPriceWithoutTax,
            afterPriceWithTax = it.afterPriceWithTax,
            discountPrice = it.discountPrice,
            isAppPaymentInvisible = it.isAppPaymentInvisible,
            isOnetime = it.isOnetime,
            isUsedmanagement = it.isUsedmanagement,
            maxOrderQuantity = it.maxOrderQuantity,
            weatherType = it.weatherType,
            weatherTimePeriod = it.weatherTimePeriod,
            areaIds = it.areaIds,
            storeIds = it.storeIds,
            type = it.type,
            channel2 = it.channel,
            isAppInvisible2 = it.is_app_invisible,
            isCreditcardOnly2 = it.is_creditcard_only,
            isFirstOrderOnly2 = it.is_first_order_only,
            sku = it.sku,
            discountRate2 = it.discount_rate,
            maxProduct = it.maxProduct,
            nextAvailableDays2 = it.nextAvailableDays,
            isTaxExcluded2 = it.isTaxExcluded ?: false,
        )
    }
}
