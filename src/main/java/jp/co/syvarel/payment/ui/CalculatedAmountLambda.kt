/*
 * Recalculates the payment amount for the view model's order from the current view state and
 * stores the outcome as the amount state. The operator first marks the amount unavailable. A
 * second state update then derives the point service, point quantity, external service and coupon
 * values from that state. It passes them with the order id to the view model's calculation use
 * case and maps the result onto an amount state. Because the calculation runs inside the second
 * update, it reads the same state snapshot that it replaces.
 */
package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.model.CalculationResult
import jp.co.syvarel.payment.model.ExternalPointService
import jp.co.syvarel.payment.ui.PaymentDetailViewModel.AmountState
import jp.co.syvarel.payment.ui.PaymentDetailViewModel.UsePointSelectedState
import jp.co.syvarel.payment.ui.model.CalculatedAmount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.coroutines.cancellation.CancellationException

internal class CalculatedAmountLambda(
    private val outerViewModel: PaymentDetailViewModel,
) {
    /**
     * Suspends until the use case returns; if the coroutine is cancelled during the call, the
     * cancellation propagates out and the unavailable state from the first update stays in place.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Cleared first so observers see no stale amount while the calculation is in progress.
        this.outerViewModel.mutableViewState.update { current ->
            current.copy(
                amountState = AmountState.UnavailableAmountState,
            )
        }
        // The use case is called inside the update lambda, and MutableStateFlow.update re-runs
        // that lambda when the state changed concurrently, so the calculation can be requested
        // more than once and only the last run's state is stored.
        this.outerViewModel.mutableViewState.update { current ->
            val externalPointService = when (current.usePointSelectedState) {
                is UsePointSelectedState.UsePointInputState.DPointInputState -> ExternalPointService.D_POINT
                is UsePointSelectedState.UsePointInputState.RPointInputState -> ExternalPointService.R_POINT
                is UsePointSelectedState.UsePointInputState.TPointInputState -> ExternalPointService.T_POINT
                else -> null
            }

            // The raw input text is kept here and converted in the call below, so "150" becomes
            // 150, while blank, non-numeric or NoUsePointState input becomes 0.
            val pointUseInput = when (current.usePointSelectedState) {
                is UsePointSelectedState.UsePointInputState -> {
                    current.usePointSelectedState.usePointInput
                }
                UsePointSelectedState.NoUsePointState -> {
                    null
                }
            }

            // A thrown error other than cancellation becomes a null result instead of escaping, so
            // the state is still replaced.
            val calculatedAmountResult = runCatching {
                // With no coupon selected every coupon argument is null, and a point input state
                // outside the three matched kinds sends a null point type even when a quantity was
                // typed.
                this.outerViewModel.calculationAmountUseCase(
                    orderId = this.outerViewModel.orderId,
                    pointType = externalPointService?.code,
                    pointQuantity = pointUseInput?.toIntOrNull() ?: 0,
                    externalPointServiceId = current.selectedExternalPointService?.code,
                    couponItemId = current.useCouponSelected?.useCoupon?.id,
                    couponDisplayType = current.useCouponSelected?.useCoupon?.displayType?.value,
                    maxDiscountPrice = current.useCouponSelected?.useCoupon?.discountPrice,
                    minDiscountRate = current.useCouponSelected?.useCoupon?.discountRate,
                )
            }.onFailure { if (it is CancellationException) throw it }
            current.copy(
                amountState = when (val result = calculatedAmountResult.getOrNull()) {
                    is CalculationResult.Failure.AlreadyPaid -> {
                        // Each failure variant maps to its own simple state, and an already-paid
                        // order gets the default state.
                        AmountState.SimpleAmountState.DefaultAmountState
                    }
                    CalculationResult.Failure.Expired -> {
                        AmountState.SimpleAmountState.IdleAmountState
                    }
                    CalculationResult.Failure.Internal -> {
                        AmountState.SimpleAmountState.ResetAmountState
                    }
                    is CalculationResult.Success -> {
                        // Copies the calculation's fields one-to-one into the UI model, so a field
                        // added to the calculation must also be copied here to reach the screen.
                        AmountState.LoadedAmountState(
                            calculatedAmount = CalculatedAmount(
                                amount = result.calculation.amount,
                                pointType = result.calculation.pointType,
                                grantPointQuantity = result.calculation.grantPointQuantity,
                                redemptionPointQuantity = result.calculation.redemptionPointQuantity,
                                calculatedAmount = result.calculation.calculatedAmount,
                                amountWithoutTax = result.calculation.amountWithoutTax,
                                isFullDiscount = result.calculation.isFullDiscount,
                                grantPlanSkPointQuantity = result.calculation.grantPlanSkPointQuantity,
                                usePointType = result.calculation.usePointType,
                                calculatedCouponDiscountPrice = result.calculation.calculatedCouponDiscountPrice,
                                isOverCouponDiscountPrice = result.calculation.isOverCouponDiscountPrice,
                                servicePrice = result.calculation.servicePrice,
                            )
                        )
                    }
                    // Unexpected results and thrown errors share the same state.
                    CalculationResult.Failure.Unexpected, null -> {
                        AmountState.SimpleAmountState.LoadingAmountState
                    }
                }
            )
        }
    }
}
