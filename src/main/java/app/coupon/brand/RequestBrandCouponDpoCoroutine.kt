/*
 * Loads the brand's coupon list into couponsResult through loading, then success or error. On
 * failure it also passes the error to handleAuthError.
 */
package app.coupon.brand

import app.state2.Resource

suspend fun requestBrandCouponDpoCoroutine(viewModel: BrandCouponViewModel) {
    // LDデータ編集
    val liveData = viewModel.couponsResult
    val value = liveData.value
    val data = value?.data
    liveData.value = Resource.loading(data)

    try {
        // ブランドのクーポンのリクエスト
        val ls = viewModel.usecase.requestBrandCoupons(viewModel.brandId)

        liveData.value = Resource.success(ls)
    } catch (e: Throwable) {
        liveData.value = Resource.error(liveData.value?.data, e)
        // The error state is published before handleAuthError runs. Anything that handler throws
        // is dropped, so it cannot escape this function.
        try {
            viewModel.handleAuthError(e)
        } catch (_: Throwable) {
        }
    }
}
