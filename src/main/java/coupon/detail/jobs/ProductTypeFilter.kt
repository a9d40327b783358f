package coupon.detail.jobs

import androidx.arch.core.util.Function
import app.state2.Resource

/**
 * Predicate on resource status: status 2 passes, any other value fails.
 */
object ProductTypeFilter: Function<Resource<*>, Boolean> {
    // Matches resources whose status code is 2
    override fun apply(resource: Resource<*>): Boolean {
        return resource.status.ordinal == 2
    }
}
