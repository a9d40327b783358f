/*
 * Uses the selected coupon and reports progress through addBasketResult, first as loading and then
 * as error or success. On success it launches back() and then calls handleCouponSelected.
 */
package app.coupon.brand

import androidx.lifecycle.viewModelScope
import app.state2.Resource
import kotlinx.coroutines.launch

internal suspend fun BrandCouponViewModel.useSpecialCoupon() {
    val status = addBasketResult
    status.value = Resource.FACTORY.loading(Unit)
    try {
        // When no coupon is selected, an IllegalStateException is thrown, so the error path
        // records it like a failed request.
        selectedCoupon.value?.let { couponUsecase.useCoupon(it.coupon) } ?: throw IllegalStateException()
    } catch (e: Throwable) {
        status.value = Resource.FACTORY.error(null, e)
        // Failures inside handleAuthError are swallowed, so the error status stays set and the
        // function returns normally.
        runCatching { handleAuthError(e) }
        return
    }
    status.value = Resource.FACTORY.success(Unit)
    // back() is launched in viewModelScope without being awaited, so handleCouponSelected below
    // does not wait for it.
    viewModelScope.launch { back() }
    // Reads selectedCoupon again rather than reusing the value from the try block, and passes it
    // on as it is.
    val couponDpo = selectedCoupon.value
    handleCouponSelected(couponDpo)
}
