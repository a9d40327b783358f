package app.payment.usecase

import infra.CreditCardPaymentRepository
import jp.co.syvarel.payment.model.CreditCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UnregisterCreditCardUseCase(
    val repository: CreditCardPaymentRepository
) {
    /**
     * IO dispatcher exposed for callers running unregisterCreditCardContinuation.
     */
    val dispatcher = Dispatchers.IO

    /**
     * Removes the card from the member's cards; a failed request is a failed Result.
     */
    suspend fun unregister(creditCard: CreditCard.Registered): Result<Unit> = runCatching {
        withContext(dispatcher) { unregisterCreditCardContinuation(creditCard.id.rawValue) }
    }
}
