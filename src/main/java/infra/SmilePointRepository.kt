/*
 * Holds shared state for the point feature: a one-entry memory cache of history, an unbounded
 * channel of barcode actions, flows for the user's identity and the point-enabled flag, and a
 * derived flag that decides from remote config whether the current user may use the feature.
 * enabledStateFlow follows userTypeFlow. For each identity it fetches remote config and merges
 * that with live config updates, then recomputes the flag from an employee list. When the flag is
 * false for any identity other than MemberEmail("member"), it calls logout. logout runs under a
 * mutex, clears the cache and the enabled flag, and starts a point logout on the server that may
 * fail without effect.
 */
package infra

import app.api.SmilePointApi
import app.model.DialogAction
import app.model.HistoryItem
import app.model.HomeBarcodeAction
import app.prefs.AccountStore
import app.prefs.LoginSession
import firebase.remoteconfig.RemoteConfigDataSource
import firebase.remoteconfig.RemoteConfigDataSource.RemoteConfigKey
import firebase.remoteconfig.RemoteConfigDataSource.Companion as RemoteConfigKeyMapper
import infra.cache.SyvarelLruCache as MemoryLruCache
import jp.co.syvarel.model.api.GuestIdRequestBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import member.identity.Identity.Guest as GuestId
import member.identity.Identity
import member.identity.Identity.Member as MemberEmail
import logging.Logger as DxLogger

class SmilePointRepository(
    val api: SmilePointApi,
    val accountStore: AccountStore,
    val loginSession: LoginSession,
    internal val remoteConfig: RemoteConfigDataSource,
    private val scope: CoroutineScope
) {

    private val tag: String = SmilePointRepository::class.java.simpleName
    /**
     * Serializes logout, so calls from enabledStateFlow's onEach and from other callers cannot
     * interleave cache eviction and state changes.
     */
    private val mutex = Mutex()
    var isSyncing = false
    var isLoggingOut = false

    /**
     * All history lives under one key. The Triple holds the items, the canLoadMore flag and the
     * paging token, in that order.
     */
    private val historyCache =
        MemoryLruCache<String, Triple<List<HistoryItem>, Boolean, String>>()

    suspend fun getHistoryItems() = historyCache.get(KEY_HISTORY_ITEMS)

    /**
     * Replaces the whole cached entry rather than appending. The parameters arrive as token,
     * canLoadMore but are stored as canLoadMore, token.
     */
    suspend fun addHistory(items: List<HistoryItem>, token: String, canLoadMore: Boolean) {
        historyCache.put(KEY_HISTORY_ITEMS, Triple(items, canLoadMore, token))
    }

    suspend fun evictAllHistory() = historyCache.evictAll()

    /**
     * UNLIMITED capacity means sends never suspend. receiveAsFlow hands each action to only one
     * collector.
     */
    val pointChannel = Channel<HomeBarcodeAction>(Channel.UNLIMITED)
    private val pointChannelFlow = pointChannel.receiveAsFlow()

    fun getPointChannelFlow() = pointChannelFlow

    /**
     * Seeded from the account store with a fixed MemberEmail("member") or GuestId("guest").
     */
    internal val userTypeState: MutableStateFlow<Identity> = MutableStateFlow(
        if (accountStore.isUserTypeMember()) {
            MemberEmail("member")
        } else {
            GuestId("guest")
        }
    )
    val userTypeFlow = userTypeState.asStateFlow()
    /**
     * Starts true only if the point token push succeeded earlier.
     */
    private val syvarelEnabledState: MutableStateFlow<Boolean> = MutableStateFlow(
        accountStore.isPushSmilePointTokenSuccessfully
    )
    val syvarelEnabledFlow = syvarelEnabledState.asStateFlow()

    fun setPointEnabledState(value: Boolean) {
        syvarelEnabledState.value = value
    }
    /**
     * Has no replay and no buffer, so emit suspends until subscribers take the value, and anything
     * emitted with no subscribers is dropped.
     */
    val refreshSignal = MutableSharedFlow<DialogAction>()
    val refreshFlow = refreshSignal.asSharedFlow()

    /**
     * flatMapLatest cancels the previous identity's config streams whenever the identity changes.
     */
    val enabledStateFlow: StateFlow<Boolean> = userTypeFlow
        .flatMapLatest { userType ->
            DxLogger.logger.tag(tag)
            DxLogger.logger.d("userType: $userType")
            // If fetchAndActivate fails, the error is logged and this flow just completes. The
            // merged update stream can still trigger a recompute.
            val updatesFirebaseRemote = flow {
                emit(remoteConfig.fetchAndActivate())
            }.catch { e ->
                DxLogger.logger.tag(tag)
                DxLogger.logger.e(e)
            }
            merge(
                updatesFirebaseRemote,
                remoteConfig.updates().catch { cause ->
                    DxLogger.logger.tag(tag)
                    DxLogger.logger.d("updatesFirebaseRemote: $cause")
                }
            ).map {
                val key =
                    RemoteConfigKeyMapper.keyOf(RemoteConfigKey.FIREBASE_CONFIG_SYVAREL_EMPLOYEES)
                val raw = remoteConfig.getRemoteConfig().getString(key)
                DxLogger.logger.tag(tag)
                DxLogger.logger.d("raw: $raw")
                val userEmail: String = when (userType) {
                    is GuestId -> userType.value
                    is MemberEmail -> userType.email
                }
                DxLogger.logger.tag(tag)
                DxLogger.logger.d("userEmail: $userEmail")
                if (raw == "") false else {
                    val includeAll = raw == "all"
                    val employees = raw.split(", ")
                    when (userType) {
                        is GuestId -> {
                            includeAll
                        }

                        is MemberEmail -> {
                            userEmail in employees || includeAll
                        }
                    }
                }
            }
        }
        .onEach { enabled ->
            DxLogger.logger.tag(tag)
            DxLogger.logger.d("isDisplayAcmeBarcodeFlow: $enabled")
            // Logs out but keeps the guest id.
            if (!enabled && userTypeFlow.value != MemberEmail("member")) {
                logout(clearGuestId = false)
            }
        }
        .stateIn(scope, SharingStarted.Eagerly, initialValue = true)

    /**
     * Uses the same rule as the member branch above. "all" admits any email.
     */
    fun isEmployee(email: String): Boolean {
        val key = RemoteConfigKeyMapper.keyOf(RemoteConfigKey.FIREBASE_CONFIG_SYVAREL_EMPLOYEES)
        val raw = remoteConfig.getRemoteConfig().getString(key)
        if (raw == "") return false

        val includeAll = raw == "all"
        val employees = raw.split(", ")

        return email in employees || includeAll
    }

    /**
     * Runs on the IO dispatcher and sends the stored Auth0 access token.
     */
    suspend fun reSyncDataGuest(guestId: String) = withContext(Dispatchers.IO) {
        api.resyncGuest(
            token = accountStore.auth0AccessToken,
            body = GuestIdRequestBody(guestId = guestId)
        )
    }

    suspend fun logout(clearGuestId: Boolean) {
        mutex.withLock {
            // Clear the history items cache
            historyCache.evictAll()
            syvarelEnabledState.value = false
            // The flag is cleared before the launch, so a second logout does not start another
            // server call.
            if (accountStore.isPushSmilePointTokenSuccessfully) {
                // logout point
                DxLogger.logger.tag(tag)
                DxLogger.logger.d("Logout Acme Point")
                accountStore.isPushSmilePointTokenSuccessfully = false
                // Launched in scope outside the lock, so logout returns without waiting.
                // Non-members skip the call through return@launch.
                scope.launch {
                    // failures of the point logout are ignored
                    runCatching {
                        if (accountStore.isUserTypeMember().not()) return@launch
                        val token = accountStore.auth0AccessToken
                        api.logoutPoint(token, loginSession.getDeviceToken())
                    }
                }
            }
            // Setting the guest identity makes enabledStateFlow re-evaluate through flatMapLatest.
            if (clearGuestId) {
                userTypeState.value = GuestId("guest")
            }
        }
    }

    fun syncPoints() {
        if (accountStore.luxuryGuestId.isNotEmpty()) {
            // Reads the current value, which may still be the initial true if config has not been
            // evaluated yet.
            if (enabledStateFlow.value) {
                loginSession.setSessionKey(accountStore.luxuryGuestId)
            }
        }
    }

    companion object {
        private const val KEY_HISTORY_ITEMS = "history_items_cache"
    }

    /** The login use case's names: the device store, the enabled state and the employee check. */
    val deviceStore: LoginSession get() = loginSession
    val syvarelEnabled: MutableStateFlow<Boolean> get() = syvarelEnabledState
    /**
     * A null email becomes "". With a non-empty list, that matches only when raw is "all" or the
     * list holds an empty entry.
     */
    fun isSyvarelEmployee(email: String?): Boolean = isEmployee(email ?: "")
}
