/*
 * Loads the brand's stores into couponDetailResult with the same loading, then success or error,
 * sequence.
 */
package app.coupon.brand

import app.state2.Resource

suspend fun requestStoreCoroutine(viewModel: BrandCouponViewModel) {
    // LDデータ編集
    val liveData = viewModel.couponDetailResult
    val value = liveData.value
    val data = value?.data
    liveData.value = Resource.loading(data)

    try {
        // 取扱店リクエスト（位置情報がない、または結果がない場合はソート条件で取得）
        val couponStore = viewModel.lastLocation?.let { location ->
            viewModel.usecase.requestStoreByLocation(viewModel.brandId, location)
        } ?: viewModel.usecase.requestStore(viewModel.sortKey, viewModel.selectedIndex)

        liveData.value = Resource.success(couponStore)
    } catch (e: Throwable) {
        liveData.value = Resource.error(liveData.value?.data, e)
    }
}
