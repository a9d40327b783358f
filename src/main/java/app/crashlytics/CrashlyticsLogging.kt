/*
 * Crash-reporting calls that CrashlyticsLogger forwards to Firebase Crashlytics.
 */
package app.crashlytics

interface CrashlyticsLogging {
    fun log(message: String)
    fun recordException(throwable: Throwable)
    fun setCollectionEnabled()
    fun setUserId(userId: String)
}
