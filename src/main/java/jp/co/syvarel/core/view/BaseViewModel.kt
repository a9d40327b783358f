package jp.co.syvarel.core.view

import androidx.lifecycle.ViewModel
import java.util.HashSet

abstract class BaseViewModel : ViewModel() {
    private val logTag by lazy(LazyThreadSafetyMode.PUBLICATION) { this::class.java.simpleName }

    /**
     * Lazy, so view models without subscriptions never allocate the set; onCleared checks
     * isInitialized so the set is not created there.
     */
    private val subscriptions = lazy(LazyThreadSafetyMode.NONE) { HashSet<po.f_2<*>>(4) }

    override fun onCleared() {
        val logger = hq.a_2.a
        logger.k(logTag)
        logger.a("onCleared $this")

        if (subscriptions.isInitialized()) {
            logger.k(logTag)
            logger.a("onCleared close ${subscriptions.value}")

            // Every subscription receives j(null) before the set is emptied.
            subscriptions.value.forEach { it.j(null) }
            subscriptions.value.clear()
        }
    }
}
