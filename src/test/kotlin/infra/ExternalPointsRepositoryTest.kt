/*
 * Builds ExternalPointsRepository on a Retrofit client with a Moshi converter, pointed at a local
 * MockWebServer, and sends a T-Point link-status call. The server answers 400 with a status and a
 * message, and the test expects a TPointException that reports both.
 */
package infra

import app.api.ExternalPointsApi
import com.squareup.moshi.Moshi
import jp.co.syvarel.model.api.externalpoints.InquireLinkStatus
import jp.co.syvarel.model.exception.ExternalPointsException
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The link status call against a local server. */
class ExternalPointsRepositoryTest {

    private val server = MockWebServer().apply { start() }

    private val moshi = Moshi.Builder().build()

    private val repository = ExternalPointsRepository(
        Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(MoshiConverterFactory.create(moshi))
            .build().create(ExternalPointsApi::class.java),
        moshi
    )

    @After
    fun stop() = server.shutdown()

    @Test
    fun anErrorAnswerKeepsTheServersStatus() = runBlocking {
        // The error body's status is a JSON string, and the repository must read it with the same
        // Moshi instance.
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"status":"22","message":"not linked"}"""))

        try {
            repository.linkStatus(InquireLinkStatus.TPoint(appCode = "TP", memberId = "u1"))
            // fail throws an AssertionError, which is not a TPointException, so it escapes the
            // catch and fails the test.
            fail("an error answer must fail the call")
        } catch (e: ExternalPointsException.TPointException) {
            // The message "not linked" and status "22" are joined into "not linked (status: 22)".
            assertEquals("not linked (status: 22)", e.message)
        }
    }
}
