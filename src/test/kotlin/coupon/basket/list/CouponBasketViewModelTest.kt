/*
 * Runs the coupon basket from the detail screen's store call to the basket screen's view model,
 * over an in-memory Room database, the real AppPreferences and real repositories whose APIs are
 * proxies. CouponDetailUsecase.storeCoupon writes one normal and one first-time coupon for brands
 * A and B. CouponBasketViewModel then loads them, groups them by brand into couponsByBrand and
 * makes one page per brand in couponBasketResult, and deleteCoupon takes one out so the grouping
 * follows the table. AccountRepository is built without its constructor and given a cached member
 * userbase, so account lookups are answered from memory. settle waits on the main looper for
 * results that arrive asynchronously.
 */
package coupon.basket.list

import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.room.Room
import app.analytics.Analytics
import app.api.CouponApi
import app.api.CouponOnetimeApi
import app.api.InformationApi
import app.coupon3.CouponBasketUsecase
import app.coupon3.CouponDetailUsecase
import app.coupon5.Coupon
import app.model.CouponOnetime
import app.prefs.AccountStore
import app.prefs.AppPreferences
import app.repository.BasketCouponRepository
import app.repository.BrandRepository as BrandDataSource
import app.repository.CouponCategoryRepository
import app.repository.GeoPushSource
import app.state2.Status
import infra.AccountRepository
import infra.BrandRepository
import infra.CouponOnetimeRepository
import infra.CouponRepository
import infra.cache.ExpiringCache
import java.lang.reflect.Proxy
import jp.co.syvarel.infra.db.room.Database
import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.BrandColor
import jp.co.syvarel.model.api.BrandImage
import jp.co.syvarel.model.api.CouponCategory
import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.api.CouponTargetAccount
import jp.co.syvarel.model.api.CouponType
import jp.co.syvarel.model.api.MemberType
import jp.co.syvarel.model.api.Userbase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime

/** The coupon basket: coupons put in from the detail screen are kept, shown by brand and taken out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CouponBasketViewModelTest {

    private lateinit var db: Database
    private val now = LocalDateTime.now()

    /**
     * Every call on the proxy returns whatever answer gives for the method name; the arguments are
     * ignored.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Suppress("UNCHECKED_CAST")
    private fun <T> bare(type: Class<T>): T {
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type) as T
    }

    @Before
    fun setUp() {
        // The same inline executor as in the repository test, so LiveData and disk work run on the
        // test thread.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database::class.java)
            .allowMainThreadQueries()
            .setQueryExecutor { it.run() }
            .setTransactionExecutor { it.run() }
            .build()
    }

    @After
    fun tearDown() {
        db.close()
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    private fun brand(id: String) = Brand(id, "brand $id", "", "", false, false, false, 0, BrandColor("", "", ""), BrandImage("", ""))

    private fun coupon(id: String, brandId: String) = Coupon.NormalCoupon2(
        id, "0001", "coupon $id", emptyList(), brandId, CouponDisplayType.PRICE, 0,
        CouponCategory("c", "category"), "", "", true, now.minusDays(1), now.plusDays(1), CouponShowType.BEFORE_SHOW,
        CouponTargetAccount.EVERYONE, "", "", "", null, null, null, null, null, null, null, null, null, null, null, null, null,
        CouponType.NORMAL, false, null, null, null, null, null, null, null, null, null, false
    )

    private fun firstTime(id: String, brandId: String) = Coupon.FirstTimeCoupon2(
        id, "0002", "coupon $id", emptyList(), brandId, CouponDisplayType.PRICE, 0, CouponCategory("c", "category"), "", "",
        true, CouponShowType.BEFORE_SHOW, CouponTargetAccount.EVERYONE, "", "", "", null, null, null, null, null, null, null, null,
        null, null, null, null, null, CouponType.FIRSTTIME, 30, null, null, null, null, null, null, now.minusDays(1), now.plusDays(30),
        null, null, false
    )

    /**
     * Idles the main looper and stops once until holds; otherwise it sleeps 10 ms and tries again,
     * at most 200 times, which is about 2 seconds of sleep. It never fails by itself, so the
     * asserts after it report a timeout.
     */
    private fun settle(until: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun couponsPutInTheBasketAreKeptShownByBrandAndTakenOut() {
        // The created date is set to now before any repository reads the session.
        val session = AppPreferences(RuntimeEnvironment.getApplication()).apply { setCreatedDate(now) }
        val basket = BasketCouponRepository(
            db.getFirstTimeCouponDao(), db.getAccountDao(), db.getScenarioGroupCouponDao(), db.getSettingDao(),
            db.getCouponDao(), db.getBrandDao(), db.getCampaignDao(), db.getCouponOnetimeDao(), session
        )
        // CouponRepository over the real basket repository; its API, category and geo-push proxies
        // answer null to every call.
        val coupons = CouponRepository(
            proxy<CouponApi> { null }, proxy<InformationApi> { null }, basket,
            proxy<CouponCategoryRepository> { null }, proxy<GeoPushSource> { null }, session
        )
        val accounts = bare(AccountRepository::class.java)
        // Fills the private userbaseCache with a member created 10 days ago who has used no
        // coupons, stored under the key account.
        AccountRepository::class.java.getDeclaredField("userbaseCache").apply { isAccessible = true }.set(
            accounts,
            ExpiringCache<String, Userbase>(60).apply {
                put("account", Userbase(createdate = now.minusDays(10), memberType = MemberType.MEMBER, usedCoupons = emptyList()))
            }
        )
        // Every call on the brand source returns brands A and B.
        val brands = BrandRepository(proxy<BrandDataSource> { listOf(brand("A"), brand("B")) })
        // Any call to the onetime API throws an IllegalStateException carrying the method name,
        // and the local onetime store holds nothing.
        val onetime = CouponOnetimeRepository(
            proxy<CouponOnetimeApi> { error(it) },
            object : app.repository.CouponOnetimeRepository {
                override suspend fun insertOnetime(couponOnetime: CouponOnetime) = Unit
                override suspend fun getAllCouponOnetime(): List<CouponOnetime> = emptyList()
                override suspend fun getOnetimeById(id: String): CouponOnetime? = null
                override suspend fun deleteAll() = Unit
                override suspend fun clearOnetime() = Unit
            },
            proxy<AccountStore> { null }, session
        )

        // Put in from the detail screen's use case, the newer one last; b-1 is a first-time coupon.
        val detail = CouponDetailUsecase(accounts, brands, onetime, coupons, session)
        // runBlocking makes both writes finish before the view model reads the basket.
        runBlocking {
            detail.storeCoupon(coupon("a-1", "A"))
            detail.storeCoupon(firstTime("b-1", "B"))
        }

        val vm = CouponBasketViewModel(CouponBasketUsecase(accounts, brands, onetime, coupons, session), proxy<Analytics> { null })
        // Empty observers keep the view model's LiveData active so that their values get computed.
        vm.couponsByBrand.observeForever { }
        vm.couponBasketResult.observeForever { }
        // initCouponBasket returns its own LiveData, which is observed so the load result is
        // produced.
        val loaded = vm.initCouponBasket().apply { observeForever { } }
        // Waits until the load reports SUCCESS and the page list has arrived.
        settle { loaded.value?.status == Status.SUCCESS && vm.couponBasketResult.value != null }

        assertEquals(Status.SUCCESS, loaded.value!!.status)
        // Each brand maps to the ids of its coupons: A to a-1 and B to b-1.
        assertEquals(mapOf("A" to listOf("a-1"), "B" to listOf("b-1")),
            vm.couponsByBrand.value!!.mapValues { (_, list) -> list.map { it.basket.id } })
        // One page per brand that holds coupons, compared as a set so page order does not matter.
        assertEquals("each brand holding coupons is a page", setOf("A", "B"), vm.couponBasketResult.value!!.map { it.id }.toSet())

        // Taken out on the basket page: the list follows the basket table.
        vm.deleteCoupon(vm.couponsByBrand.value!!.getValue("A").single().basket)
        // Once A's only coupon is deleted, brand A drops out of the map instead of mapping to an
        // empty list.
        settle { vm.couponsByBrand.value?.containsKey("A") == false }
        assertEquals(mapOf("B" to listOf("b-1")), vm.couponsByBrand.value!!.mapValues { (_, list) -> list.map { it.basket.id } })
    }
}
