/*
 * Loads one receipt's detail for the histories screen and moves
 * PaymentHistoriesViewModel.ViewState through the view model's mutableState. It sets Loading
 * first, then calls loadReceiptUseCase with the receipt keys and maps each callback to a state. On
 * success, the response is combined with the constructor arguments, including merchantName, into a
 * ReceiptDetail. When the call returns, the screen goes back to the history list.
 */
package jp.co.syvarel.payment.ui.histories

import jp.co.syvarel.payment.ui.model.ReceiptDetail

internal class LoadReceiptCoroutine(
    private val viewModel: PaymentHistoriesViewModel,
    private val historyId: String,
    private val receiptNumber: String?,
    private val transactionId: String,
    private val pageNumber: Int?,
    private val pageSize: Int?,
    private val cardLast4: String,
    private val merchantName: String,
) {

    suspend operator fun invoke() {
        viewModel.mutableState.value = PaymentHistoriesViewModel.ViewState.Loading
        // The use case switches to its own dispatcher; merchantName is only needed for the loaded detail.
        viewModel.loadReceiptUseCase(
            historyId = historyId,
            receiptNumber = receiptNumber,
            transactionId = transactionId,
            pageNumber = pageNumber,
            pageSize = pageSize,
            cardLast4 = cardLast4,
            onSuccess = { receiptDetailResponse ->
                val receiptDetail =
                    ReceiptDetail(
                        logo = receiptDetailResponse.logo,
                        receipts =
                            receiptDetailResponse.receipts.map { receipt ->
                                ReceiptDetail.Receipts(
                                    contents = receipt.contents,
                                )
                            },
                        historyId,
                        receiptNumber,
                        transactionId,
                        pageNumber,
                        pageSize,
                        cardLast4,
                        merchantName,
                    )
                viewModel.mutableState.value =
                    PaymentHistoriesViewModel.ViewState.ReceiptLoaded(
                        receiptDetail,
                    )
            },
            onError = {
                viewModel.mutableState.value =
                    PaymentHistoriesViewModel.ViewState.ReceiptLoadingFailed(
                        it,
                    )
            },
            onReset = {
                viewModel.mutableState.value = PaymentHistoriesViewModel.ViewState.ReceiptLoading
            },
            onUnavailable = {
                viewModel.mutableState.value = PaymentHistoriesViewModel.ViewState.Empty
            },
        )
        // Once the use case returns, this list state replaces any ReceiptLoaded, failure or Empty
        // state a callback set during the call. A null histories becomes Loaded(emptyList()), not
        // Empty.
        viewModel.mutableState.value = PaymentHistoriesViewModel.ViewState.Loaded(viewModel.histories ?: emptyList())
    }
}
