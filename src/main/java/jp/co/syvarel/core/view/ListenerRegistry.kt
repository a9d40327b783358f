package jp.co.syvarel.core.view

import java.util.LinkedList

/**
 * Listeners are kept in registration order and dispatchEvent calls them in that order; one added
 * twice is called twice.
 */
class ListenerRegistry : x4.e_2 {
    private val listeners = LinkedList<x4.d_2?>()

    override fun a(listener: x4.d_2) {
        listeners.add(listener)
    }

    @Synchronized
    fun dispatchEvent(event: x4.c_2) {
        listeners.forEach { listener ->
            listener?.b(event)
        }
    }
}
