/*
 * Refreshes the stored brand table while the launch is being prepared.
 */
package app.launcher

import jp.co.syvarel.model.api.Master

// ブランドマスタの更新（バージョンが保存済みと同じなら取得しない）
internal suspend fun BrandUpdateContinuation(usecase: LauncherUsecase, master: Master, savedMaster: Master?) {
    // With no saved master, this check passes only when the new version is itself null, so a first
    // launch fetches.
    if (master.brandVersion == savedMaster?.brandVersion) return
    val brands = usecase.splashRepository.masterDataApi.getBrands()
    usecase.splashRepository.brandDataSource.insertBrands(brands.list)
    usecase.splashRepository.masterSource.setBrandVersion(brands.version)
}
