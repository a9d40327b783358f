/*
 * Passes the card id and new token to the repository update unchanged.
 */
package app.payment.usecase

suspend fun UpdateCreditCardUseCase.updateCreditCardContinuation(
    cardId: String,
    token: String
) {
    creditCardPaymentRepository.update(cardId,
        token)
}
