package app.campaign

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

/**
 * Emits transform of the latest values of both sources, once each of them has a value.
 */
fun <A, B, R> LiveData<A>.combine(other: LiveData<B>, transform: (A, B) -> R): LiveData<R> =
    MediatorLiveData<R>().apply {
        fun emit() {
            val a = this@combine.value ?: return
            val b = other.value ?: return
            value = transform(a, b)
        }
        addSource(this@combine) { emit() }
        addSource(other) { emit() }
    }

/**
 * Sets the value to what transform makes of the current one (null before the first value).
 */
fun <T> MutableLiveData<T>.update(transform: (T?) -> T) {
    value = transform(value)
}
