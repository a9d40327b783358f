package app.state

import androidx.lifecycle.LifecycleOwner

/**
 * A lifecycle owner that also hands out its saved-state registry.
 */
interface SavedStateRegistryProvider : LifecycleOwner {

    val savedStateRegistry: SavedStateRegistry
}
