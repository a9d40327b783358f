/*
 * Refreshes the coupon categories while the launch is being prepared, replacing the stored list
 * and then its version.
 */
package app.launcher

import jp.co.syvarel.model.api.Master

// クーポンカテゴリマスタの更新（バージョンが保存済みと同じなら取得しない）
internal suspend fun CouponCategoryUpdateContinuation(usecase: LauncherUsecase, master: Master, savedMaster: Master?) {
    if (master.couponCategoryVersion == savedMaster?.couponCategoryVersion) return
    val couponCategories = usecase.splashRepository.masterDataApi.getCouponCategories()
    usecase.splashRepository.couponCategoryRepository.insert(couponCategories.list)
    // The saved version is the one the categories response carries, not the one in master.
    usecase.splashRepository.masterSource.setCouponCategoryVersion(couponCategories.version)
}
