/*
 * Forwards user IDs, log lines, exceptions and the collection switch to a Firebase Crashlytics
 * instance that is fetched on the first call to any method and shared by all later calls.
 */
package app.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Firebase Crashlytics
 */
internal class CrashlyticsLogger : CrashlyticsLogging {
    /**
     * Resolved on first use.
     */
    private val crashlyticsProvider: Lazy<FirebaseCrashlytics> =
        lazy {
            // A null instance throws here, and because lazy keeps no value after a failed
            // initializer, the next call tries getInstance again.
            FirebaseCrashlytics.getInstance()
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        }

    override fun setUserId(userId: String) {
        crashlyticsProvider.value.setUserId(userId)
    }

    override fun log(message: String) {
        crashlyticsProvider.value.log(message)
    }

    override fun recordException(throwable: Throwable) {
        crashlyticsProvider.value.recordException(throwable)
    }

    override fun setCollectionEnabled() {
        crashlyticsProvider.value.setCrashlyticsCollectionEnabled(true)
    }
}
