/*
 * Contract for saving and reading coupon categories, grouped in a map keyed by brand id.
 */
package app.repository

import jp.co.syvarel.model.api.CouponCategoryWithOrder

interface CouponCategoryRepository {
    suspend fun insert(couponCategories: Map<String, List<CouponCategoryWithOrder>>)
    suspend fun getAllCouponCategories(): Map<String, List<CouponCategoryWithOrder>>
}
