package app.coupon3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * A MediatorLiveData over all the sources: any source changing runs onChanged on the mediator,
 * which sets the value once it has what it needs.
 */
fun <T> merge(vararg sources: LiveData<*>, onChanged: MediatorLiveData<T>.() -> Unit): MediatorLiveData<T> =
    MediatorLiveData<T>().apply {
        sources.forEach { source -> addSource(source) { onChanged() } }
    }
