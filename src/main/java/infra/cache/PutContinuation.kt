/*
 * Returns the value key held before the put; a null value stores nothing, and a logged exception
 * yields null.
 */
package infra.cache

internal class PutContinuation(
    private val cache: SyvarelLruCache<Any, Any>,
    private val value: Any?,
    private val key: Any,
) {

    suspend operator fun invoke(): Any? =
        if (value == null)
            null
        else try {
            cache.lruCache.put(key, value)
        } catch (e: Exception) {
            cache.logException(e)
            null
        }
}
