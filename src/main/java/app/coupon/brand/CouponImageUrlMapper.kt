/*
 * Passes the NearStoreDpo distance to getRank and returns the result. When the resource has no
 * data, getRank receives null.
 */
package app.coupon.brand

import androidx.arch.core.util.Function
import app.state2.Resource
import couponlist.NearStoreDpo

object CouponImageUrlMapper : Function<Resource<NearStoreDpo>, String?> {
    override fun apply(t: Resource<NearStoreDpo>): String? {
        return t.data?.distance.getRank()
    }
}
