/*
 * Returns true only when a resource's message is a CouponNotFoundException; a null or other
 * message gives false.
 */
package coupon.detail.jobs

import androidx.arch.core.util.Function
import jp.co.syvarel.model.exception.CouponNotFoundException
import app.state2.Resource

object NotFoundFilter: Function<Resource<*>, Boolean> {
    override fun apply(resource: Resource<*>): Boolean {
        return resource.message is CouponNotFoundException
    }
}
