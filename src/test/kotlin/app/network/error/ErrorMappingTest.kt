/*
 * Builds a TokenApi client the way the app builds its API clients and runs four token requests
 * against a MockWebServer, each with one queued response. The ErrorHandlingCallAdapter factory,
 * given CommonError as the error-body type, is expected to turn a failing response whose body
 * parses as CommonError into an ApiException, and to let Retrofit's HttpException through when the
 * body does not parse. The tests pin which CommonError fields fill message, code and detail.
 */
package app.network.error

import auth.TokenApi
import com.squareup.moshi.Moshi
import jp.co.syvarel.model.api.CommonError
import jp.co.syvarel.model.exception.ApiException
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * A token call through a Retrofit client set up as the app sets up its API clients (Moshi
 * converter, CommonError call adapter), against a local server.
 */
class ErrorMappingTest {

    /**
     * A new server is started for each test instance and shut down in stop.
     */
    private val server = MockWebServer().apply { start() }

    private val api: TokenApi = Retrofit.Builder()
        .client(OkHttpClient())
        .baseUrl(server.url("/"))
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
        .addCallAdapterFactory(ErrorHandlingCallAdapter.Factory(CommonError::class.java))
        .build()
        .create(TokenApi::class.java)

    @After
    fun stop() = server.shutdown()

    @Test
    fun successfulCallSendsTheCredentialsAndReadsTheToken() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"data":{"token":"t-1"}}"""))

        // requestToken is a suspend function, which is why each test body runs in runBlocking.
        val response = api.requestToken("id", "secret")

        assertEquals("t-1", response.data?.token)
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        // The credentials travel as query parameters of the POST, and the recorded path includes
        // the query string.
        assertEquals("/api/token?client_id=id&client_secret=secret", request.path)
    }

    @Test
    fun errorBodyBecomesApiExceptionWithCustomisedMessageAndCode() = runBlocking {
        server.enqueue(
            MockResponse().setResponseCode(400).setBody(
                """{"status":"400","code_customized":"E-12","messages_customized":"wrong client","description":"Bad Request"}"""
            )
        )

        // fail throws an AssertionError, which the ApiException catch does not catch, so a call
        // that succeeds fails the test.
        try {
            api.requestToken("id", "bad")
            fail("an error response must fail the call")
        } catch (e: ApiException) {
            // With customised fields present, the message comes from messages_customized, the code
            // equals the HTTP 400, and the detail comes from code_customized.
            assertEquals("wrong client", e.message)
            assertEquals(400, e.code)
            assertEquals("E-12", e.detail)
        }
    }

    @Test
    fun errorWithoutCustomisedFieldsFallsBackToDescriptionAndStatus() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"status":"401","description":"expired"}"""))

        try {
            api.requestToken("id", "old")
            fail("an error response must fail the call")
        } catch (e: ApiException) {
            // Without customised fields, the message falls back to description and the detail to
            // the body's status string.
            assertEquals("expired", e.message)
            // Here both the HTTP code and the body's status are 401, so this assertion does not
            // show which of the two fills code.
            assertEquals(401, e.code)
            assertEquals("401", e.detail)
        }
    }

    @Test
    fun unreadableErrorBodyStaysAnHttpError() = runBlocking {
        // An HTML body cannot be parsed as CommonError, so the adapter is expected to leave
        // Retrofit's HttpException in place.
        server.enqueue(MockResponse().setResponseCode(502).setBody("<html>gateway</html>"))

        try {
            api.requestToken("id", "secret")
            fail("an error response must fail the call")
        } catch (e: HttpException) {
            // The HttpException keeps the server's 502.
            assertEquals(502, e.code())
        }
    }
}
