/*
 * Tests account deletion through UnsubscribeUsecase, built from real preferences and from
 * repositories whose interface dependencies are dynamic proxies. The proxy records each
 * unsubscribeMember argument in unsubscribeCalls, or throws when unsubscribeFails is set, and
 * answers every other call with false, 0 or null. Each test first calls signedIn, then builds a
 * fresh use case with unsubscribe() and runs execute(). The assertions read the same
 * AppPreferences and AccountPreferences instances the use case wrote to, so they see what it
 * changed.
 */
package account.information

import android.app.Application
import android.content.Context
import app.api.LuxuryApi
import app.prefs.AccountPreferences
import app.prefs.AccountStore
import app.prefs.AppPreferences
import app.prefs.LoginSession
import com.salesforce.marketingcloud.MarketingCloudSdk
import firebase.remoteconfig.RemoteConfigDataSource
import infra.AccountRepository
import infra.CouponOnetimeRepository
import infra.CouponRepository
import infra.SmilePointRepository
import infra.TPointRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import smile.point.SmilePointUseCase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnsubscribeUsecaseTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val session = AppPreferences(context)
    private val account = AccountPreferences(context)
    /**
     * Authorization values passed to unsubscribeMember, in call order.
     */
    private val unsubscribeCalls = mutableListOf<String>()
    /**
     * When true, the stub throws before recording anything, as if the server refused.
     */
    private var unsubscribeFails = false

    /**
     * Proxy only accepts interfaces. A null return for a primitive boolean or int result would
     * fail when unboxed, so those get false and 0 instead.
     */
    private fun stub(type: Class<*>): Any = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
        when {
            method.name == "unsubscribeMember" -> {
                if (unsubscribeFails) throw IllegalStateException("server refused")
                unsubscribeCalls += args!![0] as String
                Unit
            }
            method.returnType == java.lang.Boolean.TYPE -> false
            method.returnType == Integer.TYPE -> 0
            else -> null
        }
    }

    /** Builds [type] through its constructor: the given instances, else a stub of each interface. */
    private fun <T> build(type: Class<T>, vararg given: Any): T {
        // The constructor with the most parameters is used. Each parameter takes the first given
        // object of a matching type, otherwise a proxy.
        val constructor = type.constructors.maxBy { it.parameterCount }
        return type.cast(constructor.newInstance(*constructor.parameterTypes.map { param ->
            given.firstOrNull { param.isInstance(it) } ?: stub(param)
        }.toTypedArray()))
    }

    private fun unsubscribe(): UnsubscribeUsecase {
        val repository = build(AccountRepository::class.java, context, account, session)
        // The point repository's eager flows never start in a cancelled scope; its remote config
        // is not read here.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        // allocateInstance creates the object without running any constructor, so all its fields
        // keep their default values.
        val remoteConfig = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, RemoteConfigDataSource::class.java)
        val points = SmilePointUseCase(
            build(SmilePointRepository::class.java, account, session, remoteConfig, CoroutineScope(Job().apply { cancel() })),
            session, account,
        )
        // The logout shares the preferences, the repository and the point use case with the
        // unsubscribe use case. Dispatchers.Unconfined runs its launched work on the calling
        // thread until that work first suspends.
        val logout = build(
            LogoutUsecase::class.java, session, account, repository, points,
            build(CouponRepository::class.java, session), build(CouponOnetimeRepository::class.java, account, session),
            build(TPointRepository::class.java, account), CoroutineScope(Dispatchers.Unconfined),
        )
        return UnsubscribeUsecase(logout, points, repository, session, account)
    }

    /**
     * The member token differs from the guest values, so the assertions can tell which one was
     * sent and which ones were cleared.
     */
    private fun signedIn() {
        account.auth0AccessToken = "member-token"
        account.luxuryMemberId = "guest-token"
        session.setAccessToken("guest-token")
        session.setSessionKey("guest-session")
    }

    @Test
    fun unsubscribingDeletesTheAccountAndLogsTheStoredSessionOut() = runBlocking {
        signedIn()
        unsubscribe().execute()

        // Exactly one call, carrying the member's token as a bearer value, not the guest token.
        assertEquals(listOf("Bearer member-token"), unsubscribeCalls)
        assertEquals("", session.getAccessToken())
        assertNull(session.getSessionKey())
        assertEquals("", account.luxuryMemberId)
        // Push messaging is expected to be off. The check runs in the callback that requestSdk
        // hands the SDK instance to.
        MarketingCloudSdk.requestSdk { assertFalse(it.pushMessageManager.isPushEnabled) }
    }

    @Test
    fun aRefusedDeletionKeepsTheMemberLoggedIn() = runBlocking {
        signedIn()
        unsubscribeFails = true
        try {
            unsubscribe().execute()
            fail("the refusal reaches the caller")
        } catch (e: IllegalStateException) {
        }
        // The member id is unchanged, so the logout step did not run after the refused deletion.
        assertEquals("guest-token", account.luxuryMemberId)
    }
}
