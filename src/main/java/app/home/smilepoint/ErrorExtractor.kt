package app.home.smilepoint

import androidx.arch.core.util.Function
import app.state2.Resource

object ErrorExtractor : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        val resource = input as Resource<*>
        // Counterpart of ErrorMapper: the raw message is returned only while data is still held,
        // so the two never both yield a value for one input.
        return if(resource.data != null) resource.message else null
    }

    /** The same mapping as a Kotlin function, for LiveData.map: the error, or null. */
    operator fun invoke(): (Any?) -> Throwable? = { apply(it) as Throwable? }
}
