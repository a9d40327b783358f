/*
 * Returns the value of getShouldNotShowManualBeforeScan2, read through the given use case.
 */
package app.payment.usecase

class CheckNeverShowAgainCoroutine(
    private val useCase: CheckIfMarkedAsNeverShowAgainUseCase
) {

    suspend operator fun invoke(): Boolean =
        useCase.preference.getShouldNotShowManualBeforeScan2()

}
