/*
 * Returns the resource's message as a Throwable only when data is present; a resource without data
 * yields null.
 */
package app.coupon2

import app.state2.Resource
import couponlist.CouponTopState
import androidx.arch.core.util.Function

object ErrorExtractor :
    Function<Resource<CouponTopState>, Throwable?> {
    override fun apply(input: Resource<CouponTopState>): Throwable? =
        if (input.data != null) {
            input.message
        } else {
            null
        }
}
