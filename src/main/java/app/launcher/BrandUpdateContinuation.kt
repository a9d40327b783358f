package app.launcher

import jp.co.syvarel.model.api.Master

// ブランドマスタの更新（バージョンが保存済みと同じなら取得しない）
internal suspend fun BrandUpdateContinuation(usecase: LauncherUsecase, master: Master, savedMaster: Master?) {
    if (master.brandVersion == savedMaster?.brandVersion) return
    val brands = usecase.splashRepository.userStore.getBrands()
    usecase.splashRepository.receiptStore.insertBrands(brands.list)
    usecase.splashRepository.couponStore.setBrandVersion(brands.version)
}
