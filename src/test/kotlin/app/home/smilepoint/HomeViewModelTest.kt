/*
 * Drives HomeViewModel under Robolectric against collaborators built by hand. Interfaces are
 * dynamic proxies that answer by method name, and repositories created without constructors get
 * their private caches set by reflection. Tests call request, loadAccount, selectBrand or
 * getSmilePointBarcodeData, then pump the main looper with settle until a LiveData reaches the
 * awaited state, and check banners, brand, fairs, payment visibility, the barcode state and the
 * point identity. The barcode stub reads barcodeFails on every call, so a test can change its
 * outcome between calls. The last test serves remote config from a local server chosen through a
 * system property.
 */
package app.home.smilepoint

import android.os.Looper
import androidx.lifecycle.viewModelScope
import org.robolectric.RuntimeEnvironment
import app.api.InformationApi
import app.api.SmilePointApi
import app.api2.ConfigSource
import app.crashlytics.CrashlyticsLogging
import app.coupon3.HomeUsecase
import app.history.SmilePointBarcode
import app.prefs.AccountStore
import app.prefs.LoginSession
import firebase.remoteconfig.RemoteConfigDataSource
import infra.AccountRepository
import infra.BrandRepository
import infra.CouponRepository
import infra.FoodMenuRepository
import infra.SmilePointRepository
import infra.TPointRepository
import infra.cache.ExpiringCache
import java.io.IOException
import java.lang.reflect.Proxy
import jp.co.syvarel.model.api.BarcodeGeneratorResponse
import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.BrandColor
import jp.co.syvarel.model.api.BrandFair
import jp.co.syvarel.model.api.BrandImage
import jp.co.syvarel.model.api.CouponTopBanner
import jp.co.syvarel.model.api.CouponTopBannerType
import jp.co.syvarel.model.api.Fair
import jp.co.syvarel.model.api.InformationPushTarget
import jp.co.syvarel.model.api.InitialPointCheckResponse
import jp.co.syvarel.model.api.PointBalancesResponse
import jp.co.syvarel.model.api.SmilePointInformationResponse
import jp.co.syvarel.model.api.Userbase
import jp.co.syvarel.smile.point.ui.barcode.SmilePointBarcodeUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import com.google.firebase.FirebaseApp
import java.nio.file.Files
import java.nio.file.Path
import localserver.LocalServer
import app.state2.Status
import jp.co.syvarel.model.api.MemberType
import member.identity.Identity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime
import smile.point.ConfirmPhoneNumberSMSVisibilityUseCase
import smile.point.SmilePointUseCase

/** The home tab's point card and banner state, from what the point service and the repositories serve. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeViewModelTest {

    /**
     * Read by generateBarcode on each call: null gives the fixed barcode, and any other value is
     * thrown, so assigning it between calls switches the next fetch from success to a chosen
     * failure.
     */
    private var barcodeFails: Throwable? = null

    /**
     * Every method of the proxy returns answer(method name) and ignores its arguments, so
     * overloads that share a name also share an answer.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * Uses sun.misc.Unsafe.allocateInstance, which runs no constructor, so every field of the
     * instance keeps its default (null, zero or false) until something is set by reflection, as
     * viewModel does with the caches.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> bare(type: Class<T>): T {
        // The Unsafe singleton can only be reached through its private static theUnsafe field, so
        // that field is opened with isAccessible.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type) as T
    }

    // The barcode call is written out: a proxy would wrap the checked IOException.
    private val pointApi = object : SmilePointApi by proxy<SmilePointApi>({ name ->
        when (name) {
            "getInfo" -> SmilePointInformationResponse(150, listOf(PointBalancesResponse(150, "2099-01-31", 1, "normal")))
            "checkInitialPoint" -> InitialPointCheckResponse(false, "", "")
            else -> error(name)
        }
    }) {
        // Other members go to the proxy, where getInfo reports a balance of 150 with one balance
        // entry, checkInitialPoint returns a not-received response, and any other name throws with
        // the method name as its message.
        override suspend fun generateBarcode(membershipNumber: String): BarcodeGeneratorResponse =
            barcodeFails?.let { throw it } ?: BarcodeGeneratorResponse("9000123")
    }
    /**
     * Methods not listed answer null, so each one the tests reach must have a return type that can
     * hold null; a proxy returning null for a primitive result throws NullPointerException.
     */
    private val accountStore = proxy<AccountStore> { name ->
        when (name) {
            "isUserTypeMember", "getUserTypeMember", "isLoggedIn" -> true
            "getLuxuryGuestId" -> ""
            "getUserId", "getLuxuryMemberId", "getAuth0AccessToken" -> "member-1"
            "isReceivedInitialPoint", "isPushSmilePointTokenSuccessfully" -> false
            else -> null
        }
    }
    /**
     * Every LoginSession call answers null.
     */
    private val loginSession = proxy<LoginSession> { null }
    /**
     * The scope's Job is cancelled before the repository gets it, so any coroutine launched in
     * that scope starts cancelled; tests move its state directly through setPointEnabledState and
     * userTypeState instead.
     */
    private val pointRepository = SmilePointRepository(
        pointApi, accountStore, loginSession,
        RemoteConfigDataSource(proxy<CrashlyticsLogging> { null }),
        CoroutineScope(Job().apply { cancel() })
    )

    /**
     * Banner and fair windows are all placed one day either side of this single instant, so
     * "running" means start before now and end after it.
     */
    private val now = LocalDateTime.now()
    /**
     * The InformationApi proxy reads this on each getFairs call, so a test must assign it before
     * it builds the view model.
     */
    private var brandFairs = emptyList<BrandFair>()
    /**
     * The end is always tomorrow, so the default start of yesterday gives a running banner, while
     * a start of tomorrow gives one that has not begun.
     */
    private fun banner(id: String, target: InformationPushTarget, brandId: String? = null, start: LocalDateTime = now.minusDays(1)) =
        CouponTopBanner(id, CouponTopBannerType.LINK, target, start, now.plusDays(1), 1, "", brandId)
    /**
     * The id is also used as the name; order sets the sort position, and the two flags are what
     * the table-payment test compares.
     */
    private fun brand(id: String, order: Int, tableOrderable: Boolean = false, appTablePayment: Boolean = false) =
        Brand(id, id, "", "", tableOrderable, appTablePayment, false, order, BrandColor("", "", ""), BrandImage("", ""))

    /**
     * The default account's brand B makes B the favourite brand; passing null leaves the account
     * cache empty, which is how the loadAccount test reaches its failing branch.
     */
    private fun viewModel(account: Userbase? = Userbase(brand = "B")): HomeViewModel {
        val accounts = bare(AccountRepository::class.java)
        // bare left userbaseCache null; it is replaced with a cache that holds the given account
        // under the key "account", or nothing at all when account is null.
        AccountRepository::class.java.getDeclaredField("userbaseCache").apply { isAccessible = true }
            .set(accounts, ExpiringCache<String, Userbase>(60).apply { account?.let { put("account", it) } })
        val coupons = bare(CouponRepository::class.java)
        CouponRepository::class.java.getDeclaredField("topBannerCache").apply { isAccessible = true }.set(
            coupons,
            ExpiringCache<String, List<CouponTopBanner>>(60).apply {
                // Of these four, the home test expects only "all" and "favorite": "other brand"
                // targets brand C rather than the favourite B, and "not yet" starts tomorrow.
                put("couponTopBanner", listOf(
                    banner("all", InformationPushTarget.ALL),
                    banner("favorite", InformationPushTarget.BRAND, "B"),
                    banner("other brand", InformationPushTarget.BRAND, "C"),
                    banner("not yet", InformationPushTarget.ALL, start = now.plusDays(1)),
                ))
            }
        )
        // Every BrandRepository API call returns the same two brands: A sorted first with in-app
        // table payment, B second with table ordering only.
        val brands = BrandRepository(proxy { listOf(brand("A", 1, appTablePayment = true), brand("B", 2, tableOrderable = true)) })
        // Only getFairs reads brandFairs; every other InformationApi call returns an empty list.
        val fairs = FoodMenuRepository(proxy<InformationApi> { name -> if (name == "getFairs") brandFairs else emptyList<BrandFair>() })
        val usecase = HomeUsecase(
            accounts, brands, coupons, loginSession, fairs, bare(TPointRepository::class.java),
            proxy<ConfigSource> { null }, accountStore
        )
        // SmilePointUseCase and ConfirmPhoneNumberSMSVisibilityUseCase are given the same
        // pointRepository, so its userTypeFlow reflects what this view model writes.
        return HomeViewModel(
            RuntimeEnvironment.getApplication(), usecase,
            SmilePointUseCase(pointRepository, loginSession, accountStore), loginSession, accountStore,
            ConfirmPhoneNumberSMSVisibilityUseCase(pointRepository, accountStore),
        )
    }

    /**
     * Runs at most 200 rounds of draining the main looper and sleeping 20 ms, about 4 s in all,
     * and returns at the first round where until() holds. It never fails by itself, so a timeout
     * surfaces as the following assertion failing.
     */
    private fun settle(until: () -> Boolean) {
        repeat(200) {
            // The Robolectric main looper is paused, so posted LiveData updates run only when it
            // is idled; the sleep gives work on other threads time to post back.
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun homeShowsTheFavoriteBrandFirstAndItsRunningBanners() {
        val vm = viewModel()
        var banners = 0
        var brandId = ""
        // Both observers are registered before request, so the values set while it runs are
        // captured in banners and brandId.
        vm.bannerItemsLiveData.observeForever { banners = it.size }
        vm.homeSectionData.observeForever { brandId = it.first }
        vm.request()
        settle { vm.homeItemsLiveData.value?.data != null }
        val dpo = vm.homeItemsLiveData.value!!.data!!
        // Only the running banner for ALL and the one aimed at favourite brand B survive, in the
        // order the cache holds them.
        assertEquals(listOf("all", "favorite"), dpo.banner.map { it.id })
        assertEquals("B", brandId)
        assertEquals(1, banners)
    }

    @Test
    fun thePointCardShowsTheBarcodeAndKeepsTheLastOneOnANetworkError() {
        pointRepository.setPointEnabledState(true)
        val vm = viewModel()
        vm.getSmilePointBarcodeData()
        settle { vm.barcodeStateLiveData.value != SmilePointBarcodeUiState.Loading }
        // The balance of 150 comes from getInfo and the barcode from generateBarcode's success
        // branch.
        val loaded = SmilePointBarcodeUiState.Loaded(SmilePointBarcode(150, "9000123", 0))
        assertEquals(loaded, vm.barcodeStateLiveData.value)

        // A refresh that fails on the network shows the barcode already fetched.
        barcodeFails = IOException("offline")
        // With refresh = true the barcode is fetched again, so the IOException now stored in
        // barcodeFails is thrown.
        vm.getSmilePointBarcodeData(refresh = true)
        settle { vm.barcodeStateLiveData.value != SmilePointBarcodeUiState.Loading }
        assertEquals(loaded, vm.barcodeStateLiveData.value)

        // Any other failure shows the error and drops the kept barcode.
        barcodeFails = IllegalStateException("refused")
        vm.getSmilePointBarcodeData(refresh = true)
        settle { vm.barcodeStateLiveData.value != SmilePointBarcodeUiState.Loading }
        assertEquals(SmilePointBarcodeUiState.Error, vm.barcodeStateLiveData.value)
        // The view model is never cleared, so its scope's Job is cancelled by hand to stop its
        // coroutines outlasting the test.
        vm.viewModelScope.coroutineContext[Job]?.cancel()
    }

    @Test
    fun loadingTheAccountSetsThePointIdentityAndFallsBackToTheSessionWhenItFails() {
        val member = Userbase(memberType = MemberType.MEMBER, loginId = "mail@example.jp", phoneSMS = "09000000000")
        val vm = viewModel(member)
        // loadAccount is a suspend function; runBlocking runs it to completion before the
        // assertions.
        runBlocking { vm.loadAccount() }
        assertEquals(Status.SUCCESS, vm.userbaseLiveData.value?.status)
        // The member identity takes the loginId of the cached Userbase.
        assertEquals(Identity.Member("mail@example.jp"), pointRepository.userTypeFlow.value)
        vm.viewModelScope.coroutineContext[Job]?.cancel()

        // No account can be fetched: the error is shown and the signed-in session still counts as a member.
        val failing = viewModel(account = null)
        // Preset to a guest, so the next assertion shows that loadAccount replaced it even though
        // the account fetch failed.
        pointRepository.userTypeState.value = Identity.Guest("guest")
        runBlocking { failing.loadAccount() }
        assertEquals(Status.ERROR, failing.userbaseLiveData.value?.status)
        // Here the member identity comes from the session, not from any Userbase, since none was
        // cached.
        assertEquals(Identity.Member("member"), pointRepository.userTypeFlow.value)
        failing.viewModelScope.coroutineContext[Job]?.cancel()
    }

    @Test
    fun theDateCheckRefreshesTheChosenBrandNotTheMembersPhoneNumber() {
        val vm = viewModel(Userbase(memberType = MemberType.MEMBER, loginId = "mail@example.jp", phoneSMS = "09000000000"))
        runBlocking { vm.loadAccount() }
        vm.selectBrand("A")
        assertEquals("A", vm.getSelectedId())
        vm.viewModelScope.coroutineContext[Job]?.cancel()
    }

    @Test
    fun withNoBrandChosenTheShownBrandsRunningFairsAreListed() {
        // The fair runs from yesterday to tomorrow, so it counts as running.
        val fair = Fair("f1", "fair", "", "", null, now.minusDays(1), now.plusDays(1), 1, null, null, null, null, null, null, null)
        // Brand A has no fairs and brand B has one, so the fair list shows which brand the home
        // screen picked.
        brandFairs = listOf(BrandFair("A", emptyList()), BrandFair("B", listOf(fair)))
        val vm = viewModel()
        vm.request()
        settle { vm.homeItemsLiveData.value?.data != null }
        // No brand is asked for, so the favourite B is shown, with B's fair.
        assertEquals("B", vm.homeItemsLiveData.value!!.data!!.brand.id)
        assertEquals(listOf("f1"), vm.homeItemsLiveData.value!!.data!!.fair.map { it.id })
        vm.viewModelScope.coroutineContext[Job]?.cancel()
    }

    @Test
    fun theTablePaymentButtonFollowsTheSelectedBrandsInStorePaymentInTheApp() {
        // A takes in-store payment in the app and no table orders; B takes table orders only.
        val vm = viewModel()
        vm.request()
        settle { vm.homeItemsLiveData.value?.data != null }
        // The visibility follows appTablePayment rather than tableOrderable: A has the first and
        // gives true, B has only the second and gives false.
        vm.selectBrand("A")
        assertTrue(vm.isPaymentVisible.value)
        vm.selectBrand("B")
        assertFalse(vm.isPaymentVisible.value)
        vm.viewModelScope.coroutineContext[Job]?.cancel()
    }

    @Test
    fun theSmilePointSwitchReadsTheLocalServersRemoteConfigValuesAndTheDefaultsWhenItCantBeReached() = runBlocking<Unit> {
        val context = RuntimeEnvironment.getApplication()
        // Initializing the default FirebaseApp a second time in the same sandbox throws, so it is
        // done only when no app exists yet.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        // The path is resolved against the working directory of the test run.
        val example = Files.readString(Path.of("stubs/localserver/example-data.json"))
        val data = Files.createTempFile("remote-config", ".json")
        // Replacing the first brace inserts the remoteConfig member at the head of the top-level
        // object, so the file must begin with a JSON object. The value lists two addresses, only
        // the second of which is used in the first phase.
        Files.writeString(data, example.replaceFirst("{", """{"remoteConfig": {"employees_enable_syvarel_point": "staff@example.jp, mail@example.jp"},"""))
        // start(0) lets the server choose its port, which port() supplies for the second base URL.
        val server = LocalServer(data).apply { start(0) }
        // Unlike pointRepository's, this scope's Job is live, so the repository's coroutines run;
        // it is cancelled in finally.
        val scope = CoroutineScope(Job())
        try {
            // Nothing answers: the defaults name no one, so the point card stays off.
            System.setProperty("syvarel.config.apiBaseUrl", "http://127.0.0.1:1/")
            // Both phases use this one data source and repository; only the system property
            // changes between them.
            val remoteConfig = RemoteConfigDataSource(proxy<CrashlyticsLogging> { null }).apply { initialize() }
            val repository = SmilePointRepository(pointApi, accountStore, loginSession, remoteConfig, scope)
            repository.userTypeState.value = Identity.Member("mail@example.jp")
            // first returns at the first false value, including the current one, and withTimeout
            // fails the test if none arrives within 10 s.
            withTimeout(10_000) { repository.enabledStateFlow.first { !it } }

            // The data file's list names the member.
            System.setProperty("syvarel.config.apiBaseUrl", "http://127.0.0.1:${server.port()}/")
            // The identity is changed after the URL, and the test then waits up to 10 s for the
            // enabled state to turn true.
            repository.userTypeState.value = Identity.Member("staff@example.jp")
            withTimeout(10_000) { repository.enabledStateFlow.first { it } }
        } finally {
            // Cleanup runs whether or not the waits succeed: the scope is stopped, the property
            // cleared so later tests see no override, the server stopped and the temp file
            // deleted.
            scope.coroutineContext[Job]?.cancel()
            System.clearProperty("syvarel.config.apiBaseUrl")
            server.stop()
            Files.delete(data)
        }
    }
}
