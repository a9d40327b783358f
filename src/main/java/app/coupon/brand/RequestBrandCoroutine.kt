/*
 * Drives brandResult through a loading state, then a success or error state, for the view model's
 * brandId.
 */
package app.coupon.brand

import app.state2.Resource

/**
 * Requests brand information and updates the brand result LiveData.
 */
suspend fun requestBrandCoroutine(viewModel: BrandCouponViewModel) {
    // LDデータ編集
    val liveData = viewModel.brandResult
    val value = liveData.value
    val data = value?.data
    // Loading carries the previous data, so existing content stays available while the request
    // runs.
    liveData.value = Resource.loading(data)

    try {
        // ブランド詳細リクエスト
        val brand = viewModel.usecase.requestBrand(viewModel.brandId)
        liveData.value = Resource.success(brand)
    } catch (e: Throwable) {
        // On failure the last data is kept together with the error.
        liveData.value = Resource.error(liveData.value?.data, e)
    }
}
