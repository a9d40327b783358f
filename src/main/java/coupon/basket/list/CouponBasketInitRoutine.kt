/*
 * Runs the coupon basket start-up steps through the use case and reports the overall outcome as a
 * Resource<Unit>.
 */
package coupon.basket.list

import androidx.lifecycle.MutableLiveData
import app.state2.Resource
import timber.log.Timber

// メソッドinitの処理まとめ
suspend fun CouponBasketViewModel.CouponBasketInitRoutine(
    resultLiveData: MutableLiveData<Resource<Unit>>
) {
    // The steps run strictly in order, and the first exception skips the rest, including the brand
    // load. A null brand list leaves brands unchanged.
    runCatching {
        useCase.syncBasketCoupons()
        useCase.clearExpiredCoupons()
        useCase.requestCouponResult()
        useCase.requestCouponOnetimeList()
        // 残りの処理
        useCase.brandRepository.loadBrands()?.let { brands.value = it }
    }.onSuccess {
        resultLiveData.value = Resource.success(Unit)
    }.onFailure {
        // The error resource carries the throwable, which is also logged.
        resultLiveData.value = Resource.error(null, it)
        Timber.e(it)
    }
}
