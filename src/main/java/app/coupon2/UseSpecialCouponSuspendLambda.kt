/*
 * Runs the use-coupon flow for the coupon held in the view model's events, reporting progress
 * through loadingStatus. It updates coupons through the use case and may post a toast event. On
 * success it launches a separate coroutine that reloads used coupons into storeList. On failure of
 * either the update or that reload, it refreshes the account and ignores errors from the refresh.
 */
package app.coupon2

import app.coupon3.updateCouponsCoroutine
import app.model.UsedCoupon
import app.state2.Resource
import androidx.lifecycle.viewModelScope
import jp.co.syvarel.model.api.CouponShowType
import kotlinx.coroutines.launch

class UseSpecialCouponSuspendLambda(
    private val viewModel: CouponViewModel
) {
    suspend operator fun invoke() {
        viewModel.loadingStatus.value = Resource.loading(null)
        val useCoupon = viewModel.events.value
        val useError = runCatching {
            updateCouponsCoroutine(
                viewModel.useCase,
                (useCoupon ?: throw IllegalStateException()).coupon
            )
            // Only the two AFTER_* show types post the coupon to toastEvents.
            if (useCoupon.coupon.showType == CouponShowType.AFTER_SHOW
                || useCoupon.coupon.showType == CouponShowType.AFTER_AND_APP_PAY
            ) {
                viewModel.toastEvents.value = useCoupon
            }
        }.exceptionOrNull()

        if (useError == null) {
            viewModel.loadingStatus.value = Resource.success(true)
            // launch returns at once, so invoke finishes before the used-coupon reload completes.
            viewModel.viewModelScope.launch {
                val loadingStatus = viewModel.storeList
                val usedCouponsResponse = runCatching { viewModel.useCase.getUsedCoupon() }
                val exception = usedCouponsResponse.exceptionOrNull()
                if (exception == null) {
                    loadingStatus.value =
                        Resource.success<List<UsedCoupon>>(usedCouponsResponse.getOrNull())
                } else {
                    // The previous list is kept as data, so a failed reload does not clear what is
                    // already shown.
                    val currentValue = loadingStatus.value
                    loadingStatus.value = Resource.error<List<UsedCoupon>>(
                        currentValue?.data,
                        exception
                    )
                    runCatching { viewModel.useCase.refreshAccount() }
                }
            }
        } else {
            runCatching { viewModel.useCase.refreshAccount() }
            viewModel.loadingStatus.value = Resource.error(null, useError)
        }
    }
}
