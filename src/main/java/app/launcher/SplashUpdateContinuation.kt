/*
 * Refreshes the splash table, which getSplashImage later reads by favourite brand.
 */
package app.launcher

import jp.co.syvarel.model.api.Master

// スプラッシュマスタの更新（バージョンが保存済みと同じなら取得しない）
internal suspend fun SplashUpdateContinuation(usecase: LauncherUsecase, master: Master, savedMaster: Master?) {
    if (master.splashVersion == savedMaster?.splashVersion) return
    val splashes = usecase.splashRepository.masterDataApi.getSplashes()
    usecase.splashRepository.splashSource.insertAllSplashes(splashes.list)
    // Recorded after the insert, so an interrupted update is retried on the next launch.
    usecase.splashRepository.masterSource.setSplashVersion(splashes.version)
}
