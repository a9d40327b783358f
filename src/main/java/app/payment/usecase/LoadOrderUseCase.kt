package app.payment.usecase

import infra.BrandRepository
import infra.MobilePaymentRepository
import jp.co.syvarel.payment.model.BrandedOrder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 注文を取得し、注文のブランドを添えて返す
 */
class LoadOrderUseCase(
    private val mobilePaymentRepository: MobilePaymentRepository,
    private val brandRepository: BrandRepository,
) {
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Errors of the order request are not caught here. The brand is the one whose code is the
     * order's brandType, or null when no brand has that code.
     */
    suspend fun execute(orderId: String): BrandedOrder = withContext(dispatcher) {
        val order = mobilePaymentRepository.order(orderId)
        val brand = brandRepository.loadBrands().find { it.code == order.brandType }
        BrandedOrder(brand, order)
    }
}
