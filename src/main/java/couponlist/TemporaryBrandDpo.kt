/*
 * Holds a brand with category and coupon lists, and brandId and brandName read straight through to
 * the brand.
 */
package couponlist

import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.CouponCategoryWithOrder

data class TemporaryBrandDpo(
    val brand: Brand,
    val brandCouponCategories: List<CouponCategoryWithOrder>,
    val coupons: List<CouponDpo>
) {
    val brandId: String get() = brand.id
    val brandName: String get() = brand.name
}
