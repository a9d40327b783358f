package app.payment.usecase

import app.api2.ConfigSource
import infra.CreditCardPaymentRepository
import infra.CreditCardTokenRepository
import kotlinx.coroutines.Dispatchers

class CreditCardTokenUseCase(
    private val constant: ConfigSource,
    private val creditCardTokenRepository: CreditCardTokenRepository,
    private val creditCardPaymentRepository: CreditCardPaymentRepository,
) {
    /**
     * IO dispatcher exposed so callers can run this use case's repository calls on it.
     */
    val dispatcher = Dispatchers.IO
}
