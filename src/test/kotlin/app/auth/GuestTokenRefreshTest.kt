/*
 * Sends one request through an OkHttp client: its interceptor adds the guest token, and its
 * authenticator renews that token after a 401. A MockWebServer serves both the token endpoint and
 * the API. Responses are queued in the order the client will ask for them, and the recorded
 * requests are read back in the same order to check paths and the X-SYVAREL-TOKEN header. The
 * interceptor and the authenticator share one AppPreferences instance. The member login service
 * fails on every call, so the test fails if the guest flow ever reaches it.
 */
package app.auth

import android.content.Context
import app.coupon5.AuthData
import app.http.TokenRefreshInterceptor
import app.prefs.AccountPreferences
import app.prefs.AppPreferences
import app.prefs.SessionCredentialsImpl
import auth.TokenApi
import auth2.AuthService
import com.squareup.moshi.Moshi
import jp.co.syvarel.model.api.Auth0TokenResponse
import jp.co.syvarel.model.api.TokenResponse
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * A guest request through the token interceptor and the guest-token authenticator: the token is
 * fetched when none is stored, and a 401 fetches a fresh one and retries once.
 */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class GuestTokenRefreshTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * It is started while the fields are built, so its URL is ready for the Retrofit base URL
     * below. It is shut down after each test.
     */
    private val server = MockWebServer().apply { start() }
    private val session = AppPreferences(context)
    private val account = AccountPreferences(context)

    private val tokenApi: TokenApi = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
        .build()
        .create(TokenApi::class.java)

    private val unusedAuthService = object : AuthService {
        override suspend fun loginWith(response: TokenResponse): AuthData = error("members only")
        override suspend fun auth0LoginWith(response: Auth0TokenResponse): AuthData = error("members only")
        override suspend fun refreshToken(token: String?): AuthData = error("members only")
    }

    /**
     * The interceptor runs on every request; the authenticator runs only when a response is 401.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor(TokenRefreshInterceptor(tokenApi, session))
        .authenticator(
            AccessTokenAuthenticator(SessionCredentialsImpl(account), account, session, tokenApi, unusedAuthService)
        )
        .build()

    @After
    fun stop() = server.shutdown()

    /**
     * The token endpoint and the API share one server, so all requests are recorded in one
     * sequence.
     */
    private fun get() = client.newCall(Request.Builder().url(server.url("/coupon/segment")).build()).execute()

    /**
     * The token sits under data.token in the body that TokenApi reads.
     */
    private fun token(value: String) = MockResponse().setBody("""{"data":{"token":"$value"}}""")

    @Test
    fun missingTokenIsFetchedAnd401RefreshesItOnce() {
        // Queue order: first token fetch, refused call, renewal, accepted call.
        server.enqueue(token("t-1"))
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(token("t-2"))
        server.enqueue(MockResponse().setBody("{}"))

        get().use { assertEquals(200, it.code) }

        assertEquals("/api/token?client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET", server.takeRequest().path)
        assertEquals("t-1", server.takeRequest().getHeader("X-SYVAREL-TOKEN"))
        // Only the encoded path is compared, so the renewal's query string is not checked.
        assertEquals("/api/token", server.takeRequest().requestUrl!!.encodedPath)
        assertEquals("t-2", server.takeRequest().getHeader("X-SYVAREL-TOKEN"))
        // The renewed token is kept as the session key.
        assertEquals("t-2", session.getSessionKey())
    }

    @Test
    fun secondRefusalOfARefreshedTokenIsReturnedWithoutAnotherRefresh() {
        // With a value already stored, no first token fetch is queued, and the first request
        // carries "stored".
        session.setRegion("stored")
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(token("t-2"))
        server.enqueue(MockResponse().setResponseCode(401))

        get().use { assertEquals(401, it.code) }

        assertEquals("stored", server.takeRequest().getHeader("X-SYVAREL-TOKEN"))
        // The renewal request, not checked here.
        server.takeRequest()
        assertEquals("t-2", server.takeRequest().getHeader("X-SYVAREL-TOKEN"))
        // Three requests and no fourth: the second 401 goes back to the caller without another
        // renewal.
        assertEquals(3, server.requestCount)
    }
}
