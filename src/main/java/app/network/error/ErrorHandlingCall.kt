/*
 * Wraps a Retrofit call so that, on the asynchronous path, an unsuccessful response whose error
 * body converts is turned into an ApiException and passed to onFailure, while every other outcome
 * reaches the caller unchanged. The message, code and optional detail come from CommonError or
 * SmilePointError fields, and any other converted body type yields empty strings and a null
 * detail. The remaining Call methods forward to the delegate. clone wraps the cloned delegate, so
 * the copy keeps the same error mapping.
 */
package app.network.error

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout

import jp.co.syvarel.model.api.CommonError
import jp.co.syvarel.model.api.SmilePointError
import jp.co.syvarel.model.exception.ApiException

// Reports an unsuccessful response whose error body can be converted as an ApiException failure.
internal class ErrorHandlingCall<T, ErrorBody>(
    private val delegate: Call<T>,
    private val commonErrorConverter: Converter<ResponseBody, ErrorBody>
) : Call<T> {

    override fun enqueue(callback: Callback<T>) = delegate.enqueue(object : Callback<T> {
        override fun onFailure(call: Call<T>, t: Throwable) = callback.onFailure(call, t)
        override fun onResponse(call: Call<T>, response: Response<T>) {
            // A conversion failure or a missing error body becomes null, so such responses still
            // go to onResponse as plain unsuccessful responses.
            val errorBody = runCatching {
                if (!response.isSuccessful) response.errorBody()?.let(commonErrorConverter::convert) else null
            }.getOrNull()
            if (errorBody != null) {
                // CommonError prefers its customized message and code over description and
                // statusCode, and any null result becomes an empty string.
                val exception = ApiException(
                    when (errorBody) {
                        is CommonError -> errorBody.messagesCustomized ?: errorBody.description
                        is SmilePointError -> errorBody.description
                        else -> null
                    } ?: "",
                    response.raw().code,
                    when (errorBody) {
                        is CommonError -> errorBody.codeCustomized ?: errorBody.statusCode
                        is SmilePointError -> errorBody.errorCode
                        else -> null
                    } ?: "",
                    null,
                    when (errorBody) {
                        is SmilePointError -> errorBody.message
                        else -> null
                    }
                )
                callback.onFailure(call, exception)
            } else {
                callback.onResponse(call, response)
            }
        }
    })

    override fun clone(): Call<T> = ErrorHandlingCall(delegate.clone(), commonErrorConverter)
    override fun isExecuted() = delegate.isExecuted()
    override fun cancel() = delegate.cancel()
    override fun isCanceled() = delegate.isCanceled()
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()

    /**
     * Synchronous calls return the response as it is; only enqueue maps error bodies.
     */
    override fun execute(): Response<T> = delegate.execute()
}
