/*
 * IOException for mobile payment failures. Its message joins the reason, details, status and
 * result code. Its helpers classify the failure by searching the cause chain.
 */
package jp.co.syvarel.model.exception

import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLException

import retrofit2.HttpException

class MobilePaymentException(
    val reason: String,
    val details: List<String>,
    status: String,
    val resultCode: String,
    message: String?,
    cause: Throwable?
) : IOException(
    run {
        /**
         * Each optional part becomes " [x]" or nothing. For example, details ["a","b"], status
         * "NG" and resultCode "" with a null message and reason "x" give "<x>  [a, b] [NG]".
         */
        val d = details.joinToString(", ").bracketIfNotEmpty().prefixSpaceIfNotEmpty()
        val s = status.bracketIfNotEmpty().prefixSpaceIfNotEmpty()
        val r = resultCode.bracketIfNotEmpty().prefixSpaceIfNotEmpty()
        if (message.isNullOrEmpty()) {
            "<$reason> $d$s$r"
        } else {
            "$message <$reason> $d$s$r"
        }
    },
    cause
) {

    // True if any throwable in the chain is an UnknownHostException, SocketException or
    // SSLException, or a subclass of one. SocketTimeoutException is not a SocketException, so
    // isTimeout handles it instead.
    fun isNetworkError(): Boolean =
        isCausedBy(this, UnknownHostException::class.java) ||
                isCausedBy(this, SocketException::class.java) ||
                isCausedBy(this, SSLException::class.java)

    // Detects a timeout from the reason text, from a SocketTimeoutException anywhere in the chain,
    // or from the nearest HttpException having status 504.
    fun isTimeout(): Boolean =
        (reason == "timeout") ||
                isCausedBy(this, SocketTimeoutException::class.java) ||
                (unwrapHttpException(this) as? HttpException)?.code() == 504

    companion object {
        fun String.bracketIfNotEmpty(): String = if (isEmpty()) "" else "[$this]"
        fun String.prefixSpaceIfNotEmpty(): String = if (isEmpty()) "" else " $this"

        /**
         * Returns the nearest HttpException in the chain, starting with e itself, or null if there
         * is none.
         */
        fun unwrapHttpException(e: Throwable): Throwable? =
            e.takeIf { HttpException::class.java.isAssignableFrom(it.javaClass) }
                ?: e.cause?.let { unwrapHttpException(it) }

        fun isCausedBy(e: Throwable, c: Class<*>): Boolean =
            c.isAssignableFrom(e.javaClass) || e.cause?.let { isCausedBy(it, c) } == true
    }
}
