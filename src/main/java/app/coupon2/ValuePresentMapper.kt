/*
 * Reports whether a coupon-top resource holds data, ignoring its loading or error status.
 */
package app.coupon2

import app.state2.Resource
import couponlist.CouponTopState
import androidx.arch.core.util.Function

object ValuePresentMapper :
    Function<Resource<CouponTopState>, Boolean> {
    override fun apply(input: Resource<CouponTopState>): Boolean =
        input.data != null
}
