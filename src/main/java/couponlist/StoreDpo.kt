/*
 * Holds a brand, a coupon list, and an optional store and distance.
 */
package couponlist

import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.Store

data class StoreDpo(
    val store: Store?,
    val brand: Brand,
    val coupons: List<CouponDpo>,
    val distance: Int?
)
