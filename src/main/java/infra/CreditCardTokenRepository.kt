/*
 * Tokenizes a card through the token API, retrying only transient network failures, and turns HTTP
 * error responses into VeriTrans4gMdkException. tokenize wraps the call in withRetry, which lets
 * HttpException escape at once so tokenize can read the error body and rebuild it as an exception.
 */
package infra

import app.api.Veritrans4gTokenApi
import com.squareup.moshi.Moshi
import jp.co.syvarel.model.api.veritrans4g.mdk.CreditCard
import jp.co.syvarel.model.api.veritrans4g.mdk.TokenizedCreditCard
import jp.co.syvarel.model.exception.VeriTrans4gMdkException
import kotlinx.coroutines.delay
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class CreditCardTokenRepository(
    private val api: Veritrans4gTokenApi,
    private val moshi: Moshi
) {

    suspend fun tokenize(card: CreditCard): TokenizedCreditCard {
        return try {
            withRetry { api.tokenizeCreditCard(card) }
        } catch (e: retrofit2.HttpException) {
            throw try {
                // A missing error body is parsed as an empty JSON object instead of null.
                val errorJson = e.response()?.errorBody()?.string() ?: "{}"
                moshi.adapter(TokenizedCreditCard::class.java).fromJson(errorJson)
                    .run {
                        // The body's status becomes the exception code and its code becomes the
                        // detail; the HTTP exception's message is the last fallback.
                        VeriTrans4gMdkException(
                            code = this?.status ?: "",
                            detail = this?.code ?: "",
                            message = this?.message ?: e.message ?: "",
                            cause = e
                        )
                    }
            } catch (e: Throwable) {
                // Here e is the parse failure, not the HTTP exception, so its message and cause
                // are what get kept.
                VeriTrans4gMdkException(
                    code = "",
                    detail = "",
                    message = e.message ?: "",
                    cause = e
                )
            }
        }
    }

    // Up to three attempts; only transient network failures are retried, with a pause in between.
    private suspend fun <T> withRetry(block: suspend () -> T): T {
        // Attempts are numbered 0 to 2: two timeouts followed by a third failure wait 3 seconds
        // twice, then the third error is rethrown.
        repeat(3) { attempt ->
            try {
                return block()
            } catch (e: HttpException) {
                // Server responses are never retried and go straight to the caller.
                throw e
            } catch (e: Throwable) {
                val shouldRetry = when (e) {
                    is UnknownHostException,
                    is SocketTimeoutException,
                    is ConnectException,
                    is SocketException,
                    is InterruptedIOException -> true

                    else -> false
                }
                if (!shouldRetry || attempt >= 2) {
                    throw e
                } else {
                    delay(retryDelay)
                }
            }
        }
        // The last attempt always either returns or throws.
        error("Must not be reached here.")
    }

    companion object {
        private val retryDelay = 3.toDuration(DurationUnit.SECONDS)
    }

}
