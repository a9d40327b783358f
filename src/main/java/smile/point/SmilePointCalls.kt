package smile.point

import app.history.toHistoryTransaction
import app.history.toYearMonth
import app.model.HistoryItem
import app.prefs.AccountStore
import app.prefs.LoginSession
import infra.SmilePointGetInfoContinuation
import infra.SmilePointInitialCheckContinuation
import infra.SmilePointRepository
import infra.fetchBarcodeGenerator
import infra.grantInitialPoint
import infra.guestHistory
import infra.guestSync
import infra.syncFcmToken
import infra.syncGuestFcmToken
import jp.co.syvarel.model.api.InitialPointCheckResponse
import jp.co.syvarel.model.api.SmilePointHistoryMeta
import jp.co.syvarel.model.api.SmilePointHistoryResponse
import kotlinx.coroutines.coroutineScope
import org.threeten.bp.LocalDateTime

// The names the smile-point use cases call on the point repository and the preferences, joined
// to the members and infra calls that hold them.

/** The point barcode shows once the device token is synced. */
internal val SmilePointRepository.pointEnabledFlow get() = syvarelEnabledFlow

/** The remote-config gate of the point feature for the current user type. */
internal val SmilePointRepository.pointEnabledState get() = enabledStateFlow

internal val SmilePointRepository.anonymousPreference get() = loginSession

internal suspend fun SmilePointRepository.requestGrantInitialPoint() = grantInitialPoint().data

internal suspend fun SmilePointRepository.resyncFromGuestToMember(guestId: String) = reSyncDataGuest(guestId)

internal suspend fun SmilePointRepository.syncFromGuestToMemberRegister(guestId: String) = guestSync(guestId)

internal suspend fun SmilePointRepository.syncFCMToken(uuid: String, token: String) = syncFcmToken(uuid, token)

internal suspend fun SmilePointRepository.syncGuestFCMToken(uuid: String, token: String) = syncGuestFcmToken(uuid, token)

internal suspend fun SmilePointRepository.smilePointGetInfo() = SmilePointGetInfoContinuation(this)()

/** A guest's points are kept under its guest id. */
internal suspend fun SmilePointRepository.guestInfo() = api.getInfo(accountStore.getGuestId())

internal suspend fun SmilePointRepository.barcodeGeneratorLambda() = fetchBarcodeGenerator()

internal suspend fun SmilePointRepository.getSmilePointInfo() = smilePointGetInfo()

internal suspend fun SmilePointRepository.getGuestSmilePointInfo() = guestInfo()

/**
 * A history page of a member. The service pages by number, so the cursor is the page number (none:
 * the first page) and the next cursor is the page after it. The service sets the page size.
 */
@Suppress("UNUSED_PARAMETER")
internal suspend fun SmilePointRepository.getSmilePointHistory(pageSize: Int, cursor: String?): SmilePointHistoryResponse {
    val page = cursor?.toIntOrNull() ?: 1
    return SmilePointHistoryResponse(api.getHistory(accountStore.userId, page, accountStore.auth0AccessToken), SmilePointHistoryMeta(cursor, (page + 1).toString()))
}

@Suppress("UNUSED_PARAMETER")
internal suspend fun SmilePointRepository.getGuestSmilePointHistory(pageSize: Int, cursor: String?): SmilePointHistoryResponse {
    val page = cursor?.toIntOrNull() ?: 1
    return SmilePointHistoryResponse(guestHistory(page, accountStore.getGuestId()), SmilePointHistoryMeta(cursor, (page + 1).toString()))
}

internal val SmilePointHistoryResponse.pagination get() = meta

internal val SmilePointHistoryMeta.nextToken get() = nextCursor

/** The initial-point check runs only while the point feature is on for this user. */
@Suppress("UNUSED_PARAMETER")
internal fun SmilePointRepository.shouldCheckInitialPoint(userType: String?) = enabledStateFlow.value

internal suspend fun SmilePointRepository.initialPointCheckApiCall() = SmilePointInitialCheckContinuation(this)()

internal val InitialPointCheckResponse.canEarnInitialPoint get() = isCanEarnInitialPoint

internal fun AccountStore.setReceivedInitialPoint(value: Boolean) { isReceivedInitialPoint = value }

internal val AccountStore.luxuryMemberId2 get() = luxuryMemberId

internal fun AccountStore.setDisplayPopupPointTransferFailure(value: Boolean) { isDisplayPopupSyvarelPointTransferFailure = value }

internal val AccountStore.isUserTypeMember get() = isUserTypeMember()

internal fun AccountStore.setPushSmilePointTokenSuccessfully(value: Boolean) { isPushSmilePointTokenSuccessfully = value }

internal fun AccountStore.isDoNotDisplayNextTimeConfirmPhone2() = isDoNotDisplayNextTimeConfirmPhone

internal fun AccountStore.getLastShowConfirmPhoneSMSTimestamp2(): LocalDateTime = lastShowConfirmPhoneSMSTimestamp.atStartOfDay()

internal fun AccountStore.setLastShowConfirmPhoneSMSTimestamp(value: LocalDateTime) { lastShowConfirmPhoneSMSTimestamp = value.toLocalDate() }

internal val LoginSession.sessionKey get() = getSessionKey().orEmpty()

internal val LoginSession.accessToken get() = getAccessToken()

/** The point service's device uuid is kept as the session's device token. */
internal val LoginSession.uuid get() = getDeviceToken()

internal fun LoginSession.setUuid(value: String) = setDeviceToken(value)

internal val LoginSession.customerId get() = getCustomerId()

/** Set when the history cache must be dropped, as after a failed sync. */
val SmilePointRepository.isNeededToClearCachedItems get() = isLoggingOut

internal val SmilePointUseCase.syncFailed get() = repository.isLoggingOut

internal suspend fun SmilePointUseCase.getHistoryBlock() = coroutineScope { GetHistoryBlock(this@getHistoryBlock)(this) }

/**
 * The page after the shown items, from the next-page token of the last load; a date group that is
 * already shown last is not repeated. A full page means more may follow.
 */
internal suspend fun SmilePointUseCase.loadHistoryAfter(lastDate: HistoryItem.GroupDate): Pair<List<HistoryItem>, Boolean> {
    val response = if (accountPreference.isUserTypeMember()) repository.getSmilePointHistory(HISTORY_PAGE_SIZE, cachedToken)
    else repository.getGuestSmilePointHistory(HISTORY_PAGE_SIZE, cachedToken)
    cachedToken = response.pagination.nextToken
    val transactions = response.historyItems.orEmpty()
    val items = buildList {
        transactions.groupBy { it.yearMonth }.forEach { (yearMonth, group) ->
            yearMonth.toYearMonth().let { if (it != lastDate) add(it) }
            addAll(group.map { it.toHistoryTransaction() })
        }
    }
    return items to (transactions.size == HISTORY_PAGE_SIZE)
}

private const val HISTORY_PAGE_SIZE = 20
