/*
 * Turns a Resource's message into error text with the view model's context, only when the resource
 * holds no data; otherwise null.
 */
package app.home.smilepoint

import androidx.arch.core.util.Function
import app.state2.Resource
import app.util2.getErrorMessage

class ErrorMapper(private val viewModel: HomeViewModel) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        val resource = input as Resource<*>
        return if (resource.data == null) {
            resource.message?.let { it.getErrorMessage(viewModel.context) }
        } else null
    }
}
