/*
 * Holds a user, banners, one brand alongside a brand list, fairs, and permission and location
 * flags as one immutable value.
 */
package couponlist

import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.CouponTopBanner
import jp.co.syvarel.model.api.Fair
import jp.co.syvarel.model.api.Userbase

data class HomeDpo(
    val user: Userbase,
    val banner: List<CouponTopBanner>,
    val isRequestPermission: Boolean,
    val brand: Brand,
    val brands: List<Brand>,
    val isLocationDetected: Boolean,
    val fair: List<Fair>
)
