package app.payment.usecase

import app.analytics.Analytics
import app.crashlytics.CrashlyticsLogging
import app.prefs.AccountStore
import infra.BrandRepository
import infra.MobilePaymentRepository
import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.mobilepayment.CreditCardPayment
import jp.co.syvarel.payment.model.ExternalPointService
import jp.co.syvarel.payment.model.PaymentResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreditCardPaymentUseCase internal constructor(
    internal val analytics: Analytics,
    internal val crashlytics: CrashlyticsLogging,
    internal val mobilePaymentRepository: MobilePaymentRepository,
    internal val brandRepository: BrandRepository,
    private val accountPreference: AccountStore
) {

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * クレジットカード支払いの実行
     *
     * @param orderId オーダーID
     * @param cardId カードID
     * @param pointType ポイント種別
     * @param pointCount 使用ポイント数
     * @param cardSecurityCode カードセキュリティコード
     * @param pointCardId ポイントカードID
     * @param usePointService 使用ポイント種別
     * @param couponId クーポンID
     * @param couponTitle クーポン名
     * @param isUsedCoupon クーポンを利用するか
     * @param usingCouponKind クーポンの利用種別
     * @param couponDiscountRate クーポンの割引率
     * @param couponDiscountYen クーポンの割引額
     * @param couponExpirationYYYYMMDD 有効期限
     * @param couponPublishedYYYYMMDD クーポンの取得日
     * @param couponApplyQuantity クーポンの適用数量
     * @throws IllegalArgumentException Tポイントの場合にポイントカードID、Rポイントの場合にRポイント利用IDが未指定
     * @return 支払い実行結果
     */
    suspend fun execute(
        orderId: String,
        cardId: String?,
        pointType: ExternalPointService?,
        pointCount: Int?,
        pointCardId: String?,
        cardSecurityCode: String?,
        usePointService: ExternalPointService?,
        couponId: String?,
        couponTitle: String?,
        isUsedCoupon: Boolean?,
        usingCouponKind: CouponDisplayType?,
        couponDiscountRate: Int?,
        couponDiscountYen: Int?,
        couponExpirationYYYYMMDD: String?,
        couponPublishedYYYYMMDD: String?,
        couponApplyQuantity: Int?,
    ): PaymentResult {
        // The last service is saved before any validation runs, so it is stored even when a
        // require below throws. A null usePointService saves null.
        if (pointCount != null) {
            accountPreference.lastUsePointService = usePointService?.code
        }
        // Throws IllegalArgumentException when pointType is T_POINT and there is no point card ID.
        require(pointType != ExternalPointService.T_POINT || !pointCardId.isNullOrEmpty())

        // usePointService is checked on its own. T_POINT needs a point card ID, R_POINT needs its
        // redemption ID (cardSecurityCode carries it), and any other service or null needs neither.
        when (usePointService) {
            null -> Unit
            ExternalPointService.T_POINT -> require(!pointCardId.isNullOrEmpty())
            ExternalPointService.R_POINT -> {
                require(!cardSecurityCode.isNullOrEmpty())
            }
            else -> Unit
        }

        val payment = CreditCardPayment(
            orderId,
            cardId,
            null,
            pointType?.code,
            pointCount,
            cardSecurityCode,
            pointCardId,
            pointCount?.let { usePointService?.code ?: "SK_POINT" },
            couponId,
            couponTitle,
            isUsedCoupon,
            usingCouponKind?.value,
            couponDiscountRate,
            couponDiscountYen,
            couponExpirationYYYYMMDD,
            couponPublishedYYYYMMDD,
            couponApplyQuantity,
            null,
            null,
            null,
        )
        // Only the payment request runs on IO. Validation and building the request run on the
        // caller's context.
        return withContext(dispatcher) {
            PayOrderRequestLambda(this@CreditCardPaymentUseCase, payment)()
        }
    }

}
