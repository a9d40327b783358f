/*
 * Pairs a parsed error response with the retrofit HttpException that produced it.
 */
package jp.co.syvarel.model.exception

import java.io.IOException

import jp.co.syvarel.model.api.CreditCardPaymentErrorResponse

import retrofit2.HttpException

class CreditCardPaymentHttpException(
    val errorResponse: CreditCardPaymentErrorResponse,
    val httpException: HttpException
) : IOException(httpException) {

    /**
     * cause returns httpException directly.
     */
    override val cause get() = httpException

    companion object {
        /**
         * Walks the cause chain from e itself and returns the first HttpException or subclass, or
         * null if there is none.
         */
        fun unwrapHttpException(e: Throwable): Throwable? =
            e.takeIf { HttpException::class.java.isAssignableFrom(it.javaClass) }
                ?: e.cause?.let { unwrapHttpException(it) }

        /**
         * Returns true when e or any throwable in its cause chain is an instance of c.
         */
        fun isCausedBy(e: Throwable, c: Class<*>): Boolean =
            c.isAssignableFrom(e.javaClass) || e.cause?.let { isCausedBy(it, c) } == true
    }
}
