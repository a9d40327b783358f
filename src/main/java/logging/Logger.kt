package logging

import timber.log.Timber

/**
 * ログ出力. Everything goes to Timber, so what is planted there (the crash-reporting tree in the
 * app) decides where the lines end up. tag applies to the next line only.
 */
object Logger {

    /**
     * The same logger, for callers that write Logger.logger.
     */
    val logger: Logger
        get() = this

    fun tag(tag: String) {
        Timber.tag(tag)
    }

    fun d(message: String) {
        Timber.d(message)
    }

    fun debug(message: String?) {
        Timber.d(message)
    }

    fun log(message: String) {
        Timber.d(message)
    }

    fun log(throwable: Throwable) {
        Timber.d(throwable)
    }

    fun e(message: String) {
        Timber.e(message)
    }

    fun e(throwable: Throwable) {
        Timber.e(throwable)
    }

    fun error(message: String) {
        Timber.e(message)
    }

    fun error(throwable: Throwable) {
        Timber.e(throwable)
    }

    fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }
}
