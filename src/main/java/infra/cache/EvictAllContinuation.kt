/*
 * Clears the wrapped LruCache; any exception is logged through the cache and becomes null.
 */
package infra.cache

internal class EvictAllContinuation(
    private val cache: SyvarelLruCache<Any, Any>,
) {

    suspend operator fun invoke(): Unit? =
        try {
            cache.lruCache.evictAll()
        } catch (e: Exception) {
            cache.logException(e)
            null
        }
}
