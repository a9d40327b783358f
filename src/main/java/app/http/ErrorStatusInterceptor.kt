package app.http

import android.content.Context
import app.auth.core.AuthLogic
import app.navigation.Navigator
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Acts on the final status of a response, after any authenticator has retried: 503 means the
 * service is under maintenance and opens the maintenance screen; 401 means the stored session was
 * refused for good, so it is cleared. The response itself is passed on unchanged.
 */
class ErrorStatusInterceptor(
    private val context: Context,
    private val authLogic: AuthLogic,
    private val navigator: Navigator
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        when (response.code) {
            HTTP_UNAUTHORIZED -> authLogic.clear()
            HTTP_MAINTENANCE -> navigator.openMaintenance(context.applicationContext)
        }
        return response
    }

    private companion object {
        const val HTTP_UNAUTHORIZED = 401
        const val HTTP_MAINTENANCE = 503
    }
}
