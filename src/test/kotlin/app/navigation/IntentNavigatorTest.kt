/*
 * Takes the navigator from SyvarelApp and checks which Intent each Navigator call starts from a
 * FragmentActivity host. started runs one call and pops the next started intent from the host's
 * shadow, so calls and reads alternate. A call that starts no activity, or starts more than one,
 * throws the pairing off. The first test checks every listed call against its expected activity
 * class and gathers all mismatches into one list. The second checks extras and flags; the third
 * covers the browser intent and the methods that return an intent without starting it.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import jp.co.syvarel.SyvarelApp
import jp.co.syvarel.account.ui.AccountUpdateActivity
import jp.co.syvarel.account.ui.MemberInfoActivity
import jp.co.syvarel.account.ui.UnsubscribeActivity
import jp.co.syvarel.brand.ui.BrandSelectActivity
import jp.co.syvarel.campaign.ui.CampaignDetailActivity
import jp.co.syvarel.coupon.ui.basket.CouponBasketActivity
import jp.co.syvarel.coupon.ui.brand.BrandCouponActivity
import jp.co.syvarel.coupon.ui.detail.CouponDetailActivity
import jp.co.syvarel.launcher.ui.ClickActionHandlingActivity
import jp.co.syvarel.launcher.ui.LauncherActivity
import jp.co.syvarel.login.ui.LoginActivity
import jp.co.syvarel.login.ui.TermsActivity
import jp.co.syvarel.main.ui.MainActivity
import jp.co.syvarel.maintenance.ui.MaintenanceActivity
import jp.co.syvarel.orderly.ui.WebECsiteOrthodoxViewActivity
import jp.co.syvarel.orderly.ui.WebOrthodoxViewActivity
import jp.co.syvarel.payment.ui.PaymentActivity
import jp.co.syvarel.payment.ui.creditcards.CreditCardsActivity
import jp.co.syvarel.payment.ui.histories.PaymentHistoriesActivity
import jp.co.syvarel.payment.ui.howto.HowToUsePaymentActivity
import jp.co.syvarel.point.card.ui.PointCardActivity
import jp.co.syvarel.point.card.ui.TPointActivity
import jp.co.syvarel.point.card.ui.TPointBarcodeActivity
import jp.co.syvarel.point.card.ui.TPointTermsActivity
import jp.co.syvarel.smile.point.ui.history.SmilePointHistoryActivity
import jp.co.syvarel.tutorial.ui.TutoNewEcActivity
import jp.co.syvarel.tutorial.ui.TutoTakeoutRialActivity
import jp.co.syvarel.tutorial.ui.TutorialActivity
import jp.co.syvarel.tutorial.ui.skylarkpoint.TutorialSyvarelPointActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The navigator the application's graph gives, called under the names its callers use (the
 * Navigator interface), opens the screen each name stands for: one call per screen.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (a package name no class has): SyvarelApp.onCreate sets up ThreeTen statics that
// other tests, run before in a shared sandbox, would already have set up.
@Config(instrumentedPackages = ["syvarel.app.sandbox"])
class IntentNavigatorTest {

    private val app = RuntimeEnvironment.getApplication() as SyvarelApp
    private val navigator: Navigator = app.navigator
    /**
     * The activity is created but its lifecycle is not driven; it is used only as the Context for
     * startActivity.
     */
    private val host: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).get()

    /**
     * nextStartedActivity removes the intent it returns. When no activity was started it gives
     * null, and returning that as the non-null Intent throws here.
     */
    private fun started(call: Navigator.(Context) -> Unit): Intent {
        navigator.call(host)
        return shadowOf(host).nextStartedActivity
    }

    @Test
    fun eachCallOpensItsScreen() {
        // Each pair holds the expected screen and a call with sample arguments; the arguments only
        // have to be accepted, not checked.
        val calls: List<Pair<Class<out Activity>, Navigator.(Context) -> Unit>> = listOf(
            LauncherActivity::class.java to { toLauncher(it) },
            TutorialActivity::class.java to { toInitialSetup(it, loginFlow = true, termsFlow = false) },
            TermsActivity::class.java to { toTermsAgreement(it, null) },
            LoginActivity::class.java to { navigateToSignUp(it) },
            BrandSelectActivity::class.java to { navigateToFavorites(it, loginFlow = false) },
            MainActivity::class.java to { navigateTo(it, "coupon") },
            MaintenanceActivity::class.java to { openMaintenance(it) },
            CouponDetailActivity::class.java to { openCoupon(it, "C-7") },
            BrandCouponActivity::class.java to { openCouponList(it, "B-1", null, null) },
            CouponBasketActivity::class.java to { openBasket(it) },
            PaymentActivity::class.java to { navigateToOrder(it) },
            HowToUsePaymentActivity::class.java to { navigateToTablePayment(it) },
            PaymentHistoriesActivity::class.java to { navigateToInStorePaymentHistory(it) },
            CreditCardsActivity::class.java to { navigateToCreditCards(it) },
            CampaignDetailActivity::class.java to { openFair(it, "https://example.org/fair", "Fair", 2, false) },
            WebOrthodoxViewActivity::class.java to { openWebPage(it, "https://example.org/page") },
            AccountUpdateActivity::class.java to { openWebView(it, "https://example.org/page", "Page") },
            WebECsiteOrthodoxViewActivity::class.java to { openNewEcOrderHistory(it, "https://example.org/ec", null) },
            MemberInfoActivity::class.java to { navigateToMemberInfo(it) },
            UnsubscribeActivity::class.java to { navigateToUnsubscribe(it) },
            TutorialSyvarelPointActivity::class.java to { navigateToHowSyvarelPoints(it) },
            TutoTakeoutRialActivity::class.java to { navigateToHowToTakeout(it) },
            TutoNewEcActivity::class.java to { navigateToHowToNewEc(it) },
            OssLicensesMenuActivity::class.java to { navigateToLicence(it) },
            PointCardActivity::class.java to { navigateToPointCard(it) },
            TPointActivity::class.java to { openPremium(it) },
            TPointBarcodeActivity::class.java to { openLinked(it) },
            TPointTermsActivity::class.java to { openRegisterLink(it) },
            SmilePointHistoryActivity::class.java to { openSmilePointHistory(it, isReload = true) },
        )
        // A mismatch is kept as "ExpectedScreen <- actual class name", so one run lists every
        // wrong mapping. An intent without a component shows as null.
        val wrong = calls.mapNotNull { (screen, call) ->
            val opened = started(call).component?.className
            if (opened == screen.name) null else "${screen.simpleName} <- $opened"
        }
        // Comparing with an empty list prints all mismatches at once when the test fails.
        assertEquals(emptyList<String>(), wrong)
    }

    @Test
    fun screensCarryWhatTheCallerGave() {
        // The coupon id is expected under the extra key "coupon_id".
        assertEquals("C-7", started { openCoupon(it, "C-7") }.getStringExtra("coupon_id"))
        // toLogin with isInit true is expected to set the extra_loginFlow flag and clear the task.
        val login = started { toLogin(it, loginFlow = true, isInit = true) }
        assertTrue(login.getBooleanExtra("extra_loginFlow", false))
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // showLogin must not clear the task, so the FLAG_ACTIVITY_CLEAR_TASK bit is 0.
        assertEquals(0, started { showLogin(it) }.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    @Test
    fun outsideLinksAndReturnedIntents() {
        // The browser intent is implicit: ACTION_VIEW with the page as its data.
        val outside = started { openExternalBrowser(it, "https://example.org/page") }
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertEquals(Uri.parse("https://example.org/page"), outside.data)

        // These methods only return intents, so nothing is pushed onto the host's started-activity
        // queue.
        assertEquals(CouponDetailActivity::class.java.name, navigator.couponDetailIntent(host, "C-7").component?.className)
        assertEquals(SmilePointHistoryActivity::class.java.name, navigator.pointHistoryIntent(host).component?.className)
        // This intent goes to ClickActionHandlingActivity with the given value as the click_action
        // extra, not straight to the history screen.
        val click = navigator.smilePointHistoryIntent(host, "point")
        assertEquals(ClickActionHandlingActivity::class.java.name, click.component?.className)
        assertEquals("point", click.getStringExtra("click_action"))
    }
}
