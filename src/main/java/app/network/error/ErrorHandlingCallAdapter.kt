/*
 * Plugs the error mapping into Retrofit: the factory asks the next adapter in the chain for the
 * return type and a body converter for the error class, then pairs both so each call it adapts
 * first passes through ErrorHandlingCall.
 */
package app.network.error

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import okhttp3.ResponseBody

import java.lang.reflect.Type

internal class ErrorHandlingCallAdapter<R, ErrorBody> (

    private val callAdapterDelegate: CallAdapter<R, *>,

    private val errorConverter: Converter<ResponseBody, ErrorBody>

) : CallAdapter<R, Any> {
    override fun responseType(): Type = callAdapterDelegate.responseType()
    /**
     * The delegate adapts the wrapped call, so its asynchronous results see ApiException failures
     * instead of raw error responses.
     */
    override fun adapt(call: Call<R>): Any = callAdapterDelegate.adapt(ErrorHandlingCall(call, errorConverter))

    class Factory<ErrorBody>(
        errorBodyClass: Class<ErrorBody>

    ) : CallAdapter.Factory() {
        private val responseType: Type = errorBodyClass

        override fun get(
            returnType: Type,
            annotations: Array<Annotation>,
            retrofit: Retrofit
        ): CallAdapter<*, *> {
            val callAdapterDelegate = retrofit.nextCallAdapter(
                this,
                returnType,
                annotations
            )

            val converter = retrofit.responseBodyConverter<ErrorBody>(
                responseType,
                annotations
            )

            return ErrorHandlingCallAdapter(callAdapterDelegate, converter)
        }
    }
}
