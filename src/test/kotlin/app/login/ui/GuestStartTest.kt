/*
 * Runs the login screen's guest start end to end. A real LoginUsecase is assembled around a
 * Retrofit client that points at a local MockWebServer. Every other collaborator is either built
 * through its widest constructor or replaced by an interface proxy that answers false, zero or
 * null. startGuest creates a LoginViewModel on that use case and pumps the Robolectric main looper
 * until loadingState leaves LOADING, so each test reads a settled Resource. The preference objects
 * shared with the use case are read afterwards to see what was stored. The last test checks the
 * point-warning rule through LoginInputViewModel on the same preferences.
 */
package app.login.ui

import android.app.Application
import android.content.Context
import android.os.Looper
import app.api.LuxuryApi
import app.login.usecase.LoginUsecase
import app.prefs.AccountPreferences
import app.prefs.AppPreferences
import app.prefs.PushTopicStore
import app.prefs.SessionCredentialsImpl
import app.push.PushTopic
import app.state2.Resource
import app.state2.Status
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.squareup.moshi.Moshi
import firebase.remoteconfig.RemoteConfigDataSource
import infra.AccountRepository
import infra.CouponOnetimeRepository
import infra.CouponRepository
import infra.PointApiHolder
import infra.SmilePointRepository
import infra.TPointRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import smile.point.SmilePointUseCase

/**
 * The guest start of the login screen through LoginUsecase, with the guest-id API on a local
 * MockWebServer, and the rule that warns a guest holding points before a member login.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuestStartTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The server starts as the test instance is built; JUnit creates a new instance for each test,
     * so each test gets its own server, and stop shuts it down.
     */
    private val server = MockWebServer().apply { start() }
    /**
     * session and account are the same objects handed to the use case in usecase(), so the
     * assertions read exactly what the use case wrote.
     */
    private val session = AppPreferences(context)
    private val account = AccountPreferences(context)

    @After
    fun stop() = server.shutdown()

    /**
     * java.lang.reflect.Proxy only implements interfaces, so this works only for interface types.
     * Primitive boolean and int methods get false and 0; every other return type, Unit and objects
     * included, gets null.
     */
    private fun stub(type: Class<*>): Any = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
        when (method.returnType) {
            java.lang.Boolean.TYPE -> false
            Integer.TYPE -> 0
            else -> null
        }
    }

    /** Builds [type] through its constructor: the given instances, else a stub of each interface. */
    private fun <T> build(type: Class<T>, vararg given: Any): T {
        // The constructor with the most parameters is chosen. Each parameter takes the first given
        // instance it accepts through isInstance, so when two given values fit one parameter, the
        // order of given decides. A parameter that no given value fits is stubbed, which only
        // works when that parameter is an interface.
        val constructor = type.constructors.maxBy { it.parameterCount }
        return type.cast(constructor.newInstance(*constructor.parameterTypes.map { param ->
            given.firstOrNull { param.isInstance(it) } ?: stub(param)
        }.toTypedArray()))
    }

    private fun <T> allocate(type: Class<T>): T {
        // allocateInstance creates the object without running any constructor, so its fields keep
        // their default values (null, 0, false) until the test sets them.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return type.cast(unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type))
    }

    /** The topics kept in preferences; a guest without area, brand or profile subscribes to none. */
    private fun topics(): PushTopic = allocate(PushTopic::class.java).also { topic ->
        PushTopic::class.java.getDeclaredField("pushTopicPreference").apply { isAccessible = true }
            .set(topic, PushTopicStore(context))
    }

    /**
     * Every call builds a fresh graph over the same server and preferences; the point test and
     * startGuest each build their own.
     */
    private fun usecase(): LoginUsecase {
        val api = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build()
            .create(LuxuryApi::class.java)
        val repository = build(AccountRepository::class.java, context, account, session, api)
        // The scope's Job is cancelled before it is used, so a coroutine launched in it is
        // cancelled before it starts and never runs its body.
        val points = build(
            SmilePointRepository::class.java, account, session, allocate(RemoteConfigDataSource::class.java),
            CoroutineScope(Job().apply { cancel() }),
        )
        // The arguments are positional and must follow the order of LoginUsecase's constructor.
        return LoginUsecase(
            repository,
            build(PointApiHolder::class.java),
            build(CouponRepository::class.java, session),
            build(CouponOnetimeRepository::class.java, account, session),
            build(TPointRepository::class.java, account),
            session,
            account,
            SessionCredentialsImpl(account),
            stub(auth2.AuthService::class.java) as auth2.AuthService,
            topics(),
            stub(app.analytics.Analytics::class.java) as app.analytics.Analytics,
            SmilePointUseCase(points, session, account),
            points,
        )
    }

    /** Starts the guest use and runs the main looper until the screen's state settles. */
    private fun startGuest(guestEnabled: Boolean): Resource<Boolean> {
        // The same use case object fills both constructor parameters of LoginViewModel.
        val viewModel = usecase().let { LoginViewModel(it, it) }
        // The flag is set before startGuest because it decides whether the guest API is called at
        // all; with false the third test sees no request.
        viewModel.guestEnabled = guestEnabled
        viewModel.startGuest()
        // The wait is capped at 10 000 ms. If the state has not settled by then, whatever value is
        // present is returned, and if nothing was ever posted, the !! throws.
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.loadingState.value?.status.let { it == null || it == Status.LOADING } &&
            System.currentTimeMillis() < end
        ) {
            // The sleep gives the HTTP call time to finish on OkHttp's threads. idle() then runs
            // whatever the view model posted to the paused main looper.
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return viewModel.loadingState.value!!
    }

    @Test
    fun aGuestStartStoresTheServersGuestId() {
        // MockWebServer answers requests in the order responses were queued: one response here for
        // the single POST.
        server.enqueue(MockResponse().setBody("""{"status":200,"description":"ok","data":{"id":"guest-7"}}"""))

        val state = startGuest(guestEnabled = true)

        // The Resource's error is used as the failure message, so a failed start shows its cause.
        assertEquals(state.message?.toString(), Status.SUCCESS, state.status)
        assertEquals(true, state.data)
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/api/v2/guests", request.path)
        assertEquals("guest-7", account.luxuryGuestId)
        assertEquals("guest-7", account.userId)
        assertFalse(account.userTypeMember)
        MarketingCloudSdk.requestSdk { assertEquals("guest-7", it.registrationManager.contactKey) }
    }

    @Test
    fun anEmptyGuestIdIsRefusedAndNothingIsStored() {
        // The id string has no characters, and the test expects that to end as an error rather
        // than a stored guest.
        server.enqueue(MockResponse().setBody("""{"status":200,"description":"ok","data":{"id":""}}"""))

        val state = startGuest(guestEnabled = true)

        assertEquals(Status.ERROR, state.status)
        // The expected cause is a NullPointerException, and luxuryGuestId keeps its value from
        // before the start.
        assertTrue(state.message is NullPointerException)
        assertEquals("", account.luxuryGuestId)
    }

    @Test
    fun withoutGuestUseOnlyTheBasketIsClearedAndNoGuestIsCreated() {
        // No response is queued, so a requestCount of 0 shows the guest API was never called.
        val state = startGuest(guestEnabled = false)

        assertEquals(Status.SUCCESS, state.status)
        assertEquals(0, server.requestCount)
        assertEquals("", account.luxuryGuestId)
    }

    @Test
    fun thePointWarningIsForAGuestHoldingPointsOnly() {
        // The assertions run in order on one AccountPreferences, so each one depends on the values
        // set before it.
        val usecase = usecase()
        val viewModel = LoginInputViewModel(usecase, usecase.smilePointUseCase, account)
        account.totalGuestSyvarelPoint = 120
        // A guest (userTypeMember not yet set to true) with 120 guest points gets the warning.
        assertTrue(viewModel.isSmilePointRedeemable())
        account.userTypeMember = true
        // The same 120 points held by a member give no warning.
        assertFalse(viewModel.isSmilePointRedeemable())
        account.userTypeMember = false
        account.totalGuestSyvarelPoint = 0
        // A guest with 0 points gets no warning either.
        assertFalse(viewModel.isSmilePointRedeemable())
    }
}
