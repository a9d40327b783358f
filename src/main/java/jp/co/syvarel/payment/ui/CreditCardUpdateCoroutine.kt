package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.ui.CreditCardEditViewModel.CreditCardUpdateState
import app.payment.usecase.updateCreditCardContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

/**
 * Updates the user's credit card information.
 *
 * This function calls the [UpdateCreditCardUseCase] to perform the update operation,
 * updating the state to [CreditCardUpdateState.Success] or [CreditCardUpdateState.Failed]
 * based on the result.
 *
 */
internal suspend fun CreditCardEditViewModel.updateCreditCard(holderName: String, cardNumber: String) {
    runCatching {
        // Only the update call moves to the use case's dispatcher. The state assignments below run
        // back in the caller's context once the call returns or throws.
        withContext(updateCreditCardUseCase.dispatcher) {
            updateCreditCardUseCase.updateCreditCardContinuation(cardNumber, holderName)
        }
    }.fold(
        onSuccess = { state.value = CreditCardUpdateState.Success },
        onFailure = {
            if (it is CancellationException) throw it
            crashlytics.recordException(it)
            state.value = CreditCardUpdateState.Failed(it)
        }
    )
}
