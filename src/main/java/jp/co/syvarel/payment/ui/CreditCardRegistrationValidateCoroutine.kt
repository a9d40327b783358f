/*
 * Passes a registration validation result into the fragment's validationFlow, suspending until
 * emit returns.
 */
package jp.co.syvarel.payment.ui

internal suspend fun CreditCardRegistrationFragment.validate(result: CreditCardRegistrationViewModel.CreditCardValidationResult) {
    validationFlow.emit(result)
}
