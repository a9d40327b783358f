/*
 * Builds a CouponDetailViewModel over the real detail and coupon use cases and repositories, with
 * their outer dependencies replaced by name-answering interface proxies, constructor-less
 * instances, a hand-written numbering API and an in-memory one-time store. Each test hands a
 * coupon in through setPayloadState and polls the main looper until the LiveData settle. It then
 * calls useCoupon and checks the use result, the numbering count and the coupon's used state. The
 * fakes read numberings, numberingFails and used, so a test sets these before the call they
 * affect.
 */
package jp.co.syvarel.coupon.ui.detail

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.analytics.Analytics
import app.api.CouponApi
import app.api.CouponOnetimeApi
import app.api.InformationApi
import app.coupon3.CouponDetailUsecase
import app.coupon3.CouponUsecase
import app.coupon5.Coupon
import app.model.CouponOnetime
import app.prefs.AccountStore
import app.prefs.LoginSession
import app.repository.CouponCategoryRepository
import app.repository.GeoPushSource
import app.state2.Status
import infra.AccountRepository
import app.repository.BrandRepository as BrandDataSource
import infra.BrandRepository
import infra.CouponOnetimeRepository
import infra.CouponRepository
import infra.SessionDependencies
import infra.cache.ExpiringCache
import java.io.IOException
import java.lang.reflect.Proxy
import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.BrandColor
import jp.co.syvarel.model.api.BrandImage
import jp.co.syvarel.model.api.CouponCategory
import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.CouponOnetimeNumberingResponse
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.api.CouponTargetAccount
import jp.co.syvarel.model.api.CouponType
import jp.co.syvarel.model.api.MemberType
import jp.co.syvarel.model.api.UsedCouponData
import jp.co.syvarel.model.api.UsedCouponResponse
import jp.co.syvarel.model.api.Userbase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime

/** Using a coupon from the coupon detail screen, through the detail use case and its repositories. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CouponDetailViewModelTest {

    /**
     * Counts only the numbering calls that got past numberingFails; the failure test expects it to
     * stay 0.
     */
    private var numberings = 0
    private var numberingFails: Throwable? = null
    private val now = LocalDateTime.now()

    /**
     * A JDK dynamic proxy of interface T whose every method returns answer(method name) and
     * ignores its arguments; reified T supplies the class and its loader.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * Allocates type through sun.misc.Unsafe.allocateInstance, found by reflection: no constructor
     * runs, so each field keeps its default until set, as viewModel() does with userbaseCache.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> bare(type: Class<T>): T {
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type) as T
    }

    // The numbering call is written out: a proxy would wrap the checked IOException.
    private val onetimeApi = object : CouponOnetimeApi by proxy<CouponOnetimeApi>({ error(it) }) {
        // Throws numberingFails before counting, so a failed call is never counted; otherwise it
        // answers with one used entry for params.couponId.
        override suspend fun numberOnetimeCoupons(userToken: String, params: jp.co.syvarel.model.api.CouponOnetimeNumberingProperties): CouponOnetimeNumberingResponse {
            numberingFails?.let { throw it }
            numberings++
            return CouponOnetimeNumberingResponse(
                "1234", "2099-01-01T00:00:00+09:00", listOf(UsedCouponResponse(params.couponId, "2099-01-01T00:00:00+09:00", true))
            )
        }
    }

    /**
     * The list that onetimeStore inserts into and reads from; both delete methods empty it, and
     * getAllCouponOnetime hands out a copy.
     */
    private val stored = mutableListOf<CouponOnetime>()
    private val onetimeStore = object : app.repository.CouponOnetimeRepository {
        override suspend fun insertOnetime(couponOnetime: CouponOnetime) { stored += couponOnetime }
        override suspend fun getAllCouponOnetime(): List<CouponOnetime> = stored.toList()
        override suspend fun getOnetimeById(id: String): CouponOnetime? = stored.firstOrNull { it.id == id }
        override suspend fun deleteAll() = stored.clear()
        override suspend fun clearOnetime() = stored.clear()
    }

    /**
     * member-1, a logged-in member; every other AccountStore method answers null.
     */
    private val accountStore = proxy<AccountStore> { name ->
        when (name) {
            "getUserId" -> "member-1"
            "getUserTypeMember", "isUserTypeMember", "isLoggedIn" -> true
            else -> null
        }
    }
    private val loginSession = proxy<LoginSession> { name -> if (name == "isLoggedOut") false else null }

    /**
     * A normal coupon dated from now minus one day to now plus one day, with the one-time and
     * use-management flags set; the other arguments are fixed.
     */
    private fun coupon(id: String) = Coupon.NormalCoupon2(
        id, "0001", "coupon $id", emptyList(), "A", CouponDisplayType.PRICE, 0,
        CouponCategory("c", "category"), "", "", true, now.minusDays(1), now.plusDays(1), CouponShowType.AFTER_SHOW,
        CouponTargetAccount.EVERYONE, "", "", "", null, null, null, null, null, null, null, null, null, null,
        /* isOnetime */ true, /* isUsedmanagement */ true, null,
        CouponType.NORMAL, false, null, null, null, null, null, null, null, null, null, false
    )

    /**
     * Read only inside viewModel(), when the cached Userbase is built, so a test sets it before
     * openedDetail.
     */
    private var used = emptyList<UsedCouponData>()

    private fun viewModel(): CouponDetailViewModel {
        // The bare AccountRepository gets its private userbaseCache by reflection: one Userbase
        // under the key "account", a member created ten days ago, holding the current used list.
        val accounts = bare(AccountRepository::class.java)
        AccountRepository::class.java.getDeclaredField("userbaseCache").apply { isAccessible = true }.set(
            accounts,
            ExpiringCache<String, Userbase>(60).apply {
                put("account", Userbase(createdate = now.minusDays(10), memberType = MemberType.MEMBER, usedCoupons = used))
            }
        )
        val brands = BrandRepository(proxy<BrandDataSource> {
            listOf(Brand("A", "brand A", "", "", false, false, false, 0, BrandColor("", "", ""), BrandImage("", "")))
        })
        // The coupon store answers each observe… method with LiveData of an empty list and every
        // other method with null.
        val basket = proxy<app.repository.CouponRepository> { name -> if (name.startsWith("observe")) MutableLiveData(emptyList<Any>()) else null }
        val coupons = CouponRepository(
            proxy<CouponApi> { null }, proxy<InformationApi> { null }, basket,
            proxy<CouponCategoryRepository> { null }, proxy<GeoPushSource> { null }, loginSession
        )
        val onetime = CouponOnetimeRepository(onetimeApi, onetimeStore, accountStore, loginSession)
        return CouponDetailViewModel(
            RuntimeEnvironment.getApplication(),
            CouponDetailUsecase(accounts, brands, onetime, coupons, loginSession),
            CouponUsecase(accounts, brands, coupons, bare(SessionDependencies::class.java), onetime, accountStore, loginSession),
            proxy<Analytics> { null }
        )
    }

    /**
     * Alternates running the main looper's queue with 10 ms real sleeps, so work finishing on
     * other threads can post back; it stops as soon as until() holds, or after 200 rounds with no
     * error, leaving the checks to the asserts.
     */
    private fun settle(until: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    /**
     * No-op observers keep both LiveData active, as derived LiveData compute only while observed;
     * the coupon then goes in as a payload, and the call waits for detail data.
     */
    private fun openedDetail(coupon: Coupon = coupon("c-1")): CouponDetailViewModel = viewModel().apply {
        detailState.observeForever { }
        useResult.observeForever { }
        setPayloadState(CouponDetailViewModel.CouponLoadState.CouponPayload(coupon))
        settle { detailState.value?.data != null }
    }

    @Test
    fun aOnetimeCouponUsedFromTheDetailIsNumberedOnceAndShowsAsUsed() {
        val vm = openedDetail()
        val before = vm.detailState.value!!.data!!
        assertNull(before.usedCoupon)
        assertTrue("an unused one-time coupon can be used", before.canUseOnetime())

        vm.useCoupon()
        settle { vm.useResult.value?.status == Status.SUCCESS }

        assertEquals(Status.SUCCESS, vm.useResult.value!!.status)
        // The used entry in the refreshed detail is the one the numbering response returned for
        // c-1.
        assertEquals("the one-time number is requested once", 1, numberings)
        val after = vm.detailState.value!!.data!!
        assertEquals("c-1", after.usedCoupon?.couponId)
        assertTrue("the day's use is recorded", after.isUsed())
        assertFalse("a used one-time coupon cannot be used again", after.canUseOnetime())
        assertTrue(after.isCompleted())
    }

    @Test
    fun aUsedFirstTimeCouponIsMatchedByItsIdNotItsPrice() {
        // The cached member has already used f-1.
        used = listOf(UsedCouponData("f-1", "2099-01-01T00:00:00+09:00", true))
        // Its price strings (440, 300, 330) appear nowhere in the used entry, which names only
        // f-1, so a match there can come only from the id.
        val firstTime = Coupon.FirstTimeCoupon2(
            "f-1", "0002", "welcome", emptyList(), "A", CouponDisplayType.PRICE, 0, CouponCategory("c", "category"), "", "",
            true, CouponShowType.AFTER_SHOW, CouponTargetAccount.EVERYONE, "", "", "", null, null, null, null, null, "440", "300",
            /* afterPriceWithTax */ "330", null, null, true, true, null, CouponType.FIRSTTIME, 30, null, null, null, null, null, null,
            now.minusDays(1), now.plusDays(1), null, null, false
        )
        val detail = openedDetail(firstTime).detailState.value!!.data!!
        assertEquals("f-1", detail.usedCoupon?.couponId)
        assertTrue(detail.isUsed())
        assertFalse(detail.canUseOnetime())
    }

    @Test
    fun aFailedUseIsReportedAndLeavesTheCouponUnused() {
        val vm = openedDetail()
        // Set after the detail has loaded, so only the use's numbering call fails.
        numberingFails = IOException("offline")

        vm.useCoupon()
        settle { vm.useResult.value?.status == Status.ERROR }

        // The same IOException the numbering call threw reaches useResult as its message.
        assertTrue(vm.useResult.value!!.message is IOException)
        assertEquals(0, numberings)
        assertNull(vm.detailState.value!!.data!!.usedCoupon)
        assertTrue(vm.couponDetails.value!!.usedCoupons.isEmpty())
    }

    @Test
    fun useIsIgnoredUntilTheDetailIsLoaded() {
        // No payload is set, so there is no detail: useCoupon must leave no result and make no
        // numbering call.
        val vm = viewModel()
        vm.useResult.observeForever { }
        vm.useCoupon()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(vm.useResult.value)
        assertEquals(0, numberings)
    }
}
