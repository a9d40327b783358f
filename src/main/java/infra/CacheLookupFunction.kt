/*
 * Exposes a lookup of one fixed cache key as a no-argument function.
 */
package infra

import infra.cache.ExpiringCache

/**
 * キャッシュから [key] に対応するリストを取り出す関数。
 */
class CacheLookupFunction(
    val cache: ExpiringCache<String, List<Any>>,
    val key: String,
) : () -> List<Any>? {
    /**
     * The target type is nullable, so a null from the cache is returned as null instead of
     * failing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): List<Any>? = cache.get(key) as List<Any>?
}
