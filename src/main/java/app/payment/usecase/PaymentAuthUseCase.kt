/*
 * Validates the point inputs, builds a CreditCardPayment from the arguments and the stored
 * account's contact fields, and runs a PaymentAuthRequest on the IO dispatcher, returning its
 * PaymentStartResult. Checks use require and requireNotNull, so bad input throws
 * IllegalArgumentException instead of returning a result. The use case passes itself into
 * PaymentAuthRequest.
 */
package app.payment.usecase

import app.analytics.Analytics
import app.crashlytics.CrashlyticsLogging
import app.prefs.AccountStore
import infra.AccountRepository
import infra.MobilePaymentRepository
import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.mobilepayment.CreditCardPayment
import jp.co.syvarel.payment.model.ExternalPointService
import jp.co.syvarel.payment.model.PaymentStartResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PaymentAuthUseCase(
    val analytics: Analytics,
    val crashlytics: CrashlyticsLogging,
    val mobilePaymentRepository: MobilePaymentRepository,
    val accountPreference: AccountStore,
    val accountRepository: AccountRepository,
) {
    /**
     * Public so the request and tests can see which dispatcher is used; the request runs there,
     * while validation and payment building stay on the caller's context.
     */
    val dispatcher = Dispatchers.IO

    suspend operator fun invoke(
        orderId: String?,
        cardId: String?,
        secondaryExternalPointService: ExternalPointService?,
        secondaryPoint: Int?,
        pointType: String?,
        pointId: String?,
        primaryExternalPointService: ExternalPointService?,
        mdkToken: String?,
        departmentCode: String?,
        rAnswer: Boolean?,
        couponDisplayType: CouponDisplayType?,
        payableAmount: Int?,
        cartId: Int?,
        returnUrl: String?,
        cancelUrl: String?,
        primaryPoint: Int?,
    ): PaymentStartResult {
        // Runs before any check, so the preference is already written even when a later require
        // throws; a null primary service stores null.
        if (secondaryPoint != null) {
            accountPreference.lastUsePointService =
                primaryExternalPointService?.code
        }

        // T_POINT needs pointType on either side: here as the secondary service, and again below
        // as the primary one.
        if (secondaryExternalPointService == ExternalPointService.T_POINT) {
            require(!pointType.isNullOrEmpty())
        }

        when (primaryExternalPointService) {
            null -> {}
            ExternalPointService.T_POINT -> require(!pointType.isNullOrEmpty())
            // An R_POINT primary service needs a non-empty pointId; other services need neither.
            ExternalPointService.R_POINT -> require(!pointId.isNullOrEmpty())
            else -> {}
        }

        val account = accountRepository.getAccount()
        // An empty phoneSMS counts as missing, for example phoneSMS "" and phone "0901" gives
        // "0901", and both null gives "".
        val phoneNumberCheck = account.phoneSMS?.ifEmpty { null } ?: account.phone.orEmpty()
        // requireNotNull runs only after the account is loaded, so a null orderId still costs one
        // getAccount call.
        val payment = CreditCardPayment(
            orderId = requireNotNull(orderId),
            cardId = cardId,
            mdkToken = null,
            pointType = secondaryExternalPointService?.code,
            redemptionPointQuantity = secondaryPoint,
            rPointRedemptionId = pointId,
            tPointMemberNumber = pointType,
            usePointType = (primaryExternalPointService?.code ?: "SK_POINT").takeIf { secondaryPoint != null },
            couponId = mdkToken,
            couponName = departmentCode,
            isUsedCoupon = rAnswer,
            couponDisplayType = couponDisplayType?.value,
            couponDiscountRate = payableAmount,
            couponDiscountPrice = cartId,
            expiredDate = returnUrl,
            releaseDate = cancelUrl,
            nextAvailableDays = primaryPoint,
            phoneCountry = "81",
            phone = phoneNumberCheck,
            cardHolderEmail = account.loginId.orEmpty(),
        )
        // Switches to Dispatchers.IO only for the request; the caller resumes on its own context
        // once the result returns.
        return withContext(dispatcher) {
            PaymentAuthRequest(
                useCase = this@PaymentAuthUseCase,
                payment = payment,
            ).invoke()
        }
    }
}
