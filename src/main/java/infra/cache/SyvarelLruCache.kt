package infra.cache

import androidx.collection.LruCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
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

    /**
     * The value held for key, or null on a miss or a failure (which is logged).
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun get(key: K): V? = withContext(Dispatchers.IO) {
        GetContinuation(this@SyvarelLruCache as SyvarelLruCache<Any, Any>, key)() as V?
    }

    /**
     * Stores value under key (a null value stores nothing); returns the value the key held before.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun put(key: K, value: V?): V? = withContext(Dispatchers.IO) {
        PutContinuation(this@SyvarelLruCache as SyvarelLruCache<Any, Any>, value, key)() as V?
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun evictAll() {
        withContext(Dispatchers.IO) {
            EvictAllContinuation(this@SyvarelLruCache as SyvarelLruCache<Any, Any>)()
        }
    }
}
