package couponlist

import jp.co.syvarel.model.api.Brand

/**
 * Categories and coupons are separate lists; nothing here links one to the other.
 */
data class TemporaryBrandDpo(
    val brand: Brand,
    val brandCouponCategories: List<BrandCouponCategory>,
    val coupons: List<CouponDpo>
)
