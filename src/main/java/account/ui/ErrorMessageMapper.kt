/*
 * Turns a Resource's message into display text through getErrorMessage and the view model's
 * context; a null message yields null.
 */
package account.ui

import androidx.arch.core.util.Function
import app.state2.Resource
import app.util2.getErrorMessage

class ErrorMessageMapper(private val viewModel: AccountUpdateViewModel) : Function<Resource<*>, String?> {
    override fun apply(b: Resource<*>): String? {
        return b.message?.let { getErrorMessage(viewModel.context, it) }
    }
}
