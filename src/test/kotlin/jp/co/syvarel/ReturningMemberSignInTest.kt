package jp.co.syvarel

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import jp.co.syvarel.dev.ExampleDataServer
import jp.co.syvarel.dev.Session
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A member whose profile already holds a brand signs in, as RunApp runs it: the point guide shows, and its
 * last page closes onto the main screen, whose smile-point card shows the member's points.
 */
@RunWith(RobolectricTestRunner::class)
// a sandbox of its own, as a fresh process (see AppStartTest)
@Config(instrumentedPackages = ["syvarel.app.sandbox.returning"])
class ReturningMemberSignInTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ExampleDataServer(remoteConfig = """{"employees_enable_syvarel_point": "all"}""", brand = "b1")
    }

    @Test
    fun aReturningMemberSignsInSeesThePointGuideThenTheMainScreen() {
        val signIn = "https://${System.getProperty("syvarel.config.auth0Domain")}/logined?accessToken=member-u1-access&refreshToken=member-u1-refresh"
        val printed = ByteArrayOutputStream()
        val stdout = System.out
        System.setOut(PrintStream(printed, true))
        try {
            Session(drawing = false).run("tap button; tap button; web ${System.getProperty("syvarel.config.apiBaseUrl")}; tap actionButton; tap passLoginButton; wait 2000; web $signIn; wait 5000; " +
                "dump; tap button; tap button; wait 3000; tap OK; dump")
        } finally {
            System.setOut(stdout)
            print(printed)
        }
        val (guide, main) = printed.toString().split("== ").takeLast(2)
        assertTrue(guide, guide.startsWith("TutorialSyvarelPointActivity"))
        assertTrue(main, main.startsWith("MainActivity") && "#txtPoint \"250 pt\"" in main)
    }
}
