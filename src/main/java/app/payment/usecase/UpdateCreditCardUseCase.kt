/*
 * Holds the card repository that the update continuation calls, plus a config source and an IO
 * dispatcher.
 */
package app.payment.usecase

import app.api2.ConfigSource
import infra.CreditCardPaymentRepository
import kotlinx.coroutines.Dispatchers

class UpdateCreditCardUseCase(
    private val constant: ConfigSource,
    val creditCardPaymentRepository: CreditCardPaymentRepository
) {
    val dispatcher = Dispatchers.IO
}
