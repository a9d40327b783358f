/*
 * Checks that the preference stores keep their values in the app's shared storage.
 * AccountPreferences holds the login tokens, user id and point card values that
 * SessionCredentialsImpl reads to decide whether a session is ready. AppPreferences, used through
 * LoginSession, holds launch flags and dates, and AnonymousCouponPolicy writes the session's
 * created date when coupons are turned off. Most checks write through one instance and read
 * through a second, so values must come from storage and not from an instance's own fields.
 */
package app.prefs

import android.content.Context
import app.model.PointDisplayType
import app.preference.AnonymousCouponPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime

// a plain Application: the stores need only a Context, not the app's object graph
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class PreferenceStoresTest {

    /**
     * Robolectric's application; stores built on it within one test share the same preference
     * files.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun loginStoresTheCredentialsUntilLogoutClearsThem() {
        val account = AccountPreferences(context)
        val credentials = SessionCredentialsImpl(account)
        assertFalse(credentials.isReady())
        assertEquals(PointDisplayType.NONE, account.pointCardDisplayStatus)

        account.idToken = "id-token"
        account.loginToken = "login-token"
        // Both tokens are set but the user id is still empty, so readiness needs the user id as
        // well.
        assertFalse("one empty value keeps the session not ready", credentials.isReady())
        account.userId = "user-1"
        account.pointCardDisplayStatus = PointDisplayType.INVISIBLE
        account.totalGuestSyvarelPoint = 120L

        // a second store on the same file reads what the first wrote
        val reread = AccountPreferences(context)
        // Id token, login token and user id are all set now, so a session over the second store is
        // ready.
        assertTrue(SessionCredentialsImpl(reread).isReady())
        assertEquals(PointDisplayType.INVISIBLE, reread.pointCardDisplayStatus)
        assertEquals(120L, reread.totalGuestSyvarelPoint)

        reread.clear()
        // The session built on the first store sees the clear done through the second one, since
        // both read the same storage; the point card status falls back to NONE.
        assertFalse(credentials.isReady())
        assertEquals("", account.luxuryGuestId)
        assertEquals(PointDisplayType.NONE, account.pointCardDisplayStatus)
    }

    @Test
    fun launchFlagsAndDatesRoundTrip() {
        val session: LoginSession = AppPreferences(context)
        // Nothing has been written yet, so the recreate flag reads true and there is no session
        // key.
        assertTrue("a fresh install reads as recreated", session.isAppRecreate())
        assertNull(session.getSessionKey())

        val refreshed = LocalDateTime.of(2024, 5, 1, 12, 30)
        session.setLastRefreshDate(refreshed)

        val reread: LoginSession = AppPreferences(context)
        assertEquals(refreshed, reread.getLastRefreshDate())
    }

    @Test
    fun disablingAnonymousCouponsKeepsTheLaterOfNowAndLastRefresh() {
        val session: LoginSession = AppPreferences(context)
        val policy = AnonymousCouponPolicy(session)

        val future = LocalDateTime.now().plusDays(3)
        session.setLastRefreshDate(future)
        policy.setEnabled(false)
        // Turning coupons off keeps the later of now and the last refresh: a refresh three days
        // ahead becomes the created date.
        assertEquals(future, session.getCreatedDate())

        val past = LocalDateTime.of(2020, 1, 1, 0, 0)
        session.setLastRefreshDate(past)
        // Taken before the call, so a created date read from the clock inside setEnabled can never
        // be earlier than this.
        val before = LocalDateTime.now()
        policy.setEnabled(false)
        // With a last refresh in 2020, now is the later value, so the created date is at or after
        // before.
        assertFalse(session.getCreatedDate().isBefore(before))

        session.setCreatedDate(past)
        policy.setEnabled(true)
        assertEquals("enabling leaves the created date alone", past, session.getCreatedDate())
        assertEquals(true, policy.enabled.value)
    }
}
