/*
 * Drives OrderlyWebViewClient directly, calling shouldOverrideUrlLoading, onPageStarted,
 * onPageFinished and onReceivedError with a real WebView and proxy requests, and records what its
 * callback properties receive. The client is wired to a SmilePointRepository and to a proxy store,
 * session and navigator; the store reports a member whose id is m-1. Loads on the local app host
 * go by path to the order detail, close, menu and auth callbacks, other hosts go to
 * onExternalLink, and the return value tells whether the client took the load. Page events drive
 * onLoadingChanged, the logout URL fires onLogoutCompleted, and load errors reach onWebViewError.
 */
package app.webview

import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import api.ApiContact
import app.api.SmilePointApi
import app.navigation.Navigator
import app.prefs.AccountStore
import app.prefs.LoginSession
import firebase.remoteconfig.RemoteConfigDataSource
import infra.SmilePointRepository
import jp.co.syvarel.model.exception.WebViewException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrderlyWebViewClientTest {

    /**
     * Proxy for interface T that asks answer with the method name first; when answer gives null,
     * primitive boolean methods return false and all others null.
     */
    private inline fun <reified T> proxy(noinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            answer(m.name) ?: if (m.returnType == java.lang.Boolean.TYPE) false else null
        } as T

    /**
     * A member with id m-1; the menu check below expects this id appended as user_id.
     */
    private val store = proxy<AccountStore> { name ->
        when (name) {
            "getUserTypeMember" -> true
            "getLuxuryMemberId" -> "m-1"
            else -> null
        }
    }

    /**
     * Dispatchers.Unconfined lets the repository's coroutines start on the calling thread.
     */
    private val client = run {
        val context = RuntimeEnvironment.getApplication()
        val session = proxy<LoginSession> { null }
        val repository = SmilePointRepository(
            proxy<SmilePointApi> { null }, store, session,
            RemoteConfigDataSource(proxy { null }), CoroutineScope(Dispatchers.Unconfined)
        )
        OrderlyWebViewClient(context, store, session, repository, proxy<Navigator> { null }).apply {
            // apiConstant is set after construction; the logout check below uses
            // ApiContact.logoutUrl.
            apiConstant = ApiContact
        }
    }
    private val webView = WebView(RuntimeEnvironment.getApplication())
    private val app = "http://127.0.0.1:8080"

    // The login domain defaults to the app's own host; here it is another one.
    @Before
    fun loginDomain() {
        System.setProperty("syvarel.config.auth0Domain", "login.example")
    }

    @After
    fun clearLoginDomain() {
        // Cleared so the property does not reach other tests run in the same JVM.
        System.clearProperty("syvarel.config.auth0Domain")
    }

    /**
     * True means the client took the load; false leaves it to the web view.
     */
    private fun open(url: String) = client.shouldOverrideUrlLoading(webView, request(url))

    /**
     * A main-frame request for url; its other methods answer false or null.
     */
    private fun request(url: String) = proxy<WebResourceRequest> { name ->
        when (name) {
            "getUrl" -> Uri.parse(url)
            "isForMainFrame" -> true
            else -> null
        }
    }

    @Test
    fun appPagesGoToTheirListenersAndOtherHostsOpenOutside() {
        val seen = mutableListOf<String>()
        client.onOrderDetailClick = { seen += "detail ${it.path}"; true }
        client.onCloseRequest = { seen += "close"; true }
        client.onExternalLink = { seen += "external $it" }
        client.onUrlNavigate = { seen += "menu $it" }
        client.onAuthResponse = { response, registered -> seen += "auth ${response.r} $registered" }

        assertTrue(open("$app/history.php?id=5"))
        assertTrue(open("$app/close"))
        assertTrue(open("https://elsewhere.example/page"))
        // A menu URL without user_id is taken and passed to onUrlNavigate with user_id=m-1 added
        // from the store.
        assertTrue(open("$app/default/shop/menu"))
        // With user_id already present, the load goes ahead in the web view and nothing is
        // recorded.
        assertFalse(open("$app/default/shop/menu?user_id=m-1"))
        // The r parameter reaches onAuthResponse, with false for this path.
        assertTrue(open("$app/logined?accessToken=a&refreshToken=b&r=to_history"))
        // The register path reports true, and with no r parameter the recorded value is empty,
        // which gives the two spaces in its entry.
        assertTrue(open("$app/register.php?access_token=a&refresh_token=b"))
        // Any other path on the app host is left to the web view without a callback.
        assertFalse(open("$app/other"))
        assertEquals(
            listOf(
                "detail /history.php", "close", "external https://elsewhere.example/page",
                "menu $app/default/shop/menu?user_id=m-1", "auth to_history false", "auth  true"
            ),
            seen
        )
    }

    @Test
    fun loadingLogoutAndErrorsAreReported() {
        val loading = mutableListOf<Boolean>()
        var loggedOut = false
        var error: WebViewException? = null
        client.onLoadingChanged = { loading += it }
        client.onLogoutCompleted = { loggedOut = true }
        client.onWebViewError = { e, _ -> error = e }

        client.onPageStarted(webView, "$app/page", null)
        client.onPageFinished(webView, "$app/page")
        assertFalse(loggedOut)
        // Only the finish of the logout URL fires onLogoutCompleted.
        client.onPageFinished(webView, ApiContact.logoutUrl)
        assertTrue(loggedOut)
        client.onReceivedError(webView, request("$app/page"), object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription(): CharSequence = "host lookup"
        })
        // A host lookup failure is reported as a network error.
        assertTrue(error is WebViewException.NetworkWebViewException)
        // True from the page start, false from each of the two finishes, and false once more from
        // the error.
        assertEquals(listOf(true, false, false, false), loading)
    }
}
