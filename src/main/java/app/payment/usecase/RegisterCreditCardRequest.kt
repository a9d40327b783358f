/*
 * Registers a credit card by tokenizing it with the configured MDK token API key and handing the
 * token to the card payment repository.
 */
package app.payment.usecase

import jp.co.syvarel.model.api.veritrans4g.mdk.CreditCard

internal class RegisterCreditCardRequest(
    private val useCase: CreditCardTokenUseCase,
    private val card: CreditCard
) {
    suspend operator fun invoke() {
        // Fails with IllegalArgumentException before any repository call when the key is empty.
        require(useCase.constant.mdkTokenApiKey.isNotEmpty()) { "Token of API key must not be empty." }
        // The card is tokenized together with the MDK token API key.
        val token = useCase.creditCardTokenRepository.tokenize(card.copy(apiKey = useCase.constant.mdkTokenApiKey)).token
        // A null or empty token stops here, so register is never called without one.
        if (token.isNullOrEmpty()) throw RuntimeException("VeriTrans 4G MDK Token is empty unexpectedly.")
        useCase.creditCardPaymentRepository.register(token)
    }
}
