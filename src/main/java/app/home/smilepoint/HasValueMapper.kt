/*
 * Maps a Resource to whether its data is non-null.
 */
package app.home.smilepoint

import androidx.arch.core.util.Function
import app.state2.Resource

object HasValueMapper : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        return ((input as Resource<*>).data != null)
    }
}
