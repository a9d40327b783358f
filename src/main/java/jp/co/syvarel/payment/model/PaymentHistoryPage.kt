/*
 * Pairs payment histories with Brand entries keyed by BrandName.
 */
package jp.co.syvarel.payment.model

import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.mobilepayment.PaymentHistories

data class PaymentHistoryPage(val data: PaymentHistories, val brands: Map<BrandName, Brand>)
