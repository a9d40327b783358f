/*
 * Fetches the used-coupon list into brandsResult through loading, then success or error, keeping
 * the previous data in each state.
 */
package app.coupon.brand

import app.state2.Resource

suspend fun requestUsedCouponCoroutine(viewModel: BrandCouponViewModel) {
    // LDデータ編集
    val liveData = viewModel.brandsResult
    val value = liveData.value
    val data = value?.data
    liveData.value = Resource.loading(data)

    try {
        // 使用済みクーポンリストの取得
        val list = viewModel.usecase.requestUsedCoupons()
        liveData.value = Resource.success(list)
    } catch (e: Throwable) {
        liveData.value = Resource.error(liveData.value?.data, e)
        // After the error state is set, handleAuthError gets the failure, and any exception it
        // raises is discarded.
        try {
            viewModel.handleAuthError(e)
        } catch (_: Throwable) {
        }
    }
}
