package jp.co.syvarel

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import jp.co.syvarel.dev.ExampleDataServer
import jp.co.syvarel.dev.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The README's member sign-in walk, as RunApp runs it, against the local server with the example data:
 * the login page's redirect carries the member's tokens, the member picks the brand on the one brand screen
 * started and lands on the main screen, whose smile-point card (on for everyone by the Remote Config value)
 * shows the member's points and barcode; started again, the app keeps the member, whose coupon tab lists
 * their segment coupon.
 */
@RunWith(RobolectricTestRunner::class)
// a sandbox of its own, as a fresh process (see AppStartTest)
@Config(instrumentedPackages = ["syvarel.app.sandbox.member"])
class MemberSignInTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ExampleDataServer(remoteConfig = """{"employees_enable_syvarel_point": "all"}""")
    }

    @Test
    fun aMemberSignsInLandsOnTheMainScreenAndStaysThatMemberAfterAStart() {
        val signIn = "https://${System.getProperty("syvarel.config.auth0Domain")}/logined?accessToken=member-u1-access&refreshToken=member-u1-refresh"
        val printed = ByteArrayOutputStream()
        val stdout = System.out
        System.setOut(PrintStream(printed, true))
        try {
            Session(drawing = false).run("tap button; tap button; web ${System.getProperty("syvarel.config.apiBaseUrl")}; tap actionButton; tap passLoginButton; wait 2000; web $signIn; wait 5000; " +
                "tap Family Grill; tap confirmButton; wait 3000; tap OK; dump; launch; wait 3000; tap nav_coupon; wait 3000; dump")
        } finally {
            System.setOut(stdout)
            print(printed)
        }
        assertEquals(printed.toString(), 1, Regex("started jp.co.syvarel.brand.ui.BrandSelectActivity").findAll(printed.toString()).count())
        val (main, tab) = printed.toString().split("== ").takeLast(2)
        assertTrue(main, main.startsWith("MainActivity"))
        // u1's points and the barcode of their membership number, not the card's loading state
        assertTrue(main, "#txtPoint \"250 pt\"" in main && "#txtBarcodeNumber" in main)
        assertTrue(tab, tab.startsWith("MainActivity"))
        // the terms of use of the example data's segment coupon sg1, which only member u1 holds
        assertTrue(tab, "Segment members.\"" in tab)
    }
}
