/*
 * Manages cached point history, the transfer of a guest's points to a member account, and the push
 * of a UUID and FCM token, by combining a point repository with a guest session store and an
 * account store. History goes in through addCachedHistoryItems and comes back out through
 * fetchPointInfo, which also records the cached token. Both sync methods lock one Mutex kept in
 * the companion object, so only one of them runs at a time across all instances. A guest-to-member
 * transfer also sends a ReloadHomeBarcode action to the repository's point channel.
 */
package smile.point

import app.model.DialogAction
import app.model.HistoryItem
import app.model.HomeBarcodeAction
import app.prefs.AccountStore
import app.prefs.LoginSession
import infra.SmilePointRepository
import jp.co.syvarel.model.api.InitialPointResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import java.util.UUID

class SmilePointUseCase(
    private val smilePointRepository: SmilePointRepository,
    private val anonymousPreference: LoginSession,
    val accountPreference: AccountStore
) {
    val repository get() = smilePointRepository
    internal val tag: String = SmilePointUseCase::class.java.simpleName
    val pointHistoryFlow: Flow<HomeBarcodeAction?> = smilePointRepository.getPointChannelFlow()
    val pointEnabledFlow: StateFlow<Boolean> = smilePointRepository.pointEnabledFlow
    val pointEventFlow: SharedFlow<DialogAction?> = smilePointRepository.refreshFlow

    companion object {
        // Sync lock shared by every instance
        private val syncLock = Mutex()
    }

    /**
     * Stays null until fetchPointInfo copies the third element of the cached history triple into
     * it.
     */
    internal var cachedToken: String? = null // for internal purpose

    /**
     * The grant result is saved to the account store before it is returned, so the stored flag
     * always matches the return value.
     */
    suspend fun requestGrantInitialPoint(): Boolean {
        val initialPointReq: InitialPointResponse = smilePointRepository.requestGrantInitialPoint()
        // Update flag
        accountPreference.setReceivedInitialPoint(initialPointReq.isReceivedPoint)
        return initialPointReq.isReceivedPoint
    }


    suspend fun clearCachedHistoryItems() {
        Timber.tag(tag).d("Clear cached history items")
        smilePointRepository.evictAllHistory()
    }

    suspend fun addCachedHistoryItems(
        pointsItems: List<HistoryItem>,
        token: String?,
        status: Boolean
    ) {
        Timber.tag(tag).d("Add cached history items")

        smilePointRepository.addHistory(
            pointsItems,
            token.orEmpty(),
            status
        )

    }

    /**
     * Returns the cached point history items with their status and remembers the cached token.
     * Throws when nothing is cached.
     */
    suspend fun fetchPointInfo(): Pair<List<HistoryItem>, Boolean> {
        // checkNotNull throws IllegalStateException when nothing is cached, but its value is
        // discarded, so the history is read a second time and asserted with !! on the next line.
        checkNotNull(smilePointRepository.getHistoryItems())
        val historyItems = smilePointRepository.getHistoryItems()!!
        // The cached triple holds items first, status second and token third.
        cachedToken = historyItems.third
        return historyItems.first to historyItems.second
    }

    /**
     * Only a null result counts as empty, so a cached empty list is reported as not empty.
     */
    suspend fun isPointHistoryCacheEmpty(): Boolean {
        return smilePointRepository.getHistoryItems() == null
    }

    val isSmilePointEnabled: Boolean
        get() = smilePointRepository.pointEnabledState.value.also {
            Timber.tag(tag).d("isAcmePointEnabled: $it")
        }

    suspend fun grantInitialPoint(
        additionalInfo: Int,
        grantedBefore: Boolean
    ) {
        // Sends one action on the repository channel. For example, (1, true) becomes
        // ReloadHomeBarcode(fromScreen = 1, isRefresh = true).
        smilePointRepository.pointChannel.send(
            HomeBarcodeAction.ReloadHomeBarcode(
                fromScreen = additionalInfo,
                isRefresh = grantedBefore
            )
        )
    }

    fun setIsNeededToClearCachedItems(value: Boolean) {
        Timber.tag(tag).d("setIsNeededToClearCachedItems: $value")
        smilePointRepository.isLoggingOut = value
    }

    fun setIsSmilePointActivityExisted(value: Boolean) {
        Timber.tag(tag).d("setIsSmilePointActivityExisted: $value")
        smilePointRepository.isSyncing = value
    }

    /**
     * Transfers the guest's points to the member account while holding the shared sync lock.
     * On success the guest session values are cleared; on failure of a non-independent request
     * the transfer failure popup is flagged.
     */
    suspend fun syncPointFromGuestToMemberRegister(isSyncIndependentRequest: Boolean) {
        syncLock.withLock {
            // A return inside withLock leaves the whole function and still releases the lock.
            if (anonymousPreference.sessionKey.isEmpty() || anonymousPreference.accessToken.isEmpty()) return

            val guestAccessToken = anonymousPreference.accessToken
            // The transfer goes ahead only when the member id in the account store equals the
            // guest access token.
            if (accountPreference.luxuryMemberId2 != guestAccessToken) return

            runCatching {
                if (isSyncIndependentRequest) {
                    smilePointRepository.resyncFromGuestToMember(anonymousPreference.sessionKey)
                } else {
                    smilePointRepository.syncFromGuestToMemberRegister(anonymousPreference.sessionKey)
                }
            }.onSuccess {
                // An independent request sends isRefresh = false, and a register request sends
                // true.
                grantInitialPoint(1, !isSyncIndependentRequest)

                // Clearing the session key and token makes the first guard return early on later
                // calls, so a successful transfer is not repeated.
                smilePointRepository.anonymousPreference.setSessionKey("")
                smilePointRepository.anonymousPreference.setAccessToken("")
                Timber.tag(tag).d("syncFromGuestToMemberRegister $it")
            }.onFailure {
                // A failed independent request is only logged and keeps the guest session, so a
                // later call can try the transfer again.
                if (!isSyncIndependentRequest) {
                    grantInitialPoint(1, true)
                    accountPreference.setDisplayPopupPointTransferFailure(true)
                }
                Timber.tag(tag).w("transferFromGuestToMemberRegister $it")
            }
        }
    }

    /**
     * Sends the UUID and the FCM token through the repository, as a member or as a guest.
     * A missing UUID is generated and stored first.
     */
    suspend fun syncSmilePointUUIDFCMToken() {
        syncLock.withLock {
            Timber.tag(tag).d("syncSmilePointUUIDFCMToken")
            if (!isSmilePointEnabled) {
                return
            }

            // Once a push has succeeded, later calls only enable the point state.
            if (accountPreference.isPushSmilePointTokenSuccessfully) {
                smilePointRepository.setPointEnabledState(true)
                return
            }

            var uuid = anonymousPreference.uuid
            // The new UUID is stored before the push, so later calls reuse it even if this push
            // fails.
            if (uuid.isNullOrEmpty()) {
                val newUUID = UUID.randomUUID().toString()
                anonymousPreference.setUuid(newUUID)
                uuid = newUUID
            }

            val fcmToken = anonymousPreference.customerId

            // Only null skips the push. An empty customer id is still sent.
            if (fcmToken == null) {
                smilePointRepository.setPointEnabledState(true)
                return
            }

            runCatching {
                // Members use the member endpoint, and everyone else uses the guest endpoint.
                if (accountPreference.isUserTypeMember) {
                    smilePointRepository.syncFCMToken(uuid, fcmToken)
                } else {
                    smilePointRepository.syncGuestFCMToken(uuid, fcmToken)
                }
            }.onSuccess {
                accountPreference.setPushSmilePointTokenSuccessfully(true)
                smilePointRepository.setPointEnabledState(true)
            }.onFailure {
                Timber.tag(tag).e(it)
                // The point state is enabled on failure too. Only the disabled check above returns
                // without setting it.
                smilePointRepository.setPointEnabledState(true)
            }
        }
    }
}
