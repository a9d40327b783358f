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
 * The README's walk, as RunApp runs it, against the local server with the example data: a fresh
 * install starts as a guest, picks the data's brand and reaches the main screen, whose smile-point
 * card (on for everyone by the data's Remote Config) shows the guest's barcode and whose coupon tab
 * lists that brand's coupons with their names and prices; the one-time coupon n1 is used from its
 * detail and can't be used again that day; the tab's "all coupons" button opens the brand's coupons.
 */
@RunWith(RobolectricTestRunner::class)
// a sandbox of its own, as a fresh process (see AppStartTest)
@Config(instrumentedPackages = ["syvarel.app.sandbox.guest"])
class GuestCouponTabTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ExampleDataServer(remoteConfig = """{"employees_enable_syvarel_point": "all"}""")
    }

    @Test
    fun aGuestSeesTheDataFilesCouponsUsesTheOneTimeOneOnceAndOpensTheBrandsCoupons() {
        val printed = ByteArrayOutputStream()
        val stdout = System.out
        System.setOut(PrintStream(printed, true))
        try {
            Session(drawing = false).run("tap button; tap button; web ${System.getProperty("syvarel.config.apiBaseUrl")}; tap actionButton; tap loginButton; wait 3000; " +
                "tap Family Grill; tap confirmButton; wait 3000; tap OK; wait 3000; dump; tap nav_coupon; wait 3000; dump; scroll list 300; dump; " +
                "tap One per visit.; wait 3000; dump; tap クーポンを使う; tap 使う; wait 3000; back; wait 2000; " +
                "scroll list 300; tap One per visit.; wait 3000; dump; back; wait 1000; scroll list; scroll list; tap すべてのクーポンを見る; wait 3000; dump")
        } finally {
            System.setOut(stdout)
            print(printed)
        }
        val dumps = printed.toString().split("== ").takeLast(6)
        val (home, tabTop) = dumps
        val (tab, detail, usedDetail, brand) = dumps.drop(2)
        assertTrue(home, home.startsWith("MainActivity"))
        // the guest's barcode on the smile-point card, not its error
        assertTrue(home, Regex("#txtBarcodeNumber \"\\d+\"") in home)
        assertFalse(home, "バーコードを取得できませんでした" in home)
        // the store's coupon header (its "all" button) above the store's coupons, not below them
        fun top(text: String) = Regex("\"${Regex.escape(text)}\".* @\\d+,(\\d+) ").find(tabTop)?.groupValues?.get(1)?.toInt()
        assertTrue(tabTop, (top("すべて見る") ?: Int.MAX_VALUE) < (top("Drink bar free") ?: Int.MAX_VALUE))
        assertTrue(tab, tab.startsWith("MainActivity"))
        // the terms of use of the example data's coupon n2
        assertTrue(tab, "\"Members only.\"" in tab)
        // n1's name and its prices on its card: without tax, and with tax
        assertTrue(tab, "\"Drink bar free\"" in tab)
        assertTrue(tab, "\"税込¥990\"" in tab)
        assertTrue(tab, "\"¥900(税込¥990)\"" in tab)
        assertTrue(detail, detail.startsWith("CouponDetailActivity"))
        assertTrue(detail, "\"Drink bar free\"" in detail)
        assertTrue(detail, "\"¥900(税抜) ¥1100(税込)\"" in detail)
        assertTrue(detail, "\"クーポンを使う\" [tap]" in detail)
        // the one-time coupon, used today, can't be used again
        assertTrue(usedDetail, "\"本日ご利用済み\"" in usedDetail)
        assertFalse(usedDetail, "\"クーポンを使う\"" in usedDetail)
        assertTrue(brand, brand.startsWith("BrandCouponActivity"))
        // the brand's coupons, n2 first as on the tab
        assertTrue(brand, "\"10% off the bill\"" in brand)
    }
}
