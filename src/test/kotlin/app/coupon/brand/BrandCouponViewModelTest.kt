/*
 * Builds BrandCouponViewModel over real repositories whose network and database sources are
 * proxies. The repositories' private ExpiringCache fields are preloaded by reflection, so loads
 * read prepared data. AccountRepository is allocated without its constructor and given only a
 * userbase and a segment cache. CouponRepository's push-coupon cache holds three brand A coupons
 * and one brand B coupon, and its other coupon caches hold empty lists. loaded() observes
 * couponItems, loads brand A and waits for SUCCESS or ERROR. The failure test flips categoriesFail
 * first, so the category source throws.
 */
package app.coupon.brand

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.api.CouponApi
import app.api.CouponOnetimeApi
import app.api.InformationApi
import app.coupon3.BrandCouponUsecase
import app.coupon3.CouponUsecase
import app.coupon5.Coupon
import app.model.CouponOnetime
import app.prefs.AccountStore
import app.prefs.LoginSession
import app.repository.CouponCategoryRepository
import app.repository.GeoPushSource
import app.state2.Status
import infra.AccountRepository
import infra.BrandRepository
import infra.CouponOnetimeRepository
import infra.CouponRepository
import infra.SessionDependencies
import infra.StoreRepository
import infra.cache.ExpiringCache
import java.lang.reflect.Proxy
import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.BrandColor
import jp.co.syvarel.model.api.BrandImage
import jp.co.syvarel.model.api.CouponCategory
import jp.co.syvarel.model.api.CouponCategoryWithOrder
import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.api.CouponTargetAccount
import jp.co.syvarel.model.api.CouponType
import jp.co.syvarel.model.api.MemberType
import jp.co.syvarel.model.api.UsedCouponData
import jp.co.syvarel.model.api.Userbase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime
import app.repository.BrandRepository as BrandDataSource

/** One brand's coupon list, from the repositories' coupons, categories and used coupons. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BrandCouponViewModelTest {

    /**
     * One shared instant, so each coupon runs from a day before it to a day after it.
     */
    private val now = LocalDateTime.now()
    /**
     * The category proxy reads this flag on every call, so it must be set before loaded().
     */
    private var categoriesFail = false

    /**
     * Each method is answered by its name only, with arguments ignored. An answer of null for a
     * primitive return type throws NullPointerException, so lambdas return a value for such
     * methods.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Suppress("UNCHECKED_CAST")
    private fun <T> bare(type: Class<T>): T {
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type) as T
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V : Any> cache(owner: Any, field: String) =
        owner.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(owner) as ExpiringCache<String, V>

    private fun brand(id: String) = Brand(
        id = id, name = "brand $id", foodMenuUrl = "", tableOrderable = false, etc = false, order = 0,
        color = BrandColor("#000000", "#000000", "#000000"), image = BrandImage("", "")
    )

    /**
     * The category name is derived from its id, for example "drink" gives "drink name". The brand
     * defaults to A.
     */
    private fun coupon(id: String, category: String, brandId: String = "A") = Coupon.NormalCoupon2(
        id, "0001", "coupon $id", emptyList(), brandId, CouponDisplayType.PRICE, 0,
        CouponCategory(category, "$category name"), "", "", true, now.minusDays(1), now.plusDays(1), CouponShowType.BEFORE_SHOW,
        CouponTargetAccount.EVERYONE, "", "", "", null, null, null, null, null, null, null, null, null, null, null, null, null,
        CouponType.NORMAL, false, null, null, null, null, null, null, null, null, null, false
    )

    private fun viewModel(): BrandCouponViewModel {
        val accountStore = proxy<AccountStore> { null }
        // isLoggedOut returns false because its result is used as a primitive; every other method
        // returns null.
        val loginSession = proxy<LoginSession> { name -> if (name == "isLoggedOut") false else null }
        val accounts = bare(AccountRepository::class.java)
        // The cached Userbase records drink-1 as used, which the first test finds on that coupon's
        // row.
        AccountRepository::class.java.getDeclaredField("userbaseCache").apply { isAccessible = true }.set(
            accounts,
            ExpiringCache<String, Userbase>(60_000).apply {
                put("account", Userbase(
                    createdate = now.minusDays(10), memberType = MemberType.MEMBER,
                    usedCoupons = listOf(UsedCouponData("drink-1", "2099-01-01T00:00:00+09:00", false))
                ))
            }
        )
        AccountRepository::class.java.getDeclaredField("segmentCache").apply { isAccessible = true }.set(
            accounts, ExpiringCache<String, List<Any>>(60_000).apply { put("segment_id_list", emptyList()) }
        )
        // Every method of the brand source returns brands A and B.
        val brands = BrandRepository(proxy<BrandDataSource> { listOf(brand("A"), brand("B")) })
        // Every method whose name starts with "observe" returns a LiveData holding an empty list,
        // so no coupon counts as owned.
        val basket = proxy<app.repository.CouponRepository> { name -> if (name.startsWith("observe")) MutableLiveData(emptyList<Any>()) else null }
        val categories = proxy<CouponCategoryRepository> {
            if (categoriesFail) throw IllegalStateException("offline")
            // Brand A orders drink as 1 and food as 2.
            mapOf("A" to listOf(CouponCategoryWithOrder("drink", "Drinks", 1), CouponCategoryWithOrder("food", "Food", 2)))
        }
        val coupons = CouponRepository(
            proxy<CouponApi> { null }, proxy<InformationApi> { null }, basket, categories, proxy<GeoPushSource> { null }, loginSession
        )
        // Insertion order is food-1, drink-1, food-2, so the expected drink-1-first order can only
        // come from the category order.
        cache<List<Coupon.NormalCoupon2>>(coupons, "pushCouponCache").put(
            "normalCoupon", listOf(coupon("food-1", "food"), coupon("drink-1", "drink"), coupon("food-2", "food"), coupon("other-1", "food", brandId = "B"))
        )
        // Empty entries under these keys add no first-time or segment coupons.
        cache<List<Any>>(coupons, "brandCouponCache").put("firstTimeCoupon", emptyList())
        cache<List<Any>>(coupons, "weatherCouponCache").put("segmentCoupon", emptyList())
        val stored = mutableListOf<CouponOnetime>()
        // An in-memory list stands in for the one-time coupon store; clearOnetime and deleteAll
        // both empty it.
        val onetimeStore = object : app.repository.CouponOnetimeRepository {
            override suspend fun insertOnetime(couponOnetime: CouponOnetime) { stored += couponOnetime }
            override suspend fun getAllCouponOnetime(): List<CouponOnetime> = stored.toList()
            override suspend fun getOnetimeById(id: String): CouponOnetime? = stored.firstOrNull { it.id == id }
            override suspend fun deleteAll() = stored.clear()
            override suspend fun clearOnetime() = stored.clear()
        }
        // Any call to this API throws with the method's name as its message.
        val onetime = CouponOnetimeRepository(proxy<CouponOnetimeApi> { error(it) }, onetimeStore, accountStore, loginSession)
        return BrandCouponViewModel(
            RuntimeEnvironment.getApplication(),
            BrandCouponUsecase(brands, coupons, bare(StoreRepository::class.java), accounts, accountStore, loginSession),
            CouponUsecase(accounts, brands, coupons, bare(SessionDependencies::class.java), onetime, accountStore, loginSession)
        )
    }

    /**
     * Runs posted main-looper work and then checks, for at most 300 rounds about 10 ms apart. It
     * does not fail on timeout.
     */
    private fun settle(until: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    private fun loaded(): BrandCouponViewModel = viewModel().apply {
        // A LiveData built from other sources, for example through map or MediatorLiveData, only
        // updates while it has an active observer, so one is attached for the test's lifetime.
        couponItems.observeForever { }
        loadData("A", null, null)
        settle { couponItems.value?.status == Status.SUCCESS || couponItems.value?.status == Status.ERROR }
    }

    @Test
    fun theBrandsCouponsComeInItsCategoryOrderWithTheirUsedCoupons() {
        val list = loaded().couponItems.value!!
        assertEquals(Status.SUCCESS, list.status)
        val data = list.data!!
        assertEquals("A", data.brandId)
        assertEquals("brand A", data.brandName)
        // The brand's category order puts drinks first; coupons of one category keep their order.
        assertEquals(listOf("drink-1", "food-1", "food-2"), data.coupons.map { it.item.code })
        assertEquals(listOf("drink", "food"), data.categories.map { it.id })
        // The used-coupon record is matched by coupon id, so only drink-1 carries it.
        assertEquals("drink-1", data.coupons[0].usedCoupon?.couponId)
        assertNull(data.coupons[1].usedCoupon)
        assertTrue("an empty basket marks nothing", data.coupons.none { it.owned })
    }

    @Test
    fun aFailedCouponRequestShowsAnErrorWithoutCoupons() {
        categoriesFail = true
        val list = loaded().couponItems.value!!
        assertEquals(Status.ERROR, list.status)
        // The ERROR resource carries the exception the category proxy threw as its message.
        assertTrue(list.message is IllegalStateException)
        assertNull(list.data)
    }
}
