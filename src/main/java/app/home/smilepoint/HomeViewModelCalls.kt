package app.home.smilepoint

import android.location.Location
import app.coupon3.HomeUsecase
import app.coupon3.request
import app.history.SmilePointBarcode
import app.model.DialogAction
import app.model.HomeBarcodeAction
import app.model.SmilePointEvent
import app.prefs.AccountStore
import couponlist.HomeDpo
import infra.AccountRepository
import infra.SmilePointRepository
import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.Fair
import jp.co.syvarel.model.api.Userbase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import smile.point.SmilePointUseCase
import smile.point.getSmilePointBarcodeInfo
import smile.point.ConfirmPhoneNumberSMSVisibilityUseCase

// The members the home view model calls, under its names, on the use cases and models that hold them.

/** The point reloads the other screens ask the home card for. */
val SmilePointUseCase.handle: Flow<HomeBarcodeAction?> get() = pointHistoryFlow

val SmilePointUseCase.userRepository: SmilePointRepository get() = repository

/** The signed-in identity (member or guest); a new value means the point account changed. */
val SmilePointRepository.accountFlow get() = userTypeFlow

val SmilePointRepository.isSyvarelPointEnabledFlow: StateFlow<Boolean> get() = enabledStateFlow

/** Whether the point service currently grants the initial point (asked once per collection). */
val SmilePointUseCase.isInitialPointEnabled: Flow<Boolean>
    get() = flow { emit(repository.api.checkInitialPoint().isCanEarnInitialPoint) }

fun SmilePointUseCase.isSyvarelPointEnabled(): Boolean = isSmilePointEnabled

/** Moves a guest's points to the member account (an independent resync when [independent]). */
suspend fun SmilePointUseCase.syncGuestPoint(independent: Boolean) =
    syncPointFromGuestToMemberRegister(independent)

/** [SmilePointEvent.Reset] on the point service's reset at a sign-in (its refresh signal's Dismiss). */
val SmilePointUseCase.pointEvent: Flow<SmilePointEvent>
    get() = pointEventFlow.filter { it == DialogAction.Dismiss }.map { SmilePointEvent.Reset }

suspend fun SmilePointUseCase.grantInitialPoint(): Boolean = requestGrantInitialPoint()

suspend fun SmilePointUseCase.fetchPointBarcode(): SmilePointBarcode = getSmilePointBarcodeInfo()

/** Hands a stored guest id on as the guest session while the point service is enabled. */
fun SmilePointUseCase.refreshPointStatus() = repository.syncPoints()

fun SmilePointUseCase.savePointBalance(balance: Long) {
    accountPreference.totalGuestSyvarelPoint = balance
}

val SmilePointBarcode.pointBalance: Long get() = point

/** Only a member can be granted the initial point (the grant is a member request). */
val AccountStore.isReceivedInitialPoint2: Boolean get() = isUserTypeMember()

/** Set from the grant's answer once the initial point has been received. */
val AccountStore.hasGrantedInitialPoint: Boolean get() = isReceivedInitialPoint

val HomeUsecase.userRepository: AccountRepository get() = accountRepository

suspend fun AccountRepository.getUserbase(): Userbase = getAccount()

/** Food ordering is offered when one of the brands takes table orders. */
val HomeUsecase.isFoodOrderFeatureEnabled: Flow<Boolean>
    get() = flow { emit(brandRepository.loadBrands().any { it.tableOrderable }) }

suspend fun HomeUsecase.requestHome(refresh: Boolean, location: Location?, brandId: String?): HomeDpo =
    checkNotNull(request(refresh, location, brandId))

val HomeDpo.fairs: List<Fair> get() = fair

val Brand.brandId: String get() = id

/** The brand takes in-store payment in the app (its table-payment form). */
val Brand.canShowForm: Boolean get() = appTablePayment

/** The member's point-card link, asked again of the point-card service. */
suspend fun HomeUsecase.updatePointCard() = tPointRepository.inquire()

/** A signed-in member (the account store's login state). */
val AccountStore.isLoggedIn: Boolean get() = isLoggedIn()

/** The point service's login state, kept in the account store. */
val SmilePointRepository.session: AccountStore get() = accountStore

/** Checks whether the SMS phone confirmation is offered (a member with no SMS phone). */
suspend fun ConfirmPhoneNumberSMSVisibilityUseCase.invoke(userID: String?, userType: String?) =
    initialPointCheck(userID, userType)
