/*
 * Pairs each coupon item with one fixed brand to build a CouponDpo.
 */
package app.coupon3

import couponlist.CouponDpo
import jp.co.syvarel.model.api.Brand

class BrandCouponMapper(private val brand: Brand) : (CouponItem) -> CouponDpo {
    override fun invoke(it: CouponItem): CouponDpo {
        return CouponDpo(brand, it)
    }
}
