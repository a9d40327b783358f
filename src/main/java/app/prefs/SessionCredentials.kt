package app.prefs

/**
 * Gives read access to a user ID, a device ID and a token, plus a check that a session can use
 * them.
 */
interface SessionCredentials {
    fun isReady(): Boolean
    fun getUserId(): String
    fun getDeviceId(): String
    fun getToken(): String
}
