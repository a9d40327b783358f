package jp.co.syvarel.payment.ui

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import api.ApiConstant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.parcelize.Parcelize
import app.payment.usecase.LoadRPointRedemptionUseCase
import app.payment.usecase.RPointLinkDependencies

/**
 * Holds the redemption screen state as a single UiState.
 */
class RPointRedemptionViewModel(
    private val apiConstant: ApiConstant,
    private val buildRPointUseLinkUseCase: RPointLinkDependencies,
    private val loadRPointRedemptionUseCase: LoadRPointRedemptionUseCase,
) : ViewModel() {

    /**
     * Starts at RetryEvent; only this class writes it, and observers get a read-only view.
     */
    private val uiStateFlow = MutableStateFlow(UiState(RPointRedemptionEvent.RetryEvent))
    val uiState : StateFlow<UiState> = uiStateFlow.asStateFlow()

    data class UiState(val webState: RPointRedemptionEvent)

    /**
     * Parcelable so it can travel in a Bundle.
     */
    @Parcelize
    data class Result(
        val redemptionId: String,
        val redemptionPoint: Int
    ): Parcelable

    sealed interface RPointRedemptionEvent {
        object RetryEvent : RPointRedemptionEvent
        data class LoadUrl(val url: String, val params: String) : RPointRedemptionEvent
        data class Success(val redemptionId: String, val redemptionPoint: Int): RPointRedemptionEvent
        object CloseEvent : RPointRedemptionEvent
        object RefreshEvent: RPointRedemptionEvent
    }
}
