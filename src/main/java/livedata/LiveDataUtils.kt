package livedata

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.state2.Resource
import app.state2.Status

/**
 * The live-data steps the account-update binding calls (Transformations' map and
 * distinctUntilChanged); as an instance, the binding's login-status mapper: true while the status
 * is loading.
 */
class LiveDataUtils : Function<Resource<*>, Boolean> {

    override fun apply(input: Resource<*>): Boolean = input.status == Status.LOADING

    companion object {
        @JvmStatic
        fun <X, Y> map(source: LiveData<X>, mapper: Function<in X, out Y>): LiveData<Y> =
            source.map { mapper.apply(it) }

        @JvmStatic
        fun <X> distinctUntilChanged(source: LiveData<X>): LiveData<X> = source.distinctUntilChanged()
    }
}
