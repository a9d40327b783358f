package jp.co.syvarel.payment.ui

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import app.crashlytics.CrashlyticsLogging
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.viewModelScope
import jp.co.syvarel.payment.model.CreditCardId
import kotlinx.coroutines.launch
import app.payment.usecase.UpdateCreditCardUseCase

/**
 * ViewModel for handling credit card updates.
 *
 * This ViewModel is responsible for managing the state of the credit card update
 * process, including idle, loading, success, and failure states. It logs exceptions
 * to Crashlytics and uses the [UpdateCreditCardUseCase] to perform the actual update.
 */
class CreditCardEditViewModel(
    internal val crashlytics: CrashlyticsLogging,
    internal val updateCreditCardUseCase: UpdateCreditCardUseCase,
) : ViewModel() {

    /**
     * Result of a credit card validation.
     *
     * @property holderNameError An optional resource ID for an error message related to the card holder's name.
     * @property isReady Whether the form is ready.
     */
    data class CreditCardValidationResult(
        @StringRes val holderNameError: Int?,
        val isReady: Boolean,
    )

    /**
     * Sealed interface representing the various states of the credit card update process.
     */
    sealed interface CreditCardUpdateState {
        /**
         * The initial state, where no operation is in progress.
         */
        object Idle : CreditCardUpdateState

        /**
         * The state indicating that an update is currently in progress.
         */
        object Loading : CreditCardUpdateState

        /**
         * The state indicating that the credit card update was successful.
         */
        object Success : CreditCardUpdateState

        /**
         * The state indicating that the credit card update failed.
         *
         * @property error The error that caused the failure.
         */
        data class Failed(val error: Throwable) : CreditCardUpdateState
    }

    /**
     * Internal so the extension functions in this package can write it, while the UI reads only
     * stateFlow. It starts Idle and becomes Success or Failed after an update. A StateFlow skips a
     * value equal to its current one, so a second Success in a row emits nothing. A new Failed
     * still emits because data class equality compares the Throwable.
     */
    internal val state: MutableStateFlow<CreditCardUpdateState> =
        MutableStateFlow(CreditCardUpdateState.Idle)

    /**
     * A state flow that emits the current state of the credit card update process.
     */
    val stateFlow = state.asStateFlow()

    fun updateCard(cardId: CreditCardId, holderName: String) {
        state.value = CreditCardUpdateState.Loading
        viewModelScope.launch { updateCreditCard(holderName, cardId.rawValue) }
    }
}
