package smile.point

import app.prefs.AccountStore
import app.prefs.LoginSession
import infra.SmilePointGetInfoContinuation
import infra.SmilePointInitialCheckContinuation
import infra.SmilePointRepository
import infra.fetchBarcodeGenerator
import infra.grantInitialPoint
import infra.guestSync
import infra.syncFcmToken
import infra.syncGuestFcmToken
import jp.co.syvarel.model.api.InitialPointCheckResponse
import jp.co.syvarel.model.api.SmilePointHistoryMeta
import jp.co.syvarel.model.api.SmilePointHistoryResponse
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

/** The first history page of a member; the service pages by number, so no next cursor comes back. */
internal suspend fun SmilePointRepository.getSmilePointHistory(page: Int, cursor: String?) =
    SmilePointHistoryResponse(api.getHistory(accountStore.userId, page, accountStore.auth0AccessToken), SmilePointHistoryMeta(cursor))

internal suspend fun SmilePointRepository.getGuestSmilePointHistory(page: Int, cursor: String?) =
    SmilePointHistoryResponse(api.fetchGuestHistory(loginSession.getAccessToken(), page, accountStore.getGuestId()), SmilePointHistoryMeta(cursor))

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

internal val LoginSession.sessionKey get() = getSessionKey()

internal val LoginSession.accessToken get() = getAccessToken()

/** The point service's device uuid is kept as the session's device token. */
internal val LoginSession.uuid get() = getDeviceToken()

internal fun LoginSession.setUuid(value: String) = setDeviceToken(value)

internal val LoginSession.customerId get() = getCustomerId()
