/*
 * Holds coupon-selection state as separate state flows: UiState with the coupon list and chosen
 * coupon, a standalone selected-coupon flow, and a nullable confirm flag. The class itself never
 * writes any of them. selectedCouponFlow follows only uiState's selectedCoupon, emitting on
 * change, and is unrelated to mutableSelectedCoupon, which starts null.
 */
package jp.co.syvarel.payment.ui

import androidx.lifecycle.ViewModel
import jp.co.syvarel.payment.model.CouponItemData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class PaymentSelectCouponViewModel : ViewModel() {

    data class UiState (
        val coupons: List<CouponItemData> ?= null,
        val selectedCoupon: CouponItemData ?= null,
    )

    internal val mutableUiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    val selectedCouponFlow = uiState.map { it.selectedCoupon }.distinctUntilChanged()
    private val mutableSelectedCoupon = MutableStateFlow<CouponItemData?>(null)
    val selectedCouponState = mutableSelectedCoupon.asStateFlow()

    /**
     * Whether the change button is enabled; null until the first selection.
     */
    internal val mutableConfirmEnabled = MutableStateFlow<Boolean?>(null)
    val confirmEnabled: StateFlow<Boolean?> = mutableConfirmEnabled.asStateFlow()
}
