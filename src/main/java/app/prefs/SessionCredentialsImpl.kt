/*
 * Reads each value from AccountStore on every call and keeps nothing cached.
 */
package app.prefs

class SessionCredentialsImpl(private val store: AccountStore) : SessionCredentials {
    /**
     * True only when all three values are non-empty. getUserId returns loginToken, getDeviceId
     * returns userId and getToken returns idToken.
     */
    override fun isReady(): Boolean = getToken().isNotEmpty() && getUserId().isNotEmpty() && getDeviceId().isNotEmpty()
    override fun getUserId(): String = store.loginToken
    override fun getDeviceId(): String = store.userId
    override fun getToken(): String = store.idToken
}
