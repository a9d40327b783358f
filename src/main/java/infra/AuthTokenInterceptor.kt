/*
 * Adds an Authorization header of the form "Bearer <token>" to every outgoing request, reading the
 * token from the account store on each call.
 */
package infra

import app.prefs.AccountStore
import okhttp3.Interceptor
import okhttp3.Response

class AuthTokenInterceptor(
	private val tokenProvider: AccountStore
) : Interceptor {
	override fun intercept(chain: Interceptor.Chain): Response {
		val original = chain.request()
		val requestBuilder = original.newBuilder()
		val token = tokenProvider.auth0AccessToken
		requestBuilder.header("Authorization", "Bearer $token")
		return chain.proceed(requestBuilder.build())
	}
}
