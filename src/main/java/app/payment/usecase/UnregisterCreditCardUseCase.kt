package app.payment.usecase

import infra.CreditCardPaymentRepository
import kotlinx.coroutines.Dispatchers

class UnregisterCreditCardUseCase(
    val repository: CreditCardPaymentRepository
) {
    /**
     * IO dispatcher exposed for callers running unregisterCreditCardContinuation.
     */
    val dispatcher = Dispatchers.IO
}
