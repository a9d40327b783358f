/*
 * Maps a coupon-top resource to its brand list, giving an empty list when the resource has no data
 * or the brands are null.
 */
package app.coupon2

import app.state2.Resource
import couponlist.CouponTopState
import jp.co.syvarel.model.api.Brand
import androidx.arch.core.util.Function

object CouponListExtractor :
    Function<Resource<CouponTopState>, List<Brand>> {
    override fun apply(input: Resource<CouponTopState>): List<Brand> = input.data?.brands ?: emptyList()
}
