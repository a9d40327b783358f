/*
 * Pairs an order with its brand, which may be absent.
 */
package jp.co.syvarel.payment.model

import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.mobilepayment.Order

data class BrandedOrder(
        val brand: Brand?,
        val order: Order
)
