/*
 * Calls the external points API for point status, redemption and link status, and sends every call
 * through one retry helper. The helper retries only network-level IO failures, and HTTP errors
 * leave it at once. Only link status lookups turn failures into a points exception of the
 * requested point type. HTTP errors are parsed from the error body with Moshi, and any other
 * failure is wrapped with an empty status.
 */
package infra

import app.api.ExternalPointsApi
import com.squareup.moshi.Moshi
import jp.co.syvarel.model.api.externalpoints.InquireLinkStatus
import jp.co.syvarel.model.api.externalpoints.InquirePointStatus
import jp.co.syvarel.model.api.externalpoints.InquireRedemption
import jp.co.syvarel.model.api.externalpoints.LinkStatus
import jp.co.syvarel.model.api.externalpoints.PointStatus
import jp.co.syvarel.model.api.externalpoints.Redemption
import jp.co.syvarel.model.exception.ExternalPointsException
import kotlinx.coroutines.delay
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.time.Duration.Companion.seconds

class ExternalPointsRepository(
    private val api: ExternalPointsApi,
    private val moshi: Moshi
) {
    companion object {
        /**
         * Fixed pause between attempts, so a call that fails on the network every time waits 6
         * seconds in total before the third failure is thrown.
         */
        private val retryDelay = 3.seconds
    }

    suspend fun getRPoint(point: InquirePointStatus.RPoint): PointStatus.RPoint {
        // HTTP errors and the final network failure reach the caller unchanged here and in the
        // redemption call; neither is turned into a points exception.
        return withRetry { api.getRPointStatus(point) }
    }

    suspend fun getRPointRedemption(redemption: InquireRedemption): Redemption {
        return withRetry { api.redeemPoints(redemption) }
    }

    suspend fun linkStatus(status: InquireLinkStatus): LinkStatus {
        // The exception built from an HTTP error passes the outer handler as it is.
        return try {
            try {
                withRetry {
                    when (status) {
                        is InquireLinkStatus.RPoint -> api.getRPointLinkStatus(status)
                        is InquireLinkStatus.DPoint -> api.getDPointLinkStatus(status)
                        is InquireLinkStatus.TPoint -> api.getTPointLinkStatus(status)
                    }
                }
            } catch (e: HttpException) {
                // If reading or parsing the error body throws, the outer handler catches that and
                // wraps it with an empty status, like any other failure.
                throw toExternalPointsException(e, status)
            }
        } catch (t: Throwable) {
            // A cancellation and the exception built from an HTTP error pass as they are. Every
            // other failure surfaces as the exception type matching the requested point type, with
            // an empty status and the cause's message.
            if (t is ExternalPointsException || t is CancellationException) throw t
            // Example: three UnknownHostExceptions for a DPoint request end here as a
            // DPointException with status "" and that exception as the cause.
            throw when (status) {
                is InquireLinkStatus.RPoint -> ExternalPointsException.RPointException("", t.message, t)
                is InquireLinkStatus.DPoint -> ExternalPointsException.DPointException("", t.message, t)
                is InquireLinkStatus.TPoint -> ExternalPointsException.TPointException("", t.message, t)
            }
        }
    }

    // Up to three attempts; only network failures are retried, after a fixed delay.
    suspend fun <T> withRetry(block: suspend () -> T): T {
        repeat(3) { attempt ->
            return try {
                return block()
            } catch (e: UnknownHostException) {
                // Attempts are numbered 0 to 2, so only the first two failures wait and try again,
                // and the third rethrows.
                if (attempt < 2) delay(retryDelay)
                else throw e
                return@repeat
            } catch (e: SocketTimeoutException) {
                if (attempt < 2) delay(retryDelay)
                else throw e
                return@repeat
            } catch (e: ConnectException) {
                if (attempt < 2) delay(retryDelay)
                else throw e
                return@repeat
            } catch (e: SocketException) {
                // Catch order matters for matching, since ConnectException is a SocketException
                // and SocketTimeoutException is an InterruptedIOException, though every branch
                // acts the same.
                if (attempt < 2) delay(retryDelay)
                else throw e
                return@repeat
            } catch (e: InterruptedIOException) {
                if (attempt < 2) delay(retryDelay)
                else throw e
                return@repeat
            }
        }
        // Every pass through the loop either returns, waits and retries, or throws on the last
        // attempt, so the loop never falls through to this line.
        error("Must not be reached here.")
    }

    fun toExternalPointsException(
        e: HttpException,
        status: InquireLinkStatus
    ): ExternalPointsException {
        val adapter = when (status) {
            is InquireLinkStatus.RPoint -> moshi.adapter(LinkStatus.RPoint::class.java)
            is InquireLinkStatus.DPoint -> moshi.adapter(LinkStatus.DPoint::class.java)
            is InquireLinkStatus.TPoint -> moshi.adapter(LinkStatus.TPoint::class.java)
        }
        // Falls back to "{}" when there is no response or no error body; a null parse result or
        // missing fields then leave status and message as empty strings.
        val body = e.response()?.errorBody()?.string() ?: "{}"
        val linkStatus = adapter.fromJson(body)
        val errorStatus = linkStatus?.status ?: ""
        val message = linkStatus?.message ?: ""
        return when (status) {
            is InquireLinkStatus.RPoint -> ExternalPointsException.RPointException(errorStatus, message, e)
            is InquireLinkStatus.DPoint -> ExternalPointsException.DPointException(errorStatus, message, e)
            is InquireLinkStatus.TPoint -> ExternalPointsException.TPointException(errorStatus, message, e)
        }
    }
}
