package app.home.smilepoint

import androidx.arch.core.util.Function
import app.state2.Resource
import couponlist.HomeDpo

object ResourceListMapper : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        // Input must be a Resource; null data or null brands both give an empty list.
        return ((input as Resource<*>).data as HomeDpo?)?.brands ?: emptyList<HomeDpo>()
    }
}
