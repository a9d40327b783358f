/*
 * Wraps the mobile payment API calls (payment calculation, card payment, 3-D Secure payment start,
 * payment inquiry and order lookup) so that each call returns its result or throws a
 * MobilePaymentException. Every public method follows the same path: it runs its API call through
 * withRetry, passes a success through unchanged, and maps a failure to a MobilePaymentException.
 * HTTP errors are converted by toPaymentException, which uses Moshi to parse the error body.
 * Network failures are retried with a fixed delay, while HTTP errors are thrown on the first
 * attempt. The companion constants are the only state the methods share.
 */
package infra

import app.api.MobilePaymentApi
import com.squareup.moshi.Moshi
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import jp.co.syvarel.model.api.mobilepayment.CalculationRequest
import jp.co.syvarel.model.api.mobilepayment.CalculationResponse
import jp.co.syvarel.model.api.mobilepayment.CreditCardPayment
import jp.co.syvarel.model.api.mobilepayment.MobilePaymentErrorResponse
import jp.co.syvarel.model.api.mobilepayment.Order
import jp.co.syvarel.model.api.mobilepayment.Payment
import jp.co.syvarel.model.api.mobilepayment.PaymentStart
import jp.co.syvarel.model.exception.MobilePaymentException
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

/**
 * 注文処理に関するレポジトリ
 *
 */
class MobilePaymentRepository(
    private val api: MobilePaymentApi,
    private val moshi: Moshi
) {
    companion object {
        /**
         * withRetry starts its counter at this value plus one, so the first call counts as attempt
         * 1.
         */
        private const val firstAttempt = 0
        /**
         * This is the pause after a retryable failure. A call that keeps failing makes three
         * attempts and waits twice, 6 seconds in total.
         */
        private val retryDelay = 3.seconds
    }

    /**
     * 支払い金額計算
     * 
     */
    suspend fun calculation(calculationRequest: CalculationRequest): CalculationResponse {
        // Failures reach fold only after withRetry has handled them. Network errors have already
        // been retried at that point, and HTTP errors have not.
        val calculationResponse = runCatching {
            withRetry {
                api.calculatePayment(calculationRequest)
            }
        }.fold(
            onSuccess = { it },
            onFailure = { e ->
                val response = when (e) {
                    is retrofit2.HttpException -> { // 支払い計算にて失敗した場合
                        // The server's error answer becomes a MobilePaymentException that carries
                        // the reason and codes parsed from the error body.
                        toPaymentException(e)
                    }

                    is MobilePaymentException -> e

                    else -> {
                        // Any other failure, such as a network error still present after the last
                        // attempt, is wrapped with an empty reason, details, status and
                        // resultCode. Only the message and the original exception as cause are
                        // kept.
                        MobilePaymentException("", listOf(), "", "", e.message, e)
                    }
                }
                throw response
            }
        )
        return calculationResponse
    }

    /**
     * カード支払い照会
     * 
     */
    suspend fun checkPayResult(paymentId: String): Payment {
        // This uses the same retry and error mapping as calculation. Only the API call and the
        // result type differ.
        val payment = runCatching {
            withRetry {
                api.checkCardPaymentResult(paymentId = paymentId)
            }
        }.fold(
            onSuccess = { it },
            onFailure = { e ->
                val response = when (e) {
                    is retrofit2.HttpException -> {// カード支払い照会にて失敗した時
                        toPaymentException(e)
                    }

                    is MobilePaymentException -> e

                    else -> {
                        MobilePaymentException("", listOf(), "", "", e.message, e)
                    }
                }
                throw response
            }
        )
        return payment
    }

    /**
     * 注文済みの注文をオーダーIDで取得する
     * 
     */
    suspend fun order(orderId: String): Order {
        // An HTTP error from the order lookup reaches the caller as a MobilePaymentException,
        // never as a retrofit2.HttpException.
        val payment = runCatching {
            withRetry {
                api.getOrder(orderId)
            }
        }.fold(
            onSuccess = { it },
            onFailure = { e ->
                val response = when (e) {
                    is retrofit2.HttpException -> {// 注文取得にて失敗した時
                        toPaymentException(e)
                    }

                    is MobilePaymentException -> e

                    else -> {
                        MobilePaymentException("", listOf(), "", "", e.message, e)
                    }
                }
                throw response
            }
        )
        return payment
    }

    /**
     * クレジットカード支払い
     * 
     */
    suspend fun pay(creditCardRequest: CreditCardPayment): Payment {
        // A network failure such as a timeout sends the same card payment request again, up to
        // three times in all.
        val payment = runCatching {
            withRetry {
                api.payByCard(creditCardRequest)
            }
        }.fold(
            onSuccess = { it },
            onFailure = { e ->
                val response = when (e) {
                    is retrofit2.HttpException -> {// カード支払い処理にて失敗した時
                        toPaymentException(e)
                    }

                    is MobilePaymentException -> e

                    else -> {
                        MobilePaymentException("", listOf(), "", "", e.message, e)
                    }
                }
                throw response
            }
        )
        return payment
    }

    /**
     * クレジットカード支払い(3Dセキュア認証）
     * 
     */
    suspend fun payStart(creditCardRequest: CreditCardPayment): PaymentStart {
        // A 3-D Secure start uses the same retry and mapping, and the PaymentStart is returned
        // unchanged.
        val payment = runCatching {
            withRetry {
                api.startCardPayment(creditCardRequest)
            }
        }.fold(
            onSuccess = { it },
            onFailure = { e ->
                val response = when (e) {
                    is retrofit2.HttpException -> {// カード支払い処理にて失敗した時
                        toPaymentException(e)
                    }

                    is MobilePaymentException -> e

                    else -> {
                        MobilePaymentException("", listOf(), "", "", e.message, e)
                    }
                }
                throw response
            }
        )
        return payment
    }

    /**
     * API通信をリトライするための処理
     * ネットワークエラーの場合には3秒おきに最大3回まで実行する
     * サーバ側のエラーの場合はそのまま投げ、呼び出し側でエラーの内容に沿った処理を実行する
     * 
     * 不明なエラーの場合はそのまま投げる
     */
    suspend fun <T> withRetry(block: suspend () -> T): T {
        var attempt = firstAttempt + 1

        while (attempt < 4) {
            try {
                return block()
            } catch (e: retrofit2.HttpException) {
                // An HTTP error means the server answered, so it is rethrown at once without a
                // retry.
                throw e
            } catch (e: Throwable) {
                when (e) {
                    is UnknownHostException,
                    is SocketTimeoutException,
                    is ConnectException,
                    is SocketException,
                    is InterruptedIOException -> {
                        // A network failure on attempt 1 or 2 falls through to the delay and the
                        // loop runs again. On attempt 3 it is rethrown.
                        if (attempt >= 3) {
                            throw e
                        }
                    }

                    else -> {
                        // Every other failure is rethrown without a retry. This includes coroutine
                        // cancellation, because it is not one of the listed types.
                        throw e
                    }
                }
            } finally {
                // The counter also increases after a return or a throw, but then the value is no
                // longer read.
                attempt++
            }
            // Execution reaches this line only after a retryable failure, because every other path
            // has already returned or thrown.
            delay(retryDelay)
        }
        // Attempt 3 always returns or throws, so the loop condition never ends the loop while the
        // rules above hold.
        throw IllegalStateException("Must not be reached here.")
    }

    /**
     * API通信の結果のエラーをドメインのエラーにマッピングする
     * 
     */
    fun toPaymentException(e: retrofit2.HttpException): MobilePaymentException {
        val paymentErrorAdapter = moshi.adapter(MobilePaymentErrorResponse::class.java)
        // With no error body, a minimal JSON holding only reason is parsed. If the body cannot be
        // parsed or the adapter yields null, an exception with empty reason and codes is returned.
        val errorResponse = runCatching {
            checkNotNull(
                paymentErrorAdapter.fromJson(
                    e.response()?.errorBody()?.string()
                        ?: "{\"reason\":\"\"}"
                )
            )
        }.getOrElse { return MobilePaymentException("", listOf(), "", "", e.message, e) }
        // Null details become an empty list, and each entry is turned into a string.
        // pointReasonCode maps to status and paymentReasonCode maps to resultCode, with an empty
        // string used for null. For example, a body with only paymentReasonCode set gives empty
        // details, an empty status and that code as resultCode.
        val paymentException = MobilePaymentException(
            reason = errorResponse.reason,
            details = errorResponse.details?.map { it.toString() } ?: listOf(),
            status = errorResponse.pointReasonCode ?: "",
            resultCode = errorResponse.paymentReasonCode ?: "",
            message = e.message,
            cause = e
        )
        return paymentException
    }
}
