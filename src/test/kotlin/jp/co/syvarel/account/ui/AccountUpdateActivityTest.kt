package jp.co.syvarel.account.ui

import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.prefs.AccountPreferences
import java.time.Duration
import jp.co.syvarel.SyvarelApp
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.dev.ExampleDataServer
import jp.co.syvarel.dev.installManifestProviders
import jp.co.syvarel.model.api.MemberType
import jp.co.syvarel.model.api.Userbase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A member-info row's change page: the change button's call opens the account-update screen, which
 * loads the page with the member's token and takes the page's /register/complete as the account's
 * update.
 */
@RunWith(RobolectricTestRunner::class)
// a sandbox of its own, as AppStartTest: SyvarelApp sets ThreeTen's time-zone rules up once per process
@Config(instrumentedPackages = ["syvarel.app.sandbox.accountupdate"])
class AccountUpdateActivityTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ExampleDataServer()
    }

    @Test
    fun theChangePagesCompletionUpdatesTheMembersAccount() {
        val app = RuntimeEnvironment.getApplication() as SyvarelApp
        installManifestProviders(app)
        AccountPreferences(app).userId = "u1"
        app.accountRepository.cacheAccount(Userbase(userId = "u1", nickName = "Hanako", memberType = MemberType.MEMBER))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        // the nickname row's change button
        app.navigator.openWebView(host, "http://127.0.0.1/nickname", "ニックネームの変更")
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(AccountUpdateActivity::class.java.name, opened.component?.className)
        val activity = Robolectric.buildActivity(AccountUpdateActivity::class.java, opened).setup().get()
        settle()
        val webView = activity.findViewById<WebView>(R.id.webView)
        val page = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertEquals("/nickname", page.path)
        assertEquals("u1", page.getQueryParameter("user_id"))

        // the page's last step: the kept account takes the change and is dropped, so the member-info
        // screen fetches it again; the change screen closes
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "http://localhost/register/complete?nickName=Taro")
        assertNull(app.accountRepository.getAccountFromCacheAuth0())
        assertTrue(activity.isFinishing)
    }

    /** Runs the main looper while the calls go to the server on background threads. */
    private fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }
}
