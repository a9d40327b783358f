package infra

import timber.log.Timber
import okhttp3.logging.HttpLoggingInterceptor

class OkHttpLogger : HttpLoggingInterceptor.Logger {
	/**
	 * HttpLoggingInterceptor calls this once per line, so tag("OkHttp") runs before every message.
	 */
	override fun log(message: String) {
		Timber.tag("OkHttp")
		Timber.i(message)
	}
}
