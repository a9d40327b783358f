/*
 * Rejects a blank card id before asking the repository to unregister it.
 */
package app.payment.usecase

suspend fun UnregisterCreditCardUseCase.unregisterCreditCardContinuation(cardId: String) {
    require(cardId.isNotBlank()) { "'cardId' parameter must not be blank or empty." }

    repository.unregister(cardId = cardId)
}
