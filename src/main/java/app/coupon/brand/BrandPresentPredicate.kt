/*
 * The inverse of BrandAbsentPredicate: it returns true exactly when the resource holds non-null
 * data, of any type.
 */
package app.coupon.brand

import androidx.arch.core.util.Function
import app.state2.Resource
import jp.co.syvarel.model.api.Brand

object BrandPresentPredicate : Function<Resource<*>, Boolean> {
    override fun apply(t: Resource<*>): Boolean {
        return t.data != null
    }
}
