package infra

import hq.a_2
import okhttp3.logging.HttpLoggingInterceptor

class OkHttpLogger : HttpLoggingInterceptor.Logger {
	/**
	 * HttpLoggingInterceptor calls this once per line, so k("OkHttp") runs before every message.
	 */
	override fun log(message: String) {
		a_2.a.k("OkHttp")
		a_2.a.e(message)
	}
}
