package jp.co.syvarel.payment.ui

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import app.api2.ConfigSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import app.payment.usecase.LoadRPointRedemptionUseCase
import app.payment.usecase.RPointLinkDependencies

/**
 * Holds the redemption screen state as a single UiState.
 */
class RPointRedemptionViewModel(
    private val apiConstant: ConfigSource,
    internal val buildRPointUseLinkUseCase: RPointLinkDependencies,
    internal val loadRPointRedemptionUseCase: LoadRPointRedemptionUseCase,
) : ViewModel() {

    /**
     * Starts at RetryEvent; only this class writes it, and observers get a read-only view.
     */
    internal val uiStateFlow = MutableStateFlow(UiState(RPointRedemptionEvent.RetryEvent))
    val uiState : StateFlow<UiState> = uiStateFlow.asStateFlow()

    data class UiState(val webState: RPointRedemptionEvent)

    /**
     * Opens the R point page for the amount to pay; a redemption made earlier is passed on.
     */
    fun initialize(paymentAmount: Int, redemptionId: String?) {
        viewModelScope.launch { init(paymentAmount, redemptionId) }
    }

    /**
     * The R point page returns to the app with the id of the redemption it made; that redemption
     * is then looked up. Other pages load in the web view.
     */
    fun handleUrlOverride(uri: Uri): Boolean {
        val redemptionId = uri.getQueryParameter("redemption_id") ?: return false
        viewModelScope.launch { shouldOverrideUrlLoading(redemptionId) }
        return true
    }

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
