package livedata

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import app.state2.Resource

/**
 * The data of a resource live data mapped, null while there is none. The value is there at once
 * (read from the source's current value) and follows the source while observed.
 */
fun <T, R> LiveData<Resource<T>>.transform(mapper: (T) -> R): LiveData<R?> =
    MediatorLiveData<R?>().also { result ->
        result.value = value?.data?.let(mapper)
        result.addSource(this) { result.value = it?.data?.let(mapper) }
    }

/** The source mapped through the function, as the generated bindings build their values. */
fun <X, Y> transform(source: LiveData<X>, mapper: Function<X, Y>): LiveData<Y> =
    source.map { mapper.apply(it) }

/** The mapped value as the live data a binding registers. */
fun <T> asLiveData(source: LiveData<T>): LiveData<T> = source
