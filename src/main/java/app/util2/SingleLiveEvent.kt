/*
 * A LiveData that marks every set value as pending and registers each observer wrapped in a
 * PendingObserver that receives this event.
 */
package app.util2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber
import util2.PendingObserver

class SingleLiveEvent<T> : MutableLiveData<T>() {
    @JvmField val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            // Registration still goes ahead; this branch only logs a warning.
            Timber.w("Multiple observers registered but only one will be notified of changes.")
        }

        // Register the observer through a wrapper
        super.observe(owner, PendingObserver(this, observer))
    }

    override fun setValue(value: T?) {
        // The flag must be set before super.setValue, because that call dispatches to active
        // observers at once.
        pending.set(true)
        super.setValue(value)
    }
}
