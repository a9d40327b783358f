/*
 * Calls fetcher every time, caches its list under cacheKey, and returns that list.
 */
package infra

import infra.cache.ExpiringCache

suspend inline fun <T> ExpiringCache<String, List<T>>.fetchFromApi(
	cacheKey: String,
	noinline fetcher: suspend () -> List<T>,
): List<T> {
	return fetcher()
		.also {
			put(
				key = cacheKey,
				value = it,
			)
		}
}
