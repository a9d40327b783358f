package app.payment.usecase

import infra.CreditCardPaymentRepository
import kotlinx.coroutines.Dispatchers

class LoadCreditCardsUseCase(
    val repository: CreditCardPaymentRepository,
) {
    /**
     * Dispatchers.IO is the coroutine pool meant for blocking network or disk work.
     */
    val dispatcher = Dispatchers.IO
}
