package app.home.smilepoint

import androidx.arch.core.util.Function
import app.state2.Resource
import couponlist.HomeDpo
import jp.co.syvarel.model.api.Brand

object ResourceListMapper : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        // Input must be a Resource; null data or null brands both give an empty list.
        return ((input as Resource<*>).data as HomeDpo?)?.brands ?: emptyList<HomeDpo>()
    }

    /** The same mapping as a Kotlin function, for LiveData.map: a home resource's brands. */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(): (Any?) -> List<Brand> = { apply(it) as List<Brand> }
}
