package app.http

import android.content.Context
import app.api2.DeviceInfo
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Names the app, its version and the device in the User-Agent header of every request, e.g.
 * "jp.co.syvarel.app.gusto/7.2.2 (Android 15; Pixel)".
 */
class UserAgentInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val userAgent = "${context.packageName}/${DeviceInfo.getAppVersion()} " +
            "(Android ${DeviceInfo.getOsVersion()}; ${DeviceInfo.getModel()})"
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
    }
}
