/*
 * Refreshes the stored area table while the launch is being prepared.
 */
package app.launcher

import jp.co.syvarel.model.api.Master

// エリアマスタの更新（バージョンが保存済みと同じなら取得しない）
internal suspend fun AreaUpdateContinuation(usecase: LauncherUsecase, master: Master, savedMaster: Master?) {
    if (master.areaVersion == savedMaster?.areaVersion) return
    val areas = usecase.splashRepository.masterDataApi.getAreas()
    usecase.splashRepository.areaRepository.insertAreas(areas.list)
    // Saved only after the insert returns, so a failed fetch or insert leaves the old version and
    // the next launch tries again.
    usecase.splashRepository.masterSource.setAreaVersion(areas.version)
}
