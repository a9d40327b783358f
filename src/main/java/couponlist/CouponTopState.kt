package couponlist

import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.Userbase

/**
 * What the coupon tab shows for the selected brand: the account, the brand's nearest store with
 * its coupons, and the brands for the tabs.
 */
data class CouponTopState(
    val user: Userbase,
    val store: StoreDpo?,
    val isRequestPermission: Boolean,
    val brand: Brand,
    val brands: List<Brand>,
    val isMember: Boolean
)
