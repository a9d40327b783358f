/*
 * Adds one coupon item to the basket through the view model's use case, then sets the given
 * LiveData to a success Resource, or logs the exception and sets an error Resource.
 */
package app.coupon2

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import app.state2.Resource
import app.coupon3.CouponItem

class AddBasketCoroutine internal constructor(
	val viewModel: CouponViewModel,
	val basket: CouponItem,
	val resultLiveData: MutableLiveData<Resource<Unit>>
) {
	suspend operator fun invoke(scope: CoroutineScope) {
		val result = kotlin.runCatching {
			viewModel.useCase.addToBasket(basket)
		}

		if (result.isSuccess) {
			resultLiveData.value = Resource.FACTORY.success(Unit)
		}

		result.exceptionOrNull()?.let {
			Logger.logger.log(it)

			resultLiveData.value = Resource.FACTORY.error(null, it)
		}
	}
}
