/*
 * Checks ExpiringCache's expiry and its single slot. A cache can be built with a lifetime in
 * minutes or in milliseconds.
 */
package infra.cache

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ExpiringCacheTest {

    @Test
    fun aValueIsServedUntilItsTimeToLiveRunsOut() {
        val cache = ExpiringCache<String, String>(timeToLiveMin = 5)
        assertNull("an unknown key is a miss", cache.get("account"))
        cache.put("account", "v1")
        assertEquals("v1", cache.get("account"))

        // A lifetime of 0 ms plus a 5 ms sleep puts the entry past its life before the next get.
        val expiring = ExpiringCache<String, String>(ttlMillis = 0)
        expiring.put("account", "v1")
        Thread.sleep(5)
        assertNull("past the time to live the entry is dropped", expiring.get("account"))
        // A second miss shows that the expired entry was dropped, not just hidden once.
        assertNull(expiring.get("account"))
    }

    @Test
    fun itHoldsOneEntryAndIgnoresNull() {
        val cache = ExpiringCache<String, String>(timeToLiveMin = 5)
        cache.put("a", "1")
        cache.put("a", null)
        assertEquals("a null put keeps the cached value", "1", cache.get("a"))

        // The cache holds one entry, so putting key "b" evicts "a".
        cache.put("b", "2")
        assertNull("a second key evicts the first", cache.get("a"))
        assertEquals("2", cache.get("b"))

        cache.clear()
        assertNull(cache.get("b"))
    }
}
