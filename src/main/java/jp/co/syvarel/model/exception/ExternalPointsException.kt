/*
 * Sealed base for point-service failures, with one subclass for each service. All subclasses share
 * a message built from the status code.
 */
package jp.co.syvarel.model.exception

import linkresult.TLoginLinkStatus

import java.io.IOException

/**
 * With no message, status "E01" gives "Failed with status: E01". With message "msg" it gives "msg
 * (status: E01)".
 */
sealed class ExternalPointsException(
    statusCode: String?, message: String?, cause: Throwable?
) : IOException(
    if (message.isNullOrEmpty()) {
        "Failed with status: $statusCode"
    } else {
        "$message (status: $statusCode)"
    },
    cause
) {

    class DPointException(statusCode: String, message: String?, cause: Throwable?) :
        ExternalPointsException(statusCode, message, cause)

    class RPointException(statusCode: String, message: String?, cause: Throwable?) :
        ExternalPointsException(statusCode, message, cause)

    class TPointException(statusCode: String, message: String?, cause: Throwable?) :
        ExternalPointsException(statusCode, message, cause) {
        /**
         * Looked up once at construction by matching code. It is null when no TLoginLinkStatus has
         * that code.
         */
        val status: TLoginLinkStatus? =
            TLoginLinkStatus.values().firstOrNull { it.code == statusCode }
    }
}
