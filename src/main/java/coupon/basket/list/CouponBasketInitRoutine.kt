package coupon.basket.list

import androidx.lifecycle.MutableLiveData
import app.message.setError
import app.state2.Resource

// メソッドinitの処理まとめ
suspend fun CouponBasketViewModel.CouponBasketInitRoutine(
    resultLiveData: MutableLiveData<Resource<Unit>>
) {
    // These steps run in order; the first one that throws skips the rest, so brands keep their
    // previous value.
    runCatching {
        useCase.syncBasketCoupons()
        useCase.clearExpiredCoupons()
        useCase.requestCouponResult()
        useCase.requestCouponOnetimeList()
        // 残りの処理
        useCase.brandRepository.fetchBrands()?.let { brands.value = it }
    }.onSuccess {
        resultLiveData.value = Resource.loading(Unit)
    }.onFailure {
        Resource.setError(null, it, resultLiveData)
        hq.a_2.a.c(it)
    }
}
