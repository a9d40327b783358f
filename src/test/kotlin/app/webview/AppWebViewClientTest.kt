/*
 * Feeds login completion URLs to AppWebViewClient.handleUrl, once on another host and once on the
 * login domain, and records the access tokens its two completion callbacks receive. handleUrl
 * returns true only when it takes the URL itself. The store and navigator are proxies that answer
 * false or null.
 */
package app.webview

import android.net.Uri
import api.ApiContact
import app.navigation.Navigator
import app.prefs.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The login screen's web client takes a sign-in result only from the login page's domain
 * (ApiContact.loginUrl()); the same path on another host is left to the web view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppWebViewClientTest {

    /**
     * Dynamic proxy for interface T: methods returning a primitive boolean answer false, and all
     * others answer null.
     */
    private inline fun <reified T> proxy(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            if (m.returnType == java.lang.Boolean.TYPE) false else null
        } as T

    @Test
    fun onlyTheLoginDomainsCompletionSignsIn() {
        val client = AppWebViewClient(RuntimeEnvironment.getApplication(), proxy<AccountStore>(), ApiContact, proxy<Navigator>())
        val signedIn = mutableListOf<String?>()
        // Both callbacks append to one list, so the check is on which tokens arrive, not on which
        // callback fired.
        client.onAuth0LoginComplete = { signedIn += it?.accessToken }
        client.onLoginComplete = { signedIn += it?.accessToken }
        val login = "https://${ApiContact.loginUrl()}"
        val other = "http://localhost:8080"

        // On another host handleUrl returns false and leaves the URL to the web view.
        assertFalse(client.handleUrl(Uri.parse("$other/logined?accessToken=a&refreshToken=b")))
        assertFalse(client.handleUrl(Uri.parse("$other/login/complete?access_token=a&refresh_token=b")))
        assertTrue(client.handleUrl(Uri.parse("$login/logined?accessToken=u&refreshToken=r")))
        assertTrue(client.handleUrl(Uri.parse("$login/login/complete?access_token=u&refresh_token=r")))
        // Only the login domain's two calls added a token, each u; the other host's token a never
        // arrived.
        assertEquals(listOf("u", "u"), signedIn)
    }
}
