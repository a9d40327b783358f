/*
 * Keeps stored login tokens consistent with Firebase and crash reporting, and serialises token
 * updates. Both update entry points for the ID token and the Auth0 update share one mutex, so only
 * one update runs at a time. saveTokenResponse copies a TokenResponse into the account store and
 * starts Firebase sign-in. clear undoes this across preferences, Firebase and messaging.
 */
package app.auth.core

import app.prefs.AccountStore
import app.prefs.LoginSession
import app.prefs.StringPrefStore
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import jp.co.syvarel.model.api.TokenResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class AuthLogicImpl(
    private val accountPreference: AccountStore,
    private val sessionStore: StringPrefStore,
    private val authStateStore: LoginSession,
    private val analyticsTracker: app.crashlytics.CrashlyticsLogging,
) : AuthLogic {

    /**
     * Shared by both update paths so a second caller waits and then rechecks the stored token
     * rather than refreshing again.
     */
    private val tokenMutex = Mutex()

    private val firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()

    override suspend fun updateIfTokenMatchesExpired(
        token: String,
        update: suspend () -> TokenResponse,
    ) {
        tokenMutex.withLock {
            val preferenceToken = accountPreference.idToken
            // Two callers holding old token "A": the first refreshes to "B"; the second then sees
            // "B" != "A" and skips, so only one refresh runs.
            if (preferenceToken != token) {
                Timber.tag("Auth")
                Timber.d("skipped Auth token update")
                return@withLock
            }
            val tokenResponse = update()
            saveTokenResponse(tokenResponse)
            Timber.tag("Auth")
            Timber.d("updated Auth token")
        }
    }

    /**
     * The stored token is read before the lock is taken, so a refresh finishing in between makes
     * this call skip.
     */
    override suspend fun updateIfTokenExpired(
        update: suspend () -> TokenResponse,
    ) = updateIfTokenMatchesExpired(
        token = accountPreference.idToken,
        update = update,
    )

    override suspend fun updateIfAuth0TokenUnchanged(block: auth2.Auth0LoginWithBlock) {
        tokenMutex.withLock {
            // The block runs inside the lock, and its two tokens are stored before the lock is
            // released.
            val result = block()
            accountPreference.auth0AccessToken = result.accessToken
            accountPreference.auth0RefreshToken = result.refreshToken
        }
    }

    /**
     * Not locked itself; callers inside this class already hold tokenMutex, while outside callers
     * get no locking.
     */
    fun saveTokenResponse(tokenResponse: TokenResponse) = with(tokenResponse) {

        accountPreference.idToken = idToken
        accountPreference.loginToken = loginToken
        accountPreference.userId = sub
        accountPreference.isSessionExpiredOnWebView = false

        // Sign-in is started, not awaited, and the listener is empty, so this method returns
        // before Firebase finishes and ignores its outcome.
        firebaseAuth.signInWithCustomToken(firebaseToken).addOnCompleteListener { }

        analyticsTracker.setUserId(sub)
    }

    override fun clear() {
        accountPreference.clear()
        firebaseAuth.signOut()
        analyticsTracker.setUserId("")
        // Fire-and-forget on a fresh IO scope: clear returns, and the session resets below run,
        // before token and installation deletion complete.
        CoroutineScope(Dispatchers.IO).launch {
            Timber.tag("`AuthLogic`")
            Timber.d("delete token")
            FirebaseMessaging.getInstance().deleteToken()
            FirebaseInstallations.getInstance().delete()
        }
        sessionStore.clear()
        authStateStore.setGuestUser(false)
        authStateStore.setLoggedIn(false)
        authStateStore.setVerified(false)
        authStateStore.setLocale(null)
        authStateStore.setCustomerName(null)
    }
}
