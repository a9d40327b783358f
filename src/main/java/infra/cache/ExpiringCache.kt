/*
 * Holds values keyed by string that expire ttlMillis after they were put. put records the time
 * beside the value, and get drops the entry once its age passes that limit. The LruCache keeps one
 * entry, so a new key evicts the previous value.
 */
package infra.cache

import androidx.collection.LruCache
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.LocalDateTime

class ExpiringCache<K : Any, V : Any>(private val ttlMillis: Long) {

    /**
     * For example, 5 minutes becomes 300000 ms.
     */
    constructor(timeToLiveMin: Int) : this(
        TimeUnit.MINUTES.toMillis(timeToLiveMin.toLong())
    )

    /**
     * 1 item in cache.
     */
    private val lruCache: LruCache<K, V> = LruCache(1)

    private val timestamps = LinkedHashMap<String, LocalDateTime>()

    fun clear() {
        timestamps.clear()
        lruCache.evictAll()
    }

    /** Drops every entry, as [clear] does (the logout's name for it). */
    fun invalidate() = clear()

    @Suppress("UNCHECKED_CAST")
    operator fun get(key: String): V? {
        val now = LocalDateTime.now()
        // A missing timestamp gives null, which takes the removal branch just as true does; with
        // ttlMillis 60000, an entry put 61 seconds ago is removed and null is returned.
        val exceeded = timestamps[key]?.until(now, ChronoUnit.MILLIS)?.let {
            it > ttlMillis
        }
        return if (exceeded == false)
            lruCache.get(key as K)
        else {
            timestamps.remove(key)
            lruCache.remove(key as K)
            null
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun put(key: String, value: V?): V? {
        if (value == null)
            return null

        timestamps[key] = LocalDateTime.now()
        return lruCache.put(key as K, value)
    }
}
