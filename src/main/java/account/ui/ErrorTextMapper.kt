/*
 * Converts a Resource's message to error text using the view model's context; it returns null when
 * the Resource carries no message.
 */
package account.ui

import androidx.arch.core.util.Function
import app.state2.Resource
import app.util2.getErrorMessage

class ErrorTextMapper(private val viewModel: AccountUpdateViewModel) : Function<Resource<*>, String?> {
    override fun apply(p0: Resource<*>): String? {
        return p0.message?.let { getErrorMessage(viewModel.context, it) }
    }
}
