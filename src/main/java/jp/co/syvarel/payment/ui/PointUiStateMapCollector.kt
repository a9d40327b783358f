/*
 * Turns each ViewState into exactly one PaymentReadiness. The result is NotPayableState when the
 * loaded amount is missing, or when the amount is nonzero and no card is selected. Otherwise it is
 * a PayableState built from the selected card, the point input, the coupon, the order flags and
 * the view model's orderId.
 */
package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.model.ExternalPointService
import jp.co.syvarel.payment.ui.model.ExternalPointProviderState
import lo.l_2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the view model only to read its orderId for each PayableState.
 */
internal class PointUiStateMapCollector(
    private val downstream: FlowCollector<PaymentDetailViewModel.PaymentReadiness>,
    private val viewModel: PaymentDetailViewModel,
) : FlowCollector<PaymentDetailViewModel.ViewState> {
    /**
     * If amountState is not LoadedAmountState, the safe cast gives null and the state is not
     * payable. With no card selected, calculatedAmount.o of 0 still passes and gives a
     * PayableState with a null creditCard, while any other non-null o does not.
     */
    override suspend fun emit(value: PaymentDetailViewModel.ViewState) {
        val state = value

        // 合計金額がない、またはクレジットカードが未選択で金額が0でないなら払えない
        if ((state.amountState as? PaymentDetailViewModel.AmountState.LoadedAmountState)?.calculatedAmount?.o == null ||
            (
                state.selectedCard == null &&
                    (state.amountState as? PaymentDetailViewModel.AmountState.LoadedAmountState)?.calculatedAmount?.o != 0
            )
        ) {
            // NotPayableState keeps only the selected external point service and drops every other
            // field.
            downstream.emit(
                PaymentDetailViewModel.PaymentReadiness.NotPayableState(externalPointService = state.selectedExternalPointService)
            )
            // Without this return, a PayableState would also be emitted for the same input.
            return
        }

        // usePoint is set only for a UsePointInputState whose usePointInput is non-null, and that
        // input is passed through l_2.H1. redemptionId comes only from an RPointInputState.
        // is3DSEnabled falls back to true when the order is not yet OrderLoadedState, and
        // isFullDiscount falls back to false when calculatedAmount.k is unreadable.
        downstream.emit(
            PaymentDetailViewModel.PaymentReadiness.PayableState(
                orderId = viewModel.orderId,
                creditCard = state.selectedCard,
                externalPointService = state.selectedExternalPointService,
                usePoint = (state.usePointSelectedState as? PaymentDetailViewModel.UsePointSelectedState.UsePointInputState)
                    ?.usePointInput
                    ?.let { l_2.H1(it) },
                pointService = (state.usePointSelectedState).let { usePointSelectedState ->
                    when (usePointSelectedState) {
                        is PaymentDetailViewModel.UsePointSelectedState.UsePointInputState.TPointInputState -> ExternalPointService.T_POINT
                        is PaymentDetailViewModel.UsePointSelectedState.UsePointInputState.RPointInputState -> ExternalPointService.R_POINT
                        is PaymentDetailViewModel.UsePointSelectedState.UsePointInputState.DPointInputState -> ExternalPointService.D_POINT
                        else -> {
                            // Any other selection, including a non-input UsePointSelectedState,
                            // leaves pointService null.
                            null
                        }
                    }
                },
                tPointMemberId = when (val usePointSelectedState = state.usePointSelectedState) {
                    is PaymentDetailViewModel.UsePointSelectedState.UsePointInputState.TPointInputState -> usePointSelectedState.tPointMemberId
                    else -> if (state.selectedExternalPointService ==
                        ExternalPointService.T_POINT
                    ) {
                        (state.externalPointProviderState.providerStates.find { it.service == ExternalPointService.T_POINT && it.isLinked } as? ExternalPointProviderState.Linked)?.tPointMemberId
                    } else {
                        // A T point input state supplies its own member id. Otherwise the id is
                        // taken only when T_POINT is the selected service, and it stays null if no
                        // linked T_POINT provider of type Linked is found.
                        null
                    }
                },
                redemptionId = (state.usePointSelectedState as? PaymentDetailViewModel.UsePointSelectedState.UsePointInputState.RPointInputState)?.redemptionId,
                useCoupon = state.useCouponSelected?.couponItem,
                is3DSEnabled = (state.orderState as? PaymentDetailViewModel.OrderState.OrderLoadedState)?.is3DSEnabled ?: true,
                isFullDiscount = (state.amountState as? PaymentDetailViewModel.AmountState.LoadedAmountState)?.calculatedAmount?.k ?: false,
            ),
        )
    }
}
