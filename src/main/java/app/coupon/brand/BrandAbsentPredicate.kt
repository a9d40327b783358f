/*
 * Tests a Resource of any type and returns true exactly when its data is null, whatever its
 * message holds.
 */
package app.coupon.brand

import androidx.arch.core.util.Function
import app.state2.Resource
import jp.co.syvarel.model.api.Brand

object BrandAbsentPredicate : Function<Resource<*>, Boolean> {
    override fun apply(t: Resource<*>): Boolean {
        return t.data == null
    }
}
