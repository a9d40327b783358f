/*
 * Refreshes the Auth0 access token when OkHttp reports a 401 on a Bearer-authorized request, and
 * returns the request rebuilt with the new token or null to give up. Calls are serialized by
 * @Synchronized and by running on a private single-thread dispatcher, so requestTags and the two
 * AtomicReference fields are only touched by one refresh at a time. A tag attached to each retried
 * request detects a second 401 after a refresh and triggers logout. Logout clears the tags,
 * records an analytics event and broadcasts a logout intent.
 */
package app.auth

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.analytics.Analytics
import app.analytics3.AnalyticsEvent.TrackUnauthenticatedError
import app.prefs.AccountStore
import app.util.CodeUtils
import infra.AccountRepository
import jp.co.syvarel.model.api.MemberType
import jp.co.syvarel.model.exception.ApiException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

class Auth0Authenticator(
    private val accountPreference: AccountStore,
    private val accountRepository: AccountRepository,
    private val analytics: Analytics,
    private val context: Context
) : Authenticator, CoroutineScope {

    private val dispatcher: CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val scope: CoroutineScope = CoroutineScope(dispatcher)
    /**
     * UUID tags of requests already resent with a refreshed token; only logout empties this set.
     */
    private val requestTags = LinkedHashSet<String>()
    private val lastRefreshedToken = AtomicReference<RefreshedToken?>(null)
    /**
     * The failing token of the last 401 that reached the refresh step, used to spot parallel
     * requests that failed with the same old token.
     */
    private val lastRequestedToken = AtomicReference<String?>(null)
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * timestamp holds System.nanoTime(), so it only has meaning as a difference from another
     * nanoTime reading.
     */
    data class RefreshedToken(val accessToken: String, val timestamp: Long)

    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        return runBlocking(dispatcher) {
            refreshAndRetry(response)
        }
    }

    private suspend fun refreshAndRetry(response: Response): Request? {
        val request = response.request
        val auth = request.header("Authorization")

        // If the authorization header is missing, do nothing.
        if (auth.isNullOrEmpty() || auth == "Bearer " || !auth.startsWith("Bearer ", false)) {
            return null
        }
        // Only when we have already got Auth0 Tokens.
        if (accountPreference.auth0AccessToken.isEmpty()) {
            return null
        }

        val endPoint = request
            .url
            .run {
                CodeUtils.concatTwo(
                    host,
                    encodedPath
                )
            }
        // Only when we have got the Refresh Token.
        if (accountPreference.auth0RefreshToken.isEmpty()) {
            // Records the failure with its endpoint before giving up, since no renewal is possible
            // without a refresh token.
            analytics.addConfig(
                TrackUnauthenticatedError(
                    endPoint,
                    accountPreference.userId,
                    accountPreference.auth0RefreshToken
                )
            )
            return null
        }
        // Only when the user has signed in.
        val account = accountRepository.getAccount()
        if (account.memberType != MemberType.MEMBER) {
            return null
        }
        // Logout if the request has already been retried with a refreshed token.
        val tag = request.tag(Any::class.java)
        // The failing request was already a retry carrying a fresh token, so another refresh would
        // not help, and the user is logged out instead.
        if (requestTags.contains(tag)) {
            logout(
                endPoint,
                accountPreference.userId,
                accountPreference.auth0RefreshToken
            )
            return null
        }

        val token = auth.substring("Bearer ".length)
        // Another request already started a refresh for this same old token, so the stored token
        // is reused rather than refreshing twice. For example, two parallel calls fail with token
        // A: A is refreshed once to B, and the second call is resent with B.
        if (token == lastRequestedToken.get()) {
            val lastToken = accountPreference.auth0AccessToken
            // Retry with the stored access token unless it is the one that just failed.
            return if (lastToken == token) {
                null
            } else {
                request
                    .newBuilder()
                    .removeHeader("Authorization")
                    .addHeader("Authorization", "Bearer $lastToken")
                    .build()
            }
        }

        lastRequestedToken.set(token)
        // Example: token B was stored at time t. A 401 with B at t+30s returns null without
        // refreshing, while one at t+90s refreshes again.
        lastRefreshedToken.get()?.let { refreshedToken ->
            // Skip when the same token was refreshed less than 60 seconds ago.
            if (refreshedToken.accessToken == token
                && TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - refreshedToken.timestamp) < 60
            ) {
                Timber.w("Token refresh is requested unexpectedly by '${request.url.host}'.")
                return null
            }
        }

        val newTag = UUID.randomUUID().toString()
        val result = runCatching {
            accountRepository.renewAuth0AccessToken(accountPreference.auth0RefreshToken).let { response ->
                (response.accessToken ?: "").let {
                    // Tokens longer than 4096 characters are rejected; runCatching turns the throw
                    // into a failed result, which is handled below like any other error.
                    if (it.length > 4096) {
                        throw RuntimeException("Invalid token size: ${it.length}")
                    }
                    it
                }
            }
        }
        // Only a non-empty token is stored and its tag registered; an empty token gives neither a
        // retry nor a logout.
        result.getOrNull()?.takeIf { it.isNotEmpty() }?.let { newToken ->
            Timber.tag(javaClass.simpleName)
            Timber.d("Recall the request within request tag: $newTag")
            requestTags.add(newTag)
            val millis1 = System.nanoTime()
            accountPreference.auth0AccessToken = newToken
            lastRefreshedToken.set(RefreshedToken(newToken, millis1))
        }
        result.exceptionOrNull()?.let { e ->
            val status = (e as? ApiException)?.detail
            // Only an ApiException whose detail is "401" logs out; other errors are just logged,
            // and the request is not retried.
            when (status) {
                "401" -> logout(
                    endPoint,
                    accountPreference.userId,
                    accountPreference.auth0RefreshToken
                )
                else -> Unit
            }
            Timber.e(e)
        }
        return result
            .getOrNull()?.takeIf {
                it.isNotEmpty()
            }?.let {
                // The retry carries newTag, which was added to requestTags above, so a further 401
                // on it reaches the logout branch.
                request
                    .newBuilder()
                    .removeHeader("Authorization") // Remove the old one.
                    .addHeader("Authorization", "Bearer $it")
                    .tag(Any::class.java, newTag)
                    .build()
            }
    }

    private fun logout(endPoint: String, userId: String, refreshToken: String) {
        requestTags.clear()
        analytics.addConfig(
            TrackUnauthenticatedError(
                endPoint,
                userId,
                ""
            )
        )
        val broadcastManager = LocalBroadcastManager.getInstance(context.applicationContext)
        Intent("jp.co.syvarel.action.LOGOUT")
            .run {
                putExtra(Int::class.java.simpleName, "LOGIN_INPUT")
                broadcastManager.sendBroadcast(this)
            }
    }
}
