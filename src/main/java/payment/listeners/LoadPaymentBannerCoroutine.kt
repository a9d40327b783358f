/*
 * Loads the payment banner on the use case's dispatcher and publishes it to paymentBanner. Any
 * failure other than cancellation is recorded and leaves the banner unchanged.
 */
package payment.listeners

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun loadPaymentBanner(viewModel: ManualViewModel) {
    try {
        val banner = withContext(viewModel.bannerUseCase.dispatcher) {
            viewModel.bannerUseCase.loadPaymentBanner()
        }
        viewModel.paymentBanner.update { banner }
    } catch (e : CancellationException) {
        throw e
    } catch (e : Exception) {
        viewModel.crashlytics.recordException(e)
    }
}
