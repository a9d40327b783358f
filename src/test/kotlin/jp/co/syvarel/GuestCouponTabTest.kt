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
 * The README's walk, as RunApp runs it, against the local server with the example data: a fresh
 * install starts as a guest, picks the data's brand and reaches the main screen, whose coupon tab
 * lists that brand's coupons; a tap on the first coupon's card opens its detail.
 */
@RunWith(RobolectricTestRunner::class)
// a sandbox of its own, as a fresh process (see AppStartTest)
@Config(instrumentedPackages = ["syvarel.app.sandbox.guest"])
class GuestCouponTabTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ExampleDataServer()
    }

    @Test
    fun aGuestReachesTheCouponTabWithTheDataFilesCouponsAndOpensOne() {
        val printed = ByteArrayOutputStream()
        val stdout = System.out
        System.setOut(PrintStream(printed, true))
        try {
            Session(drawing = false).run("tap button; tap button; tap actionButton; tap loginButton; wait 3000; " +
                "tap Family Grill; tap confirmButton; wait 3000; tap OK; tap nav_coupon; wait 3000; dump; tap card; wait 3000; dump")
        } finally {
            System.setOut(stdout)
            print(printed)
        }
        val (tab, detail) = printed.toString().split("== ").takeLast(2)
        assertTrue(tab, tab.startsWith("MainActivity"))
        // the terms of use of the example data's coupon n2
        assertTrue(tab, "\"Members only.\"" in tab)
        assertTrue(detail, detail.startsWith("CouponDetailActivity"))
        assertTrue(detail, "\"10% off the bill\"" in detail)
        assertTrue(detail, "\"クーポンを使う\" [tap]" in detail)
    }
}
