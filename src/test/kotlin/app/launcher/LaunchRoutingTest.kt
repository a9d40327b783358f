/*
 * Builds LauncherUsecase from fakes and runs prepare once per case, checking the Destination it
 * returns. route passes its flags through fake LoginSession answers (tutorialDone as
 * isPendingVerification, loggedIn as isStoreCardLinked, brandsChosen as isPremium, acceptedTerms
 * as getRefreshToken), while the privacy-policy API serves currentTerms. member flips
 * SessionCredentials.isReady and AccountStore.isLoggedIn together. Collaborators the routing does
 * not reach are created without constructors.
 */
package app.launcher

import account.information.LogoutUsecase
import app.api.GuestTokenApi
import app.api.HealthCheckApi
import app.api.MasterDataApi
import app.api.PrivacyPolicyApi
import app.api2.ConfigSource
import app.prefs.AccountStore
import app.prefs.LoginSession
import app.prefs.SessionCredentials
import app.push.PushTopic
import app.repository.AreaRepository
import app.repository.BrandRepository
import app.repository.CouponCategoryRepository
import app.repository.MasterSource
import app.repository.ServiceMenuSource
import app.repository.SplashSource
import app.repository.StoreSource
import auth2.AuthService
import destination.Destination
import infra.AccountRepository
import infra.PointApiHolder
import infra.ServiceBundle
import java.lang.reflect.Proxy
import jp.co.syvarel.model.api.Master
import jp.co.syvarel.model.api.PriPolVer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime

/**
 * The launch destination that LauncherUsecase.prepare computes from the stored state. The master
 * held locally is the one the API serves, so no master update runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LaunchRoutingTest {

    private val version = LocalDateTime.of(2024, 4, 1, 0, 0)
    /**
     * Every timestamp of the master is the same instant, and the API and the local source both
     * return this one object.
     */
    private val master = Master(version, emptyMap(), version, version, version, version, version)

    /**
     * Methods named in answers return the mapped value, even when it is null; an unlisted Boolean
     * method returns false, an unlisted suspend method (last parameter a Continuation) returns
     * Unit, and all others return null.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> fake(type: Class<T>, answers: Map<String, Any?> = emptyMap()): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            when {
                method.name in answers -> answers[method.name]
                // A proxy that returns null for a primitive boolean result throws, so unlisted
                // Boolean methods need an explicit false.
                method.returnType == Boolean::class.javaPrimitiveType -> false
                method.parameterTypes.lastOrNull() == Continuation::class.java -> Unit
                else -> null
            }
        } as T

    // Parts the routing never reaches: instances without their sources.
    private fun <T> unused(type: Class<T>): T {
        // Same constructor-free allocation as in the home tests; type.cast additionally checks the
        // instance's class.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return type.cast(unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type))
    }

    private fun route(
        tutorialDone: Boolean,
        loggedIn: Boolean,
        brandsChosen: Boolean,
        acceptedTerms: String = "3",
        currentTerms: String? = "3",
        // a signed-in member holds the sign-in service's tokens, no guest session token
        member: Boolean = false,
    ): Destination {
        // With the default acceptedTerms "3" and currentTerms "3", the accepted version matches
        // the served one, so no terms agreement is asked for.
        val session = fake(LoginSession::class.java, mapOf(
            "isPendingVerification" to tutorialDone,
            "isStoreCardLinked" to loggedIn,
            "isPremium" to brandsChosen,
            "getRefreshToken" to acceptedTerms,
            "getRegion" to "-8",
            "isGuestUser" to true,
            "hasAccessToken" to true,
            "isRememberMe" to true,
        ))
        // Both the master API and the master source return the same master, so the stored master
        // equals the served one.
        val stores = ServiceBundle(
            fake(MasterDataApi::class.java, mapOf("getMaster" to master)),
            fake(PrivacyPolicyApi::class.java, mapOf("getPrivacyPolicyVersion" to PriPolVer(currentTerms))),
            fake(HealthCheckApi::class.java),
            fake(MasterSource::class.java, mapOf("getMaster" to master)),
            fake(StoreSource::class.java),
            fake(AreaRepository::class.java),
            fake(BrandRepository::class.java),
            fake(CouponCategoryRepository::class.java),
            fake(ServiceMenuSource::class.java),
            fake(SplashSource::class.java),
        )
        // The member flag makes SessionCredentials not ready and AccountStore logged in at the
        // same time, the state of a signed-in member.
        val usecase = LauncherUsecase(
            stores,
            unused(AccountRepository::class.java),
            fake(SessionCredentials::class.java, mapOf("isReady" to !member)),
            session,
            fake(AccountStore::class.java, mapOf("isLoggedIn" to member)),
            unused(PointApiHolder::class.java),
            unused(PushTopic::class.java),
            fake(ConfigSource::class.java),
            unused(LogoutUsecase::class.java),
            fake(AuthService::class.java),
            // asked, it answers no token: the launch fails
            fake(GuestTokenApi::class.java),
            CoroutineScope(Dispatchers.Unconfined),
        )
        // Dispatchers.Unconfined runs work launched in the scope on the calling thread until its
        // first suspension, and runBlocking waits for prepare to return.
        return runBlocking { usecase.prepare() }
    }

    @Test
    fun firstRunGoesToTheTutorialWithTheTerms() {
        // Even with every other step done, the unfinished tutorial makes InitAll the destination.
        val destination = route(tutorialDone = false, loggedIn = true, brandsChosen = true)
        assertEquals(Destination.InitAll, destination)
        assertTrue(destination.isNeedTermsAgreement())
    }

    @Test
    fun theFirstMissingStepIsTheDestination() {
        // Checks run tutorial, then login, then brand: not logged in gives NeedsLogin whether or
        // not brands are chosen, and logged in without brands gives NeedsBrand.
        assertEquals(Destination.NeedsLogin(false), route(tutorialDone = true, loggedIn = false, brandsChosen = false))
        assertEquals(Destination.NeedsLogin(false), route(tutorialDone = true, loggedIn = false, brandsChosen = true))
        assertEquals(Destination.NeedsBrand(false), route(tutorialDone = true, loggedIn = true, brandsChosen = false))
        assertEquals(Destination.AllCompleted(false), route(tutorialDone = true, loggedIn = true, brandsChosen = true))
    }

    @Test
    fun termsAreAskedWhenTheAcceptedVersionIsMissingOrNotTheCurrentOne() {
        // An empty accepted version and an accepted "2" against a current "3" both lead to
        // AllCompleted(true).
        assertEquals(Destination.AllCompleted(true), route(true, true, true, acceptedTerms = ""))
        assertEquals(Destination.AllCompleted(true), route(true, true, true, acceptedTerms = "2", currentTerms = "3"))
        // No version served: the accepted one stands.
        assertEquals(Destination.AllCompleted(false), route(true, true, true, acceptedTerms = "2", currentTerms = null))
    }

    @Test
    fun aSignedInMembersStartAsksNoGuestTokenAndKeepsTheMemberSignedIn() {
        // a guest token would put the guest's id in the member's place; the logout (unused here) would end the session
        assertEquals(Destination.AllCompleted(false), route(tutorialDone = true, loggedIn = true, brandsChosen = true, member = true))
    }
}
