package jp.co.syvarel.payment.ui

import kotlinx.coroutines.flow.update

/**
 * Loads the order for [orderId] and publishes it as the order state. On failure the error is
 * published as an [PaymentDetailViewModel.OrderState.OrderFailedState] instead.
 *
 * @see [PaymentDetailViewModel]
 */
internal suspend fun PaymentDetailViewModel.loadOrder() {
    // runCatching catches every Throwable from the use case, so any failure becomes
    // OrderFailedState rather than propagating to the caller.
    val result = runCatching {
        loadOrderUseCase.execute(orderId.rawValue)
    }
    // A successful load first clears the use-point selection. A missing 3DS flag is treated as
    // enabled.
    val state = result.fold(onSuccess = { order ->
        clearUsePointSelection()

        PaymentDetailViewModel.OrderState.OrderLoadedState(
            brand = order.brand,
            brandImage = order.brand?.image,
            shopName = order.order.branchName,
            totalAmount = order.order.amount,
            is3DSEnabled = order.order.is3DSEnabled ?: true,
        )
    }, onFailure = { throwable ->
        PaymentDetailViewModel.OrderState.OrderFailedState(throwable)
    })

    // Only orderState is replaced; the other fields of the view state are kept.
    mutableViewState.update { it.copy(orderState = state) }
}
