/*
 * Tests CouponRepository.fetchCached against a real ExpiringCache and a counting fetch lambda. The
 * repository's sources are never touched. The fetch returns "coupon-N", where N is how many times
 * it has run, so each result shows whether it came from the cache or from a new fetch.
 */
package infra

import app.api.CouponApi
import app.api.InformationApi
import app.prefs.LoginSession
import app.repository.CouponCategoryRepository
import app.repository.GeoPushSource
import infra.cache.ExpiringCache
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CouponRepositoryCacheModeTest {

    // fetchCached reads none of the repository's sources.
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * This is infra's CouponRepository; the one from app.repository is only one of its constructor
     * arguments.
     */
    private val repository = CouponRepository(
        unused<CouponApi>(), unused<InformationApi>(), unused<app.repository.CouponRepository>(),
        unused<CouponCategoryRepository>(), unused<GeoPushSource>(), unused<LoginSession>()
    )

    @Test
    fun eachCacheModeReadsAndWritesTheCacheAsDocumented() = runBlocking {
        val cache = ExpiringCache<String, List<String>>(timeToLiveMin = 60)
        var fetches = 0
        val fetch: suspend () -> List<String> = { fetches++; listOf("coupon-$fetches") }

        assertEquals("nothing cached: no fetch, an empty list", emptyList<String>(),
            repository.fetchCached(RepositoryCacheMode.CACHE_ONLY, cache, "normal", fetch))
        assertEquals(0, fetches)

        // On a miss, CACHE_THEN_NETWORK fetches once and stores "coupon-1"; the next call is a
        // hit, so the fetch count stays at 1.
        assertEquals(listOf("coupon-1"), repository.fetchCached(RepositoryCacheMode.CACHE_THEN_NETWORK, cache, "normal", fetch))
        assertEquals("a hit is served without fetching", listOf("coupon-1"),
            repository.fetchCached(RepositoryCacheMode.CACHE_THEN_NETWORK, cache, "normal", fetch))
        assertEquals(1, fetches)

        // NETWORK_ONLY fetches even though the key is cached, and it overwrites the entry with
        // "coupon-2".
        assertEquals(listOf("coupon-2"), repository.fetchCached(RepositoryCacheMode.NETWORK_ONLY, cache, "normal", fetch))
        assertEquals("the network result replaced the entry", listOf("coupon-2"),
            repository.fetchCached(RepositoryCacheMode.CACHE_ONLY, cache, "normal", fetch))
    }

    @Test
    fun aFailingFetchReachesTheCallerAndLeavesTheEntry() = runBlocking {
        val cache = ExpiringCache<String, List<String>>(timeToLiveMin = 60)
        cache.put("geo", listOf("kept"))
        // The exception passes through fetchCached to the caller; runCatching captures it for the
        // check below.
        val failure = runCatching {
            repository.fetchCached<String>(RepositoryCacheMode.NETWORK_ONLY, cache, "geo") { throw IllegalStateException("offline") }
        }.exceptionOrNull()
        assertTrue(failure is IllegalStateException)
        // A failed NETWORK_ONLY fetch leaves the earlier entry in place.
        assertEquals(listOf("kept"), cache.get("geo"))
    }
}
