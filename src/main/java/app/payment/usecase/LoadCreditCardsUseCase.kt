/*
 * Loads the member's registered credit cards and converts them to the app's model. `invoke`
 * switches to the IO dispatcher and runs `LoadCreditCardsInvoke`, which calls
 * `repository.fetchCards()`. `load` maps each returned item to `CreditCard.Registered` inside
 * `runCatching`, so any exception becomes a failed Result.
 */
package app.payment.usecase

import infra.CreditCardPaymentRepository
import jp.co.syvarel.payment.model.CreditCard
import jp.co.syvarel.payment.model.CreditCardBrand
import jp.co.syvarel.payment.model.CreditCardId
import kotlinx.coroutines.Dispatchers
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter
import kotlinx.coroutines.withContext

class LoadCreditCardsUseCase(
    val repository: CreditCardPaymentRepository,
) {
    /**
     * `invoke` runs the repository fetch in this context, so the network call never runs on the
     * caller's thread.
     */
    val dispatcher = Dispatchers.IO

    /**
     * The member's registered cards, fetched on the IO dispatcher.
     */
    suspend operator fun invoke() = withContext(dispatcher) { LoadCreditCardsInvoke(this@LoadCreditCardsUseCase)() }

    /**
     * The registered cards as the app's model; a failed request is a failed Result.
     */
    suspend fun load(): Result<List<CreditCard.Registered>> = runCatching {
        // One item that fails to convert fails the whole list, because the exception escapes `map`
        // into `runCatching`.
        invoke().map { info ->
            CreditCard.Registered(
                id = CreditCardId(info.id),
                brand = CreditCardBrand.fromApiName(info.brand),
                maskedNumber = info.maskedNumber,
                expireDate = YearMonth.parse(info.expirationDate, DateTimeFormatter.ofPattern("MM/yy")),
                holderName = info.holderName
            )
        }
    }
}
