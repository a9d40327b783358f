/*
 * Presents an enum's constants as a read-only, serializable list, fetching the array from a
 * provider on first use and caching it. Lookups take each constant's ordinal as its position and
 * confirm it by identity, so they cost constant time instead of a scan.
 */
package app.enums

import java.io.Serializable

class EnumEntriesList<T : Enum<T>>(entriesProvider: () -> Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {
    private val entriesProvider: () -> Array<T> = entriesProvider
    /**
     * Volatile so an array cached by one thread is seen by others; concurrent first reads may each
     * call the provider.
     */
    @Volatile
    private var cachedEntries: Array<T>? = null

    private val entries: Array<T>
        get() = cachedEntries ?: entriesProvider().also { cachedEntries = it }

    override val size: Int get() = entries.size

    override fun contains(element: T): Boolean {
        // Check by identity
        val ordinal = element.ordinal
        return ordinal in entries.indices && entries[ordinal] === element
    }

    override fun get(index: Int): T {
        val values = entries
        if (index < 0 || index >= values.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${values.size}")
        }
        return values[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        if (ordinal !in entries.indices) return -1
        if (entries[ordinal] !== element) return -1
        return ordinal
    }

    override fun lastIndexOf(element: T): Int = indexOf(element)
}
