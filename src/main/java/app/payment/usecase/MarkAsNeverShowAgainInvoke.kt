/*
 * Records in paymentPreference that the manual should no longer show before scanning.
 */
package app.payment.usecase

class MarkAsNeverShowAgainInvoke internal constructor(private val useCase: MarkAsNeverShowAgainUseCase) {

    suspend operator fun invoke() {
        useCase.paymentPreference.markShouldNotShowManualBeforeScan()
    }
}
