/*
 * Builds one coupon list from five LiveData sources, each holding a different entity type, and
 * publishes it to a MutableLiveData. Each call of invoke reads the current values of all five
 * sources, maps every entity to its matching Coupon subtype and concatenates the results in a
 * fixed source order. Nothing is published until every source holds a value, so until then the
 * output keeps its previous value. The class is itself a no-argument function, so it can be passed
 * to CouponListInvoker.
 */
package app.coupon3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.coupon4.FirstTimeCouponEntity
import app.coupon4.NormalCouponEntity
import app.coupon4.ScenarioAreaCouponEntity
import app.coupon4.ScenarioBirthCouponEntity
import app.coupon4.SegmentCouponEntity
import app.coupon5.Coupon
import jp.co.syvarel.model.api.CouponCategory

/**
 * The field names do not match their contents: couponsList carries first-time entities,
 * couponsStatus normal ones, usedCoupons area ones, expiredCoupons birth ones and weatherCoupons
 * segment ones. Go by the type parameter when wiring sources.
 */
internal class CouponListCombiner2(
    private val couponsList: LiveData<List<FirstTimeCouponEntity>>,
    private val couponsStatus: LiveData<List<NormalCouponEntity>>,
    private val usedCoupons: LiveData<List<ScenarioAreaCouponEntity>>,
    private val expiredCoupons: LiveData<List<ScenarioBirthCouponEntity>>,
    private val weatherCoupons: LiveData<List<SegmentCouponEntity>>,
    private val mergedCoupons: MutableLiveData<List<Coupon>>
) : () -> Unit {

    /**
     * The whole list is rebuilt on every call, so calling it after any one source changes gives a
     * list that matches all current values. flatten keeps source order: with sizes 2, 0, 3, 1, 4
     * the result has 10 coupons, first-time at indices 0–1, area at 2–4, then the expiredCoupons
     * entry, then segment at 6–9.
     */
    override fun invoke() {
        // If any value is null the method returns without writing, so with four sources loaded and
        // one pending mergedCoupons stays as it was. An empty list counts as present and adds no
        // coupons.
        if (couponsList.value != null && couponsStatus.value != null && usedCoupons.value != null && expiredCoupons.value != null && weatherCoupons.value != null) {
            // The values are read again after the null check, and each !! relies on none of them
            // becoming null between the check and these reads.
            val firstTime = couponsList.value!!
            val normal = couponsStatus.value!!
            val area = usedCoupons.value!!
            val specialNormal = expiredCoupons.value!!
            val segment = weatherCoupons.value!!

            // Every source is converted to its coupon model and all of them are merged into one list
            mergedCoupons.value =
                listOf(
                    firstTime.map {
                        // Copies each stamp's couponStamp in index order; an entity with no stamps
                        // gets an empty list.
                        val stamps = it.stamps.indices.map { _it -> it.stamps[_it].couponStamp }
                        // The arguments are positional, so their order must match the
                        // FirstTimeCoupon2 constructor exactly. This mapping passes firsttimeDays
                        // and puts startDate and endDate near the end, unlike the other four
                        // mappings.
                        Coupon.FirstTimeCoupon2(
                            it.id, it.displayNumber, it.name, stamps,
                            it.brandId, it.displayType, it.order,
                            CouponCategory(it.category.id, it.category.name),
                            it.comment, it.termsOfUse, it.aloneUse, it.showType, it.targetAccount, it.imageUrl,
                            it.mainImageUrl, it.mainImageThumbUrl, it.beforePrice, it.beforePriceTax, it.afterPrice,
                            it.afterPriceTax, it.beforePriceWithoutTax, it.beforePriceWithTax, it.afterPriceWithoutTax,
                            it.afterPriceWithTax, it.discountPrice, it.isAppPaymentInvisible, it.isOnetime, it.isUsedmanagement,
                            it.maxOrderQuantity, it.type, it.firsttimeDays, it.channel, it.is_app_invisible, it.is_creditcard_only,
                            it.is_first_order_only, it.sku, it.discount_rate, it.startDate, it.endDate, it.maxProduct,
                            it.nextAvailableDays, it.isTaxExcluded
                        )
                    },
                    normal.map {
                        val stamps = it.stamps.indices.map { _it -> it.stamps[_it].couponStamp }
                        // A literal null is passed in the slot right after isSpecial, so that
                        // position never gets a value from the entity.
                        Coupon.NormalCoupon2(
                            it.id, it.displayNumber, it.name, stamps, it.brandId, it.displayType, it.order, CouponCategory(it.category.id,
                                it.category.name), it.comment, it.termsOfUse, it.aloneUse, it.startDate, it.endDate, it.showType, it.targetAccount, it.imageUrl,
                            it.mainImageUrl, it.mainImageThumbUrl, it.beforePrice, it.beforePriceTax, it.afterPrice, it.afterPriceTax,
                            it.beforePriceWithoutTax, it.beforePriceWithTax, it.afterPriceWithoutTax, it.afterPriceWithTax, it.discountPrice,
                            it.isAppPaymentInvisible, it.isOnetime, it.isUsedmanagement, it.maxOrderQuantity, it.type, it.isSpecial, null,
                            it.channel, it.isAppInvisible, it.isCreditcardOnly, it.isFirstOrderOnly, it.sku, it.discountRate,
                            it.maxProduct, it.nextAvailableDays, it.isTaxExcluded,
                        )
                    },
                    area.map {
                        val stamps = it.stamps.indices.map { _it -> it.stamps[_it].couponStamp }
                        // Area entities add weatherType, weatherTimePeriod, areaIds and storeIds,
                        // passed between type and channel.
                        Coupon.CouponDetail(
                            it.id, it.displayNumber, it.name, stamps,
                            it.brandId, it.displayType, it.order,
                            CouponCategory(it.category.id, it.category.name),
                            it.comment, it.termsOfUse, it.aloneUse, it.startDate, it.endDate, it.showType, it.targetAccount, it.imageUrl,
                            it.mainImageUrl, it.mainImageThumbUrl, it.beforePrice, it.beforePriceTax, it.afterPrice,
                            it.afterPriceTax, it.beforePriceWithoutTax, it.beforePriceWithTax, it.afterPriceWithoutTax,
                            it.afterPriceWithTax, it.discountPrice, it.isAppPaymentInvisible, it.isOnetime, it.isUsedmanagement,
                            it.maxOrderQuantity, it.type, it.weatherType, it.weatherTimePeriod, it.areaIds, it.storeIds,
                            it.channel, it.is_app_invisible, it.is_creditcard_only, it.is_first_order_only, it.sku, it.discount_rate,
                            it.maxProduct, it.nextAvailableDays, it.isTaxExcluded
                        )
                    },
                    specialNormal.map {
                        // Here stamps may be null; orEmpty turns null into an empty list, so such
                        // coupons get no stamps instead of failing.
                        val stamps = it.stamps.orEmpty().indices.map { _it -> it.stamps.orEmpty()[_it].couponStamp }
                        Coupon.CouponDetails(
                            it.id, it.displayNumber, it.name, stamps,
                            it.brandId, it.displayType, it.order,
                            CouponCategory(it.category.id, it.category.name),
                            it.comment, it.termsOfUse, it.aloneUse, it.startDate, it.endDate, it.showType, it.targetAccount, it.imageUrl,
                            it.mainImageUrl, it.mainImageThumbUrl, it.beforePrice, it.beforePriceTax, it.afterPrice,
                            it.afterPriceTax, it.beforePriceWithoutTax, it.beforePriceWithTax, it.afterPriceWithoutTax,
                            it.afterPriceWithTax, it.discountPrice, it.isAppPaymentInvisible, it.isOnetime, it.isUsedmanagement,
                            it.maxOrderQuantity, it.type, it.channel, it.is_app_invisible, it.is_creditcard_only,
                            it.is_first_order_only, it.sku, it.discount_rate, it.maxProduct, it.nextAvailableDays, it.isTaxExcluded
                        )
                    },
                    segment.map {
                        val stamps = it.stamps.indices.map { _it -> it.stamps[_it].couponStamp }
                        // Segment passes isSpecial right after type, the same position the normal
                        // mapping uses.
                        Coupon.Segment(
                            it.id, it.displayNumber, it.name, stamps,
                            it.brandId, it.displayType, it.order,
                            CouponCategory(it.category.id, it.category.name),
                            it.comment, it.termsOfUse, it.aloneUse, it.startDate, it.endDate, it.showType, it.targetAccount, it.imageUrl,
                            it.mainImageUrl, it.mainImageThumbUrl, it.beforePrice, it.beforePriceTax, it.afterPrice,
                            it.afterPriceTax, it.beforePriceWithoutTax, it.beforePriceWithTax, it.afterPriceWithoutTax,
                            it.afterPriceWithTax, it.discountPrice, it.isAppPaymentInvisible, it.isOnetime, it.isUsedmanagement,
                            it.maxOrderQuantity, it.type, it.isSpecial, it.channel, it.is_app_invisible, it.is_creditcard_only,
                            it.is_first_order_only, it.sku, it.discount_rate, it.maxProduct, it.nextAvailableDays, it.isTaxExcluded
                        )
                    }
                ).flatten()
        }
    }
}
