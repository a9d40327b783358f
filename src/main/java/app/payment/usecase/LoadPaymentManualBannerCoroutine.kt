/*
 * Fetches the payment banner from the manual repository's master API.
 */
package app.payment.usecase

suspend fun loadPaymentManualBanner(
    useCase: PaymentManualUseCase,
) = useCase.manualRepository.masterApi.getPaymentBanner()
