package jp.co.syvarel.payment.ui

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
 * The example data's member, linked to T point (300 pt), opens the payment of order o1, picks T point
 * and opens the use-point screen: its point row names the service beside the balance.
 */
@RunWith(RobolectricTestRunner::class)
// a sandbox of its own, as a fresh process (see AppStartTest)
@Config(instrumentedPackages = ["syvarel.app.sandbox.usepoint"])
class UsePointServiceNameTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ExampleDataServer(member = "\"tpoint\": {\"tlsc\": \"tlsc-T1\", \"t_mem_id\": \"T1\", \"tid\": \"6000000000000001\", \"point\": 300}")
    }

    @Test
    fun theUsePointScreenNamesTheLinkedService() {
        val printed = ByteArrayOutputStream()
        val stdout = System.out
        System.setOut(PrintStream(printed, true))
        try {
            val signIn = "web https://${System.getProperty("syvarel.config.auth0Domain")}/logined?accessToken=member-u1-access&refreshToken=member-u1-refresh"
            Session(drawing = false).run("tap button; tap button; web ${System.getProperty("syvarel.config.apiBaseUrl")}; tap actionButton; tap passLoginButton; wait 2000; $signIn; wait 5000; " +
                "tap Family Grill; tap confirmButton; wait 3000; tap OK; open https://127.0.0.1/app/payment/order?order_id=o1; wait 5000; " +
                "tap scan; wait 5000; tap Tポイント; wait 1000; tap navigate_to_use_point; wait 4000; dump")
        } finally {
            System.setOut(stdout)
            print(printed)
        }
        val usePoint = printed.toString().split("== ").last()
        assertTrue(usePoint, "\"/ 300pt\"" in usePoint && "#point_name \"Tポイント\"" in usePoint)
    }
}
