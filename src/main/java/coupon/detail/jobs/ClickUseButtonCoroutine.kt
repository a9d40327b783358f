/*
 * Handles a use-button click by storing the coupon, running the one-time check or publishing it as
 * a payload, then reports success or error through storeLiveData.
 */
package coupon.detail.jobs

import androidx.lifecycle.MutableLiveData
import app.coupon5.Coupon
import jp.co.syvarel.coupon.ui.detail.CouponDetailViewModel
import jp.co.syvarel.model.api.CouponShowType
import logging.Logger
import app.state2.Resource
import util.storeKey

suspend fun CouponDetailViewModel.clickUseButtonCoroutine(
    coupon: Coupon,
    force: Boolean,
    storeLiveData: MutableLiveData<Resource<Unit>>
) {
    runCatching {
        repository.isLogin()
        // New, unusable or forced coupons take this branch; a forced new coupon skips the one-time
        // check.
        if (coupon.newFlag == true || !coupon.isUsable || force) {
            if (coupon.newFlag == true && !force) {
                checkUseOnetime(coupon)
            }
            else if (coupon.showType != CouponShowType.AFTER_SHOW && coupon.showType != CouponShowType.AFTER_AND_APP_PAY) {
                repository.storeCoupon(coupon)
            }
        }
        else {
            couponDetails.value.let {
                // Usable coupons go straight to the basket only when the store key matches the current details
                if (it.hasUnexpiredCode(coupon.storeKey)) {
                    repository.storeCoupon(coupon)
                }
                else {
                    // Otherwise the coupon is published to observers instead of being stored.
                    payloadResult.value = coupon
                }
            }
        }
    }.onSuccess {
        storeLiveData.value = Resource.success(Unit)
    }.onFailure {
        Logger.e(it)
        // Any exception from the steps above, including isLogin, ends here as an error resource.
        storeLiveData.value = Resource.error(null, it)
    }
}
