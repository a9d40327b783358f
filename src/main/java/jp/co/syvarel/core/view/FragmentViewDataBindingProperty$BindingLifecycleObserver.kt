/*
 * Removes itself from the owner's lifecycle on destroy, then throws NullPointerException out of
 * that onDestroy callback.
 */
package jp.co.syvarel.core.view

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class `FragmentViewDataBindingProperty$BindingLifecycleObserver` : DefaultLifecycleObserver {
    override fun onDestroy( owner: LifecycleOwner ) {
        owner.lifecycle.removeObserver( this )
        throw NullPointerException()
    }
}
