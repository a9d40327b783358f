/*
 * Turns a resource's message into display text through getErrorMessage with the view model's
 * context. Returns null when there is no message.
 */
package app.coupon.brand

import androidx.arch.core.util.Function
import app.state2.Resource
import app.util2.getErrorMessage

class ErrorMessageMapper(val viewModel: BrandCouponViewModel) : Function<Resource<*>, String?> {
    override fun apply(t: Resource<*>): String? {
        return t.message?.let { it.getErrorMessage(viewModel.context) }
    }
}
