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
 * The example data's member signs in and opens the payment link of order o1 (3,300 yen): the main
 * screen hands it to the payment detail, where the coupon chosen on the coupon screen replaces the
 * best one and the amount is calculated again with it. Paid with the one-time coupon n2 and 50 smile points,
 * the payment is listed in the payment history, the coupon, used on the server, isn't offered again, and the
 * points used have left u1's 250 pt.
 */
@RunWith(RobolectricTestRunner::class)
// a sandbox of its own, as a fresh process (see AppStartTest)
@Config(instrumentedPackages = ["syvarel.app.sandbox.payment"])
class MemberPaymentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ExampleDataServer()
    }

    @Test
    fun aMemberOpensAnOrderLinkAndPaysWithTheCouponChosen() {
        val printed = ByteArrayOutputStream()
        val stdout = System.out
        System.setOut(PrintStream(printed, true))
        try {
            val signIn = "web https://${System.getProperty("syvarel.config.auth0Domain")}/logined?accessToken=member-u1-access&refreshToken=member-u1-refresh"
            Session(drawing = false).run("tap button; tap button; web ${System.getProperty("syvarel.config.apiBaseUrl")}; tap actionButton; tap passLoginButton; wait 2000; $signIn; wait 5000; " +
                "tap Family Grill; tap confirmButton; wait 3000; tap OK; open https://127.0.0.1/app/payment/order?order_id=o1; wait 5000; " +
                "tap scan; wait 5000; dump; tap segment_other_coupon_use; wait 2000; tap 2028年01月31日; tap change_button; wait 4000; dump; " +
                "tap segment_other_coupon_use; wait 2000; tap 2027年12月31日; tap change_button; wait 4000; tap ポイントを使う; wait 3000; " +
                "tap syvarel_point_layout; type use_point_input 50; tap submit; wait 4000; tap pay; wait 6000; tap go_back_to_home; " +
                "wait 3000; tap AppCompatImageButton; wait 1000; tap 注文履歴; tap 店内決済履歴（レシート）; wait 5000; dump; back; wait 2000; " +
                "open https://127.0.0.1/app/payment/order?order_id=o1; wait 5000; tap scan; wait 5000; dump; tap ポイントを使う; wait 3000; dump")
        } finally {
            System.setOut(stdout)
            print(printed)
        }
        val (best, chosen, history, again, points) = printed.toString().split("== ").takeLast(5)
        // n2 (10%) is the best coupon; n3 (5%, to 2028-01-31) is chosen instead
        assertTrue(best, best.startsWith("PaymentActivity") && "\"-¥330\"" in best && "\"¥2970\"" in best)
        assertTrue(chosen, "\"有効期限：2028年01月31日\"" in chosen && "\"-¥165\"" in chosen && "\"¥3135\"" in chosen)
        // paid with n2 and 50 points (¥2920): its receipt is listed, and n2, used, is not offered again
        assertTrue(history, history.startsWith("PaymentHistoriesActivity") && "\"¥2920\"" in history)
        assertTrue(again, again.startsWith("PaymentActivity") && "10% off the bill" !in again && "\"5% off in app payment\"" in again)
        // the 50 points used have left u1's 250 pt
        assertTrue(points, "\"/ 200pt\"" in points)
    }
}
