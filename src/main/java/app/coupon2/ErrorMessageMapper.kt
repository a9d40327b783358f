/*
 * Turns a coupon-top resource into a display string: only when data is absent and a message exists
 * is it resolved through getErrorMessage with the view model's context, otherwise null.
 */
package app.coupon2

import app.state2.Resource
import couponlist.CouponTopState
import app.util2.getErrorMessage
import androidx.arch.core.util.Function

class ErrorMessageMapper<I, O>(
    private val viewModel: CouponViewModel
) : Function<Resource<CouponTopState>, String?> {

    override fun apply(input: Resource<CouponTopState>): String? {
        return if (input.data == null) {
            input.message?.run { this.getErrorMessage(viewModel.context) }
        } else {
            null
        }
    }
}
