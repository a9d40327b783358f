/*
 * Runs TokenAuthenticator inside a real OkHttp client against one MockWebServer that serves both
 * the protected call and the token renewal. Responses are enqueued in the order the client asks
 * for them: the original call, the renewal, then the retry. A dynamic proxy stands in for
 * Analytics and keeps the first argument of each addConfig call, so the tests can count recorded
 * failures. luxuryApi and client are lazy, so the base-URL property points at this server before
 * the first request builds them, and @After clears it again.
 */
package http

import api.ApiContact
import app.analytics.Analytics
import app.analytics.NetworkFactory
import app.analytics3.AnalyticsEvent.TrackUnauthenticatedError
import app.api.LuxuryApi
import app.prefs.AccountPreferences
import com.squareup.moshi.Moshi
import infra.JsonModule
import infra.RetrofitProvider
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The smile-point client's authenticator renews the member's access token through the project's
 * Retrofit (its base URL taken from the setting) and repeats the request once; a second 401 gives up.
 */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class TokenAuthenticatorTest {

    private val server = MockWebServer().apply { start() }
    private val account = AccountPreferences(RuntimeEnvironment.getApplication())
    private val events = mutableListOf<Any?>()
    /**
     * Every proxied method returns null, and only addConfig calls are recorded.
     */
    private val analytics = Proxy.newProxyInstance(Analytics::class.java.classLoader, arrayOf(Analytics::class.java)) { _, m, args ->
        if (m.name == "addConfig") events += args[0]
        null
    } as Analytics

    /**
     * The online-payment base URL is set to the mock server, so the renewal call reaches the same
     * queue as the protected call.
     */
    private val luxuryApi: LuxuryApi by lazy {
        System.setProperty("syvarel.config.onlinePaymentBaseUrl", server.url("/").toString())
        val moshi = NetworkFactory(JsonModule(), 2).get() as Moshi
        val retrofit = RetrofitProvider(JsonModule(), { OkHttpClient() }, { ApiContact }, { MoshiConverterFactory.create(moshi) }, 3).get() as Retrofit
        retrofit.create(LuxuryApi::class.java)
    }

    private val client by lazy {
        OkHttpClient.Builder()
            .authenticator(TokenAuthenticator(session(), account, luxuryApi, RuntimeEnvironment.getApplication(), analytics))
            .build()
    }

    private fun session() = app.prefs.AppPreferences(RuntimeEnvironment.getApplication())

    @After
    fun stop() {
        System.clearProperty("syvarel.config.onlinePaymentBaseUrl")
        server.shutdown()
    }

    /**
     * The request carries the stale token "old", so the original call and the retry can be told
     * apart by their headers.
     */
    private fun get() = client.newCall(
        Request.Builder().url(server.url("/points")).header("Authorization", "Bearer old").build()
    ).execute()

    /**
     * This is the renewal answer's shape; the authenticator takes the new token from
     * data.access_token.
     */
    private fun renewed(token: String) =
        MockResponse().setBody("""{"status":200,"description":"","data":{"access_token":"$token"}}""")

    @Test
    fun a401RenewsTheTokenAndRepeatsTheRequest() {
        // The stored refresh token is what the renewal must send, as the body check below
        // confirms.
        account.auth0RefreshToken = "refresh-1"
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(renewed("new"))
        server.enqueue(MockResponse().setBody("{}"))

        get().use { assertEquals(200, it.code) }

        // takeRequest returns requests in arrival order: the original call, the renewal, then the
        // retry.
        assertEquals("Bearer old", server.takeRequest().getHeader("Authorization"))
        val renew = server.takeRequest()
        assertEquals("/api/v2/access-token", renew.path)
        assertEquals("""{"refresh_token":"refresh-1"}""", renew.body.readUtf8())
        assertEquals("Bearer new", server.takeRequest().getHeader("Authorization"))
        assertEquals("new", account.auth0AccessToken)
        // A successful renewal records no failure event.
        assertTrue(events.isEmpty())
    }

    @Test
    fun aSecond401OrAFailedRenewalGivesUpAndIsRecorded() {
        // In the first case the renewal succeeds but the retry gets 401 again, so the caller sees
        // that second 401 after 3 requests.
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(renewed("new"))
        server.enqueue(MockResponse().setResponseCode(401))
        get().use { assertEquals(401, it.code) }
        assertEquals(3, server.requestCount)

        // In the second case the renewal answers 500, so there is no retry: the caller gets the
        // first 401 and the count rises by 2 to 5.
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setResponseCode(500))
        get().use { assertEquals(401, it.code) }
        assertEquals(5, server.requestCount)

        // Each give-up records one TrackUnauthenticatedError, so the two cases make two events.
        assertEquals(2, events.size)
        assertTrue(events.all { it is TrackUnauthenticatedError })
    }
}
