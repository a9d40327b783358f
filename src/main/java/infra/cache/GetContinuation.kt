/*
 * Reads key from the wrapped LruCache; an exception is logged and gives null, the same result as a
 * miss.
 */
package infra.cache

internal class GetContinuation(
    private val cache: SyvarelLruCache<Any, Any>,
    private val key: Any,
) {

    suspend operator fun invoke(): Any? =
        try {
            cache.lruCache.get(key)
        } catch (e: Exception) {
            cache.logException(e)
            null
        }
}
