/*
 * Produces the states for one redemption lookup. It emits Loading, then asks the external points
 * repository for the redemption keyed by "TP", the stored user id and the given redemption id. It
 * then emits Loaded with the redemption's point count, or Unavailable if the lookup throws.
 */
package app.payment.usecase

import jp.co.syvarel.model.api.externalpoints.InquireRedemption
import kotlinx.coroutines.flow.FlowCollector

class LoadRPointRedemptionCoroutine (
    private val useCase: LoadRPointRedemptionUseCase,
    private val redemptionId: String
) {

    suspend operator fun invoke(
        flowCollector:
        FlowCollector<LoadRPointRedemptionUseCase.RedemptionState>
    ) {
        // Emitted before the request so that Loading is the first item a collector sees.
        flowCollector.emit(LoadRPointRedemptionUseCase.RedemptionState.Loading)
        // Built outside the try, so an exception while reading the user id propagates instead of
        // becoming Unavailable.
        val inquireRedemption = InquireRedemption(
            "TP",
            useCase.accountPreference.userId,
            redemptionId
        )
        try {
            val res = useCase.repository.getRPointRedemption(
                inquireRedemption
            )
            return flowCollector.emit(
                LoadRPointRedemptionUseCase.RedemptionState.Loaded(res.redemptionPoint)
            )
        } catch (e: Exception){
            // Any Exception becomes Unavailable and the error itself is dropped.
            return flowCollector.emit(LoadRPointRedemptionUseCase.RedemptionState.Unavailable)
        }
    }

}
