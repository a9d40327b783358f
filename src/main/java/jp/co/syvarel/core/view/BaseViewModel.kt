/*
 * Base ViewModel whose log tag is the runtime subclass's simple name, and which cancels every
 * channel subclasses put into subscriptions once it is cleared. The set is created lazily, so
 * onCleared skips it entirely if nothing ever touched it.
 */
package jp.co.syvarel.core.view

import androidx.lifecycle.ViewModel
import java.util.HashSet
import kotlinx.coroutines.channels.ReceiveChannel
import timber.log.Timber

abstract class BaseViewModel : ViewModel() {
    protected val logTag by lazy(LazyThreadSafetyMode.PUBLICATION) { this::class.java.simpleName }

    /**
     * NONE mode takes no lock, so the set must first be touched from one thread.
     */
    protected val subscriptions = lazy(LazyThreadSafetyMode.NONE) { HashSet<ReceiveChannel<*>>(4) }

    override fun onCleared() {
        val logger = Timber.Forest
        logger.tag(logTag)
        logger.d("onCleared $this")

        if (subscriptions.isInitialized()) {
            logger.tag(logTag)
            logger.d("onCleared close ${subscriptions.value}")

            // Every subscription receives cancel(null) before the set is emptied.
            subscriptions.value.forEach { it.cancel(null) }
            subscriptions.value.clear()
        }
    }
}
