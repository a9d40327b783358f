package app.coupon2

import app.state2.Resource
import app.util2.getErrorMessage
import n.Function

class ErrorMessageMapper<I, O>(
    private val viewModel: CouponViewModel
) : Function<Resource<CouponListState>, String?> {

    /**
     * A message is produced only when data is null; otherwise null.
     */
    override fun apply(input: Resource<CouponListState>): String? {
        return if (input.data == null) {
            input.message?.run { getErrorMessage(viewModel.context, this) }
        } else {
            null
        }
    }
}
