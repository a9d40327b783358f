/*
 * Asks HomeUsecase.requestPlatinumButton for a brand's button. The buttons come from an
 * InformationApi object reached through FoodMenuRepository, and the member's age comes from a
 * birthday placed in AccountRepository's cache. Every other dependency is allocated bare or
 * answered by a proxy. offer builds a new use case on each call and reads buttons at request time,
 * so a test can change the buttons between calls.
 */
package app.coupon3

import app.api.InformationApi
import app.api2.ConfigSource
import app.prefs.AccountStore
import app.prefs.LoginSession
import infra.AccountRepository
import infra.BrandRepository
import infra.CouponRepository
import infra.FoodMenuRepository
import infra.TPointRepository
import infra.cache.ExpiringCache
import java.lang.reflect.Proxy
import jp.co.syvarel.model.api.BrandFair
import jp.co.syvarel.model.api.Campaign
import jp.co.syvarel.model.api.CouponTopBanner
import jp.co.syvarel.model.api.Information
import jp.co.syvarel.model.api.PlatPassButton
import jp.co.syvarel.model.api.Userbase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/** The home screen's platinum-pass button: the one HomeUsecase offers for a brand and a member's age. */
class PlatinumButtonTest {

    private val now = LocalDateTime.now()
    /**
     * getPlatPassButton returns whatever this holds when the use case calls it.
     */
    private var buttons: List<PlatPassButton> = emptyList()

    /**
     * Every endpoint except the button list throws, so a call to any of them fails the test.
     */
    private val api = object : InformationApi {
        override suspend fun getPlatPassButton(): List<PlatPassButton> = buttons
        override suspend fun getInformations(): List<Information> = error("unused")
        override suspend fun getBrandFairs(): List<BrandFair> = error("unused")
        override suspend fun getCouponTopBanners(): List<CouponTopBanner> = error("unused")
        override suspend fun getCampaigns(): List<Campaign> = error("unused")
        override suspend fun getFairs(): List<BrandFair> = error("unused")
    }

    /**
     * ages.first and ages.last become the button's minimum and maximum age. By default a button
     * runs around now, is for brand A and is shown.
     */
    private fun button(
        id: String,
        ages: IntRange = 20..60,
        start: LocalDateTime = now.minusDays(1),
        end: LocalDateTime = now.plusDays(1),
        brands: List<String> = listOf("A"),
        shown: Boolean = true,
    ) = PlatPassButton(
        id, null, "", "", null, start, end, null, null, ages.first, ages.last, shown, null, true, brands
    )

    @Suppress("UNCHECKED_CAST")
    private fun <T> bare(type: Class<T>): T {
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type) as T
    }

    /**
     * Primitive boolean methods return false, because null would throw there; all other methods
     * return null.
     */
    private fun <T> proxy(type: Class<T>): T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        }
    )

    /** A member of the given age: the account is served from the repository's cache. */
    private fun offer(age: Int, brandId: String = "A"): String? {
        val accounts = bare(AccountRepository::class.java)
        val cache = ExpiringCache<String, Userbase>(1)
        // The birthday is exactly age years before today, so offer(20) makes a member who turns 20
        // today.
        cache.put("account", Userbase(birthday = LocalDate.now().minusYears(age.toLong())))
        AccountRepository::class.java.getDeclaredField("userbaseCache").apply { isAccessible = true }.set(accounts, cache)
        val useCase = HomeUsecase(
            accounts, bare(BrandRepository::class.java), bare(CouponRepository::class.java), proxy(LoginSession::class.java),
            FoodMenuRepository(api), bare(TPointRepository::class.java), proxy(ConfigSource::class.java), proxy(AccountStore::class.java)
        )
        // The use case's call suspends, so it is run blocking; null means no button was offered.
        return runBlocking { useCase.requestPlatinumButton(brandId) }?.id
    }

    @Test
    fun theNewestRunningButtonOfTheBrandIsOffered() {
        buttons = listOf(
            button("old", start = now.minusDays(3)),
            button("new", start = now.minusHours(1)),
            button("other brand", brands = listOf("B")),
            button("hidden", shown = false),
            button("not yet", start = now.plusHours(1)),
            button("over", end = now.minusHours(1)),
        )
        // old and new both run for brand A and new started later. The other four are excluded by
        // brand, the shown flag, a start in the future and an end in the past.
        assertEquals("new", offer(30))
        assertNull(offer(30, brandId = "C"))
    }

    @Test
    fun ageBoundsAreInclusive() {
        buttons = listOf(button("p", ages = 20..60))
        assertEquals("p", offer(20))
        assertEquals("p", offer(60))
        // 19 and 61 fall one year outside each end of 20..60.
        assertNull(offer(19))
        assertNull(offer(61))
    }
}
