package logging

import android.util.Log
import app.crashlytics.CrashlyticsLogging
import timber.log.Timber

/**
 * Timber tree for crash reporting: warnings and errors go to the crash log, and a throwable that
 * comes with them is recorded as a non-fatal.
 */
class CrashlyticsTree(private val crashlytics: CrashlyticsLogging) : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= Log.WARN

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        crashlytics.log(if (tag != null) "$tag: $message" else message)
        t?.let { crashlytics.recordException(it) }
    }
}
