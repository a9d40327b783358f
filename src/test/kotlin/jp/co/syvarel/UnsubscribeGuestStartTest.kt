package jp.co.syvarel

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import jp.co.syvarel.dev.ExampleDataServer
import jp.co.syvarel.dev.Session
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The README's unsubscribe walk, as RunApp runs it: member u1 signs in and unsubscribes, トップへ戻る leads to
 * the login screen, and the new guest who starts there lands on the main screen, every call to the server
 * from the unsubscribe on carrying an id (the old member's screens, gone with the task the launcher cleared,
 * clear no id and, stopped, are not started again to ask for the account cleared).
 */
@RunWith(RobolectricTestRunner::class)
// a sandbox of its own, as a fresh process (see AppStartTest)
@Config(instrumentedPackages = ["syvarel.app.sandbox.unsubscribe"])
class UnsubscribeGuestStartTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ExampleDataServer()
    }

    @Test
    fun aGuestStartedAfterAnUnsubscribeCallsTheServerWithTheGuestsId() {
        val web = System.getProperty("syvarel.config.apiBaseUrl")
        val signIn = "https://${System.getProperty("syvarel.config.auth0Domain")}/logined?accessToken=member-u1-access&refreshToken=member-u1-refresh"
        val printed = ByteArrayOutputStream()
        val stdout = System.out
        System.setOut(PrintStream(printed, true))
        try {
            Session(drawing = false).run("tap button; tap button; web $web; tap actionButton; tap passLoginButton; wait 2000; web $signIn; wait 5000; " +
                "tap Family Grill; tap confirmButton; wait 3000; tap OK; tap AppCompatImageButton; wait 1000; tap 退会; wait 2000; web $web; " +
                "tap 退会する; tap 退会する; wait 3000; tap トップへ戻る; wait 3000; tap loginButton; wait 3000; tap Family Grill; tap confirmButton; wait 3000; dump")
        } finally {
            System.setOut(stdout)
            print(printed)
        }
        // the server's log of the calls made from the unsubscribe on, of those once the guest is registered, and the last screen
        val unsubscribed = printed.toString().substringAfter("POST /api/v2/member/unsubscribe")
        val guest = unsubscribed.substringAfter("POST /api/v2/guests")
        assertTrue(guest, "guest_id=guest-" in guest && guest.substringAfterLast("== ").startsWith("MainActivity"))
        assertFalse(unsubscribed, "userId=&" in unsubscribed || "guest_id= " in unsubscribed)
    }
}
