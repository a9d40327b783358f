package app.payment.usecase

import app.api2.ConfigSource
import infra.CreditCardPaymentRepository
import infra.CreditCardTokenRepository
import jp.co.syvarel.model.api.veritrans4g.mdk.CreditCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreditCardTokenUseCase(
    internal val constant: ConfigSource,
    internal val creditCardTokenRepository: CreditCardTokenRepository,
    internal val creditCardPaymentRepository: CreditCardPaymentRepository,
) {
    /**
     * IO dispatcher exposed so callers can run this use case's repository calls on it.
     */
    val dispatcher = Dispatchers.IO

    /**
     * Tokenizes the card with the card-token server, then registers the token as a card of the
     * member. Errors of either request reach the caller.
     */
    suspend operator fun invoke(card: CreditCard) = withContext(dispatcher) {
        RegisterCreditCardRequest(this@CreditCardTokenUseCase, card)()
    }
}
