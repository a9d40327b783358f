/*
 * Refreshes the one-time coupons and looks up the clicked entry by its title. It then posts a
 * toast event, adds the coupon to the basket, or posts a plain event, and the result LiveData gets
 * success or a logged error.
 */
package app.coupon2

import androidx.lifecycle.MutableLiveData
import couponlist.CouponCategory2
import jp.co.syvarel.model.api.CouponShowType
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import app.state2.Resource
import kotlin.coroutines.cancellation.CancellationException

class ClickSpecialCoroutine(
	private val viewModelRef: CouponViewModel,
	private val entry: CouponCategory2,
	private val forceShow: Boolean,
	private val resultLiveData: MutableLiveData<Resource<Unit>>
) {
	suspend operator fun invoke(scope: CoroutineScope) {
		val result = kotlin.runCatching {
			val coupon = entry
			val viewModel = viewModelRef

			viewModel.useCase.couponOnetimeRepository.refresh()
			val onetime = viewModel.useCase.couponOnetimeRepository.dataSource.getOnetimeById(coupon.title)

			// Taken when a one-time record exists for the title, or when forceShow is set for an
			// unavailable but usable coupon; otherwise only events is updated.
			if ((!coupon.isAvailable && coupon.coupon.isUsable && forceShow) || onetime != null) {
				if (coupon.coupon.showType == CouponShowType.AFTER_SHOW || coupon.coupon.showType == CouponShowType.AFTER_AND_APP_PAY) {
					viewModel.toastEvents.value = coupon
				}
				else {
					viewModel.useCase.addToBasket(coupon.coupon)
				}
			}
			else {
				viewModel.events.value = coupon
			}
		}

		if (result.isSuccess) {
			resultLiveData.value = Resource.FACTORY.success(Unit)
		}

		result.exceptionOrNull()?.let {
			// Rethrown so that cancellation stops the coroutine instead of being reported as an
			// error.
			if (it is CancellationException) throw it
			Logger.logger.log(it)

			resultLiveData.value = Resource.FACTORY.error(null, it)
		}
	}
}
