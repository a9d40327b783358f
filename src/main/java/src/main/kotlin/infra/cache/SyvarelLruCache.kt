package infra.cache

import androidx.collection.LruCache
import timber.log.Timber

/**
 * Holds at most one entry; putting a second key evicts the first.
 */
class SyvarelLruCache<K : Any, V : Any> {

    /**
     * 1 item in cache.
     */
    internal val lruCache: LruCache<K, V> = LruCache(1)

    fun logException(e: Exception) {
        // The tag applies to the next log call only, so it must come right before the error call.
        Timber.tag(SyvarelLruCache::class.java.simpleName)
        Timber.e(e)
    }
}
