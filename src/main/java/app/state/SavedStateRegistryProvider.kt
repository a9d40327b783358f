/*
 * Exposes a LifecycleOwner's SavedStateRegistry for saving and restoring state.
 */
package app.state

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

interface SavedStateRegistryProvider : LifecycleOwner {

    val savedStateRegistry: SavedStateRegistry
}
