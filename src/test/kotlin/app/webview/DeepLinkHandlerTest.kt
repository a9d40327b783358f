/*
 * Calls DeepLinkHandler.resolveIntent on single URLs. A link the app handles yields a view intent
 * aimed at the app's package, and any other URL yields null and stays in the web view. The cases
 * cover the link host's app paths, the custom scheme's accepted hosts, and near misses on path,
 * host, scheme and custom host.
 */
package app.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The links a web page opens in the app: which URLs DeepLinkHandler turns into a view intent for
 * the app, and which it leaves to the web view.
 */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The second argument is the package that resulting intents are addressed to, as the intent
     * check below confirms.
     */
    private val handler = DeepLinkHandler(context, "jp.co.syvarel.app.gusto")

    private fun resolve(url: String): Intent? = handler.resolveIntent(Uri.parse(url))

    @Test
    fun appLinkOpensTheAppWithTheSameUri() {
        val url = "https://restaurant-links.example/app/coupon?id=C_1"
        val intent = resolve(url)!!

        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The intent carries the URL unchanged, query string included.
        assertEquals(url, intent.dataString)
        assertEquals("jp.co.syvarel.app.gusto", intent.`package`)
        // The flags are masked, so other flags may be set as long as FLAG_ACTIVITY_NEW_TASK is.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    @Test
    fun everyAppPathOfTheLinkHostIsResolved() {
        // Each app path of the link host and each listed custom-scheme host resolves; the URL is
        // the failure message, so a failing entry names itself.
        listOf(
            "https://restaurant-links.example/app/launch",
            "https://restaurant-links.example/app/anpan?code=1",
            "https://restaurant-links.example/app/main?tab=orderly",
            "https://restaurant-links.example/app/campaign/12",
            "https://restaurant-links.example/app/tpoint/link",
            "sklgusto://anpan/login",
            "sklgusto://main",
        ).forEach { assertNotNull(it, resolve(it)) }
    }

    @Test
    fun otherLinksStayInTheWebView() {
        // Each entry differs from a resolved link in one part only, so a null for it shows that
        // this part alone decides the result.
        listOf(
            // other path, other host, plain http, custom scheme with another host
            "https://restaurant-links.example/news/1",
            "https://restaurant.example/app/coupon?id=1",
            "http://restaurant-links.example/app/coupon?id=1",
            "sklgusto://settings",
        ).forEach { assertNull(it, resolve(it)) }
    }
}
