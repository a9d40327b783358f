/*
 * Runs the repository's card fetch for the use case it is given.
 */
package app.payment.usecase

internal class LoadCreditCardsInvoke(
    private val useCase: LoadCreditCardsUseCase,
) {
    suspend operator fun invoke() = useCase.repository.fetchCards()
}
