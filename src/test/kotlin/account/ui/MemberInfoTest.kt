/*
 * Drives AccountViewModel and AccountUpdateViewModel against an AccountRepository built with real
 * preferences, where every interface dependency is a dynamic proxy. The proxy's getArea answers
 * only for area id "13" and logs every requested id, so tests can count area lookups.
 * Collaborators the screen leaves alone are created with allocateInstance, skipping their
 * constructors, and PushTopic gets its context and topic store set by field reflection. After
 * starting a load, most tests drain the main looper with idle() before reading LiveData. The last
 * test instead polls until the result leaves LOADING, while a MockWebServer answers the token
 * renewal.
 */
package account.ui

import account.information.AccountUsecase
import account.information.CheckBadgeVisibilityUsecase
import account.information.CheckEReceiptMyMenuHiddenUseCase
import account.information.LogoutUsecase
import android.app.Application
import android.content.Context
import android.os.Looper
import app.prefs.AccountPreferences
import app.prefs.AppPreferences
import app.prefs.PushTopicStore
import app.push.PushTopic
import app.repository.AreaRepository
import api.ApiContact
import app.analytics.NetworkFactory
import app.api.LuxuryApi
import app.state2.Resource
import app.state2.Status
import com.squareup.moshi.Moshi
import infra.JsonModule
import infra.RetrofitProvider
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import firebase.remoteconfig.RemoteConfigDataSource
import infra.AccountRepository
import infra.CampaignRepository
import infra.CouponRepository
import infra.FoodMenuRepository
import infra.PointApiHolder
import infra.ReceiptRepository
import infra.SmilePointRepository
import java.lang.reflect.Proxy
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.model.api.Area
import jp.co.syvarel.model.api.Location
import jp.co.syvarel.model.api.MemberType
import jp.co.syvarel.model.api.Userbase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import smile.point.SmilePointUseCase

/**
 * The member-info screen's data: the account the repository keeps and its area from the area list
 * reach the screen's view model; an edit registered on the web drops the kept account, so the
 * screen fetches it again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MemberInfoTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val session = AppPreferences(context)
    private val account = AccountPreferences(context)
    /**
     * Its id "13" matches member.area, and its amedas id "44132" is the one the amedas topic below
     * is built from.
     */
    private val area = Area("13", "Shibuya", "Tokyo", Location(35.66, 139.70), amedasId = "44132")
    /**
     * Every id passed to the stubbed getArea, in call order, whether or not it matched.
     */
    private val areaLookups = mutableListOf<String>()
    /**
     * area = "13" drives the area lookups. phoneSMS is the value requestId is expected to hold
     * after loading.
     */
    private val member = Userbase(
        userId = "u-1", loginId = "hanako@example.com", memberType = MemberType.MEMBER,
        nickName = "Hana", area = "13", phoneSMS = "09012345678", last_name = "Yamada", first_name = "Hanako",
    )

    /**
     * Only used through allocateInstance, which creates objects without running their
     * constructors.
     */
    private val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
    private fun <T> allocate(type: Class<T>): T =
        type.cast(unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type))

    /**
     * getArea returns area only when the id equals "13", else null. The id is logged either way,
     * because also runs after takeIf. Boolean and int results get false and 0, since a null there
     * cannot be unboxed.
     */
    private fun stub(type: Class<*>): Any = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
        when {
            method.name == "getArea" -> area.takeIf { it.id == args!![0] }.also { areaLookups += args!![0] as String }
            method.returnType == java.lang.Boolean.TYPE -> false
            method.returnType == Integer.TYPE -> 0
            else -> null
        }
    }

    /** Builds [type] through its constructor: the given instances, else a stub of each interface. */
    private fun <T> build(type: Class<T>, vararg given: Any): T {
        // The largest constructor is used, and each parameter is matched with isInstance against
        // the given objects in order. An unmatched parameter becomes a proxy, so it must be an
        // interface.
        val constructor = type.constructors.maxBy { it.parameterCount }
        return type.cast(constructor.newInstance(*constructor.parameterTypes.map { param ->
            given.firstOrNull { param.isInstance(it) } ?: stub(param)
        }.toTypedArray()))
    }

    /**
     * The shared repository: tests seed it with cacheAccount, and the view model reads the kept
     * account back.
     */
    private val repository = build(AccountRepository::class.java, context, account, session)

    /**
     * The push topics: built without the messaging client, with the member's topics already
     * subscribed, so syncing the same account changes no subscription.
     */
    private val store = PushTopicStore(context)
    /**
     * Only the context and pushTopicPreference fields are set, by name; every other PushTopic
     * field keeps its JVM default. The stored topic names come from the same string resources,
     * filled with area "13" and amedas "44132".
     */
    private val topic = allocate(PushTopic::class.java).also { topic ->
        PushTopic::class.java.getDeclaredField("context").apply { isAccessible = true }.set(topic, context)
        PushTopic::class.java.getDeclaredField("pushTopicPreference").apply { isAccessible = true }.set(topic, store)
        store.memberTopic = context.getString(R.string.notification_topic_member)
        store.areaTopic = context.getString(R.string.notification_topic_area, "13")
        store.amedasTopic = context.getString(R.string.notification_topic_amedas, "44132")
    }

    /**
     * Any getArea call on one of these proxies goes through the stub above and lands in
     * areaLookups.
     */
    private fun useCase(repository: AccountRepository) = AccountUsecase(
        repository, PointApiHolder(stub(AreaRepository::class.java) as AreaRepository),
        build(CampaignRepository::class.java), build(CouponRepository::class.java, session),
        build(FoodMenuRepository::class.java), stub(auth2.AuthService::class.java) as auth2.AuthService,
        session, account, stub(app.prefs.SessionCredentials::class.java) as app.prefs.SessionCredentials, topic,
    )

    private val useCase = useCase(repository)

    /**
     * The default argument lets the last test pass a use case whose repository talks to a server.
     */
    private fun viewModel(useCase: AccountUsecase = this.useCase): AccountViewModel {
        // The SmilePointRepository gets an unconstructed RemoteConfigDataSource and a scope whose
        // Job is cancelled before it is handed over.
        val points = SmilePointUseCase(
            build(SmilePointRepository::class.java, account, session, allocate(RemoteConfigDataSource::class.java),
                CoroutineScope(Job().apply { cancel() })),
            session, account,
        )
        // LogoutUsecase and CheckBadgeVisibilityUsecase are passed unconstructed. No assertion
        // here goes through them.
        return AccountViewModel(
            session, account, useCase, allocate(LogoutUsecase::class.java),
            allocate(CheckBadgeVisibilityUsecase::class.java), points,
            CheckEReceiptMyMenuHiddenUseCase(allocate(ReceiptRepository::class.java)),
        )
    }

    /**
     * Runs every task queued on Robolectric's main looper, so work posted to the main thread
     * finishes before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theKeptAccountIsShownWithItsArea() {
        repository.cacheAccount(member)
        val viewModel = viewModel()

        viewModel.getAccountWithUpdate("member-token")
        idle()

        // userResult and areaLiveResult wrap their values in a Resource, while areaResult holds
        // the bare Area.
        assertEquals(Resource.success(member), viewModel.userResult.value)
        assertEquals(Resource.success<Area?>(area), viewModel.areaLiveResult.value)
        assertEquals(area, viewModel.areaResult.value)
        // The member's SMS phone starts the initial-point check.
        assertEquals("09012345678", (AccountViewModel::class.java.getDeclaredField("requestId")
            .apply { isAccessible = true }.get(viewModel) as kotlinx.coroutines.flow.MutableStateFlow<*>).value)
        // The kept account stays kept, so coming back to the screen asks no server.
        assertSame(member, repository.getAccountFromCacheAuth0())
        // The id "13" is looked up twice in this flow. Any change in that count makes this line
        // fail.
        assertEquals(listOf("13", "13"), areaLookups)
    }

    @Test
    fun anAccountWithoutAreaEndsWithNoAreaInsteadOfLoading() {
        val noArea = member.copy(area = null)
        repository.cacheAccount(noArea)
        // With no area, the stored area and amedas topics are cleared as well, keeping the store
        // in line with the account.
        store.apply { areaTopic = null; amedasTopic = null }
        val viewModel = viewModel()

        viewModel.getAccountWithUpdate("member-token")
        idle()

        assertEquals(Resource.success(noArea), viewModel.userResult.value)
        assertEquals(Resource.success<Area?>(null), viewModel.areaLiveResult.value)
        assertNull(viewModel.areaResult.value)
        assertEquals(emptyList<String>(), areaLookups)
    }

    @Test
    fun anEditRegisteredOnTheWebDropsTheKeptAccountSoTheScreenFetchesItAgain() {
        repository.cacheAccount(member)

        // The update runs through the same useCase and repository, so the dropped account shows on
        // repository once the looper has run.
        AccountUpdateViewModel(context, useCase, account).updateUserbase(Userbase(nickName = "Hanako"))
        idle()

        assertNull(repository.getAccountFromCacheAuth0())
    }

    @Test
    fun withoutAKeptAccountTheTokenIsRenewedAndAnUnreadableProfileKeepsWhatWasShown() {
        val server = MockWebServer().apply { start() }
        try {
            // The property is cleared in finally, so later tests see the default again.
            System.setProperty("syvarel.config.onlinePaymentBaseUrl", server.url("/").toString())
            // get() returns a plain object here, hence the casts to Moshi and Retrofit.
            val moshi = NetworkFactory(JsonModule(), 2).get() as Moshi
            val retrofit = RetrofitProvider(JsonModule(), { OkHttpClient() }, { ApiContact },
                { MoshiConverterFactory.create(moshi) }, 3).get() as Retrofit
            val luxuryApi = retrofit.create(LuxuryApi::class.java)
            // The profile host (Auth0 at the default 127.0.0.1) is not served, so reading it fails.
            val fetching = build(AccountRepository::class.java, context, account, session, luxuryApi, ApiContact)
            val viewModel = viewModel(useCase(fetching))
            account.auth0AccessToken = "old"
            account.auth0RefreshToken = "refresh-1"
            // The renewal's answer; its access_token "new" is expected to end up stored in
            // account.
            server.enqueue(MockResponse().setBody("""{"status":200,"description":"","data":{"access_token":"new"}}"""))
            // A member is already shown, so the test can check that a failed reload keeps it as
            // the error's data.
            viewModel.userResult.value = Resource.success(member)

            viewModel.getAccountWithUpdate("old")
            // The network calls run off the main thread. The loop keeps draining the main looper
            // until the status leaves LOADING or 15 seconds have passed.
            val deadline = System.currentTimeMillis() + 15_000
            while (viewModel.userResult.value?.status == Status.LOADING && System.currentTimeMillis() < deadline) {
                idle()
                Thread.sleep(20)
            }

            val result = viewModel.userResult.value!!
            assertEquals(Status.ERROR, result.status)
            // assertSame, not assertEquals: the very object shown before is kept.
            assertSame(member, result.data)
            assertEquals(Status.ERROR, viewModel.areaLiveResult.value?.status)
            // The first request the server received is the token renewal.
            assertEquals("/api/v2/access-token", server.takeRequest().path)
            assertEquals("new", account.auth0AccessToken)
        } finally {
            System.clearProperty("syvarel.config.onlinePaymentBaseUrl")
            server.shutdown()
        }
    }
}
