/*
 * Turns each kind of failed server call into a ManagementException. A response body is parsed as
 * JSON into a string-keyed map. A thrown exception is wrapped. A response described only by its
 * status and headers yields an exception with no details.
 */
package app.auth.management

import com.auth0.android.Auth0Exception
import com.auth0.android.management.ManagementException
import com.auth0.android.request.internal.GsonAdapter
import networking.ErrorBuilder
import java.io.InputStreamReader

/**
 * An [ErrorBuilder] implementation that builds a [ManagementException] resulting from a server call.
 */
class ManagementErrorParser(private val parser: GsonAdapter<Map<String, Any>>) :
    ErrorBuilder<ManagementException> {

    override fun buildFromReader(statusCode: Int, reader: InputStreamReader): ManagementException {
        // The body must be a JSON object for the map adapter to parse it.
        val values = parser.fromJson(reader)
        return ManagementException(values)
    }

    override fun buildFromException(e: Exception): ManagementException {
        // The cause sits inside the Auth0Exception, so the original stack trace stays reachable.
        return ManagementException(
            Auth0Exception(
                "Something went wrong",
                e
            )
        )
    }

    override fun buildFromHeaders(
        statusCode: Int,
        statusMessage: String,
        headers: MutableMap<String, MutableList<String>>
    ): ManagementException {
        // Status code, message and headers are not carried into the result.
        return ManagementException()
    }

}
