package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(
    // Any map: the graph's injectors pass ImmutableMaps of their own switch-provider types (all
    // javax.inject.Providers) under view-model classes.
    creators: Map<*, *>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    private val creators: Map<Class<out ViewModel>, Provider<ViewModel>> =
        creators as Map<Class<out ViewModel>, Provider<ViewModel>>

    // Uses the first registered creator whose key is the requested class or a subclass of it.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // When several keys match, the map's iteration order picks the creator.
        val entry: Map.Entry<Class<out ViewModel>, Provider<ViewModel>>? = creators.entries
            .firstOrNull { modelClass.isAssignableFrom(it.key) }

        return entry?.value?.let {
            try {
                // The cast to T is unchecked, so a creator under the wrong key fails only where
                // the caller uses the result.
                it.get() as T
            } catch (e: RuntimeException) {
                // Rewrapping keeps the creator's exception as the cause.
                throw RuntimeException(e)
            }
        } ?: throw IllegalArgumentException("unknown model: $modelClass")
    }
}
