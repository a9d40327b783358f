/*
 * Memory-trim registry that keeps registered trimmables in a copy-on-write list and, on
 * dispatchEvent, calls trim on each with the given event. Registering the same listener twice adds
 * it twice, so it trims twice; unregister removes one copy.
 */
package jp.co.syvarel.core.view

import com.facebook.common.memory.MemoryTrimType
import com.facebook.common.memory.MemoryTrimmable
import com.facebook.common.memory.MemoryTrimmableRegistry
import java.util.concurrent.CopyOnWriteArrayList

class ListenerRegistry : MemoryTrimmableRegistry {
    private val listeners = CopyOnWriteArrayList<MemoryTrimmable?>()

    override fun registerMemoryTrimmable(listener: MemoryTrimmable) {
        listeners.add(listener)
    }

    override fun unregisterMemoryTrimmable(listener: MemoryTrimmable) {
        listeners.remove(listener)
    }

    @Synchronized
    fun dispatchEvent(event: MemoryTrimType) {
        listeners.forEach { listener ->
            listener?.trim(event)
        }
    }
}
