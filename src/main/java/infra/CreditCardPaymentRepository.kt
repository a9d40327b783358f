package infra

import app.api.CreditCardApi
import com.squareup.moshi.Moshi
import jp.co.syvarel.model.api.CreditCardPaymentErrorResponse
import jp.co.syvarel.model.api.CreditCardPaymentResponse
import jp.co.syvarel.model.api.CreditCardToken
import jp.co.syvarel.model.api.CreditCardUpdateProperties
import jp.co.syvarel.model.api.PayNowIdResponse
import jp.co.syvarel.model.exception.CreditCardPaymentException
import jp.co.syvarel.model.exception.CreditCardPaymentHttpException
import jp.co.syvarel.model.exception.PayNowIdException
import kotlinx.coroutines.delay
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Each public call runs through the same steps: withRetry absorbs network faults, checkResponse
 * turns a non-success body into an exception, and unwrap converts HTTP errors into payment
 * exceptions.
 */
class CreditCardPaymentRepository(private val api: CreditCardApi, private val moshi: Moshi) {
    companion object {
        /**
         * This counts total attempts, not extra retries, so the block runs at most three times
         * with two waits between them.
         */
        private val maxRetry = 3
        private val retryDelay = 3.toDuration(DurationUnit.SECONDS)
    }

    private fun checkResponse(response: CreditCardPaymentResponse<*>) {
        // A nested status other than "success" becomes the cause of the thrown exception, and a
        // missing payNowId counts as no nested error.
        val e = response.payNowId?.takeIf { it.status != "success" }?.let {
            PayNowIdException(it.processId, it.status, it.message)
        }
        when {
            e != null -> throw CreditCardPaymentException(response.status, response.resultCode, response.errorMessage, e)
            // This is checked after the nested case, so a failing top-level status with a
            // successful or absent payNowId still throws, with a null cause.
            response.status != "success" -> throw CreditCardPaymentException(response.status, response.resultCode, response.errorMessage, null)
        }
    }

    suspend fun fetchCards(): List<PayNowIdResponse.CreditCards.CardInfo> =
        unwrap(runCatching {
            val response = withRetry { api.getCards() }
            // This runs before the list is read, so a failed status throws instead of returning
            // cards; after it, a null payNowId or cardInfo gives an empty list.
            checkResponse(response)
            (response.payNowId as PayNowIdResponse.CreditCards?)?.cardInfo ?: listOf()
        })

    suspend fun register(token: String) {
        unwrap(runCatching {
            checkResponse(withRetry { api.addCard(CreditCardToken(token)) })
        })
    }

    suspend fun unregister(cardId: String) {
        unwrap(runCatching {
            checkResponse(withRetry { api.deleteCard(cardId) })
        })
    }

    suspend fun update(cardId: String, holderName: String) {
        unwrap(runCatching {
            checkResponse(withRetry { api.updateCard(cardId, CreditCardUpdateProperties(holderName)) })
        })
    }

    // Retries only on network I/O failures; HTTP errors are passed through at once.
    private suspend fun <T> withRetry(block: suspend () -> T): T {
        for (i in 1..maxRetry) {
            try {
                return block()
            } catch (e: HttpException) {
                throw e
            } catch (e: Throwable) {
                // Only these network exception types fall through to a retry; any other Throwable
                // is rethrown at once.
                when (e) {
                    is UnknownHostException -> Unit
                    is SocketTimeoutException -> Unit
                    is ConnectException -> Unit
                    is InterruptedIOException -> Unit
                    is SocketException -> Unit
                    else -> throw e
                }
                // On the third failure the last network exception escapes instead of waiting
                // again.
                if (i == maxRetry) {
                    throw e
                }
            }
            // This is reached only after a retryable failure, because a success returns from
            // inside the loop.
            delay(retryDelay)
        }
        // The loop either returns or throws on its last pass, so this line only satisfies the
        // return type.
        throw IllegalStateException("Must not be reached here.")
    }

    private fun <T> unwrap(result: Result<T>): T {
        // Non-HTTP failures, and HTTP codes that toPaymentException maps to null, are rethrown
        // unchanged by getOrThrow.
        val e = result.exceptionOrNull()
        (e as? HttpException)?.let {
            toPaymentException(it)?.let { paymentException -> throw paymentException }
        }
        return result.getOrThrow()
    }

    private fun toPaymentException(e: HttpException): CreditCardPaymentHttpException? {
        val code = e.code()
        return kotlin.runCatching {
            // A 401 yields an empty error body without reading the response, and a code such as
            // 302 yields null so the original HttpException propagates. A 404 parses the error
            // JSON, using "{}" when the body is missing.
            when (code) {
                401 -> CreditCardPaymentErrorResponse(null, null)
                !in 400..599 -> null
                else -> (e.response()?.errorBody()?.string() ?: "{}").let {
                    // A null parse result also maps to null through the let below.
                    moshi.adapter(CreditCardPaymentErrorResponse::class.java).fromJson(it)
                }
            }?.let { CreditCardPaymentHttpException(it, e) }
        }.recover {
            // A failed parse is not lost: its message becomes the reason, paired with the original
            // HttpException.
            CreditCardPaymentHttpException(CreditCardPaymentErrorResponse(reason = it.message, details = emptyList()), e)
        }.getOrThrow()
    }
}
