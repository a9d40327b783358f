/*
 * Sealed states for the coupon top screen: a store with a permission-request flag, a list of top
 * banners, or fairs with their brand.
 */
package app.coupon2

import couponlist.StoreDpo
import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.CouponTopBanner
import jp.co.syvarel.model.api.Fair

sealed class CouponTopState {
	data class Coupon(val storeDpo: StoreDpo, val isRequestPermission: Boolean) : CouponTopState()

	data class TopBanner(val banners: List<CouponTopBanner>) : CouponTopState()

	data class BrandFair(val fairs: List<Fair>, val brand: Brand) : CouponTopState()
}
