/*
 * Builds and registers an analytics event describing which point option was in use when the user
 * reset point usage. It reads the current value of two view model flows with first() and maps them
 * to a point type and a numeric input code.
 */
package jp.co.syvarel.payment.ui

import app.analytics3.AnalyticsEvent
import jp.co.syvarel.payment.model.ExternalPointService
import kotlinx.coroutines.flow.first

private suspend fun PaymentDetailFragment.sendPaymentTapResetUsePoint() {
    // Both first() calls suspend until their flows emit, so the event is only added once both
    // values are available.
    analytics.addConfig(
        AnalyticsEvent.PaymentTapResetUsePoint(
            previousType = when (viewModel.selectedExternalPointServiceFlow.first()) {
                ExternalPointService.TPOINT -> AnalyticsEvent.PointType.T_POINT
                ExternalPointService.RPOINT -> AnalyticsEvent.PointType.R_POINT
                ExternalPointService.DPOINT -> AnalyticsEvent.PointType.D_POINT
                // CPOINT has no analytics point type of its own, so it is reported as NONE, the
                // same as no selection. Separately, both store-point input states share input code
                // 4, and any state that is not one of the listed input states falls to 5.
                ExternalPointService.CPOINT, null -> AnalyticsEvent.PointType.NONE
            },
            // Input code: 1 T point, 2 R point, 3 D point, 4 store point, 5 none
            previousInputCode = when (viewModel.usePointSelectedStateFlow.first()) {
                is PaymentDetailViewModel.UsePointSelectedState.UsePointInputState.StorePointInputState,
                is PaymentDetailViewModel.UsePointSelectedState.UsePointInputState.UnlinkedStorePointInputState,
                -> 4

                is PaymentDetailViewModel.UsePointSelectedState.UsePointInputState.TPointInputState -> 1

                is PaymentDetailViewModel.UsePointSelectedState.UsePointInputState.RPointInputState -> 2

                is PaymentDetailViewModel.UsePointSelectedState.UsePointInputState.DPointInputState -> 3

                else -> 5
            }
        )
    )
}
