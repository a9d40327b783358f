package jp.co.syvarel.payment.ui

/**
 * Holds one validation result until invoked, then delivers it to the fragment.
 */
class CreditCardValidateSuspend(
    private val fragment: CreditCardEditFragment,
    private val cardInput: CreditCardEditViewModel.CreditCardValidationResult,
): Any() {

    // Publishes the validation result on the fragment's event flow
    suspend operator fun invoke() {
        fragment.eventFlow.emit(cardInput)
    }
}
