/*
 * Refreshes the stored service menus while the launch is being prepared, fetching them only when
 * their version has moved.
 */
package app.launcher

import jp.co.syvarel.model.api.Master

// サービスメニューマスタの更新（バージョンが保存済みと同じなら取得しない）
internal suspend fun ServiceMenuUpdateContinuation(usecase: LauncherUsecase, master: Master, savedMaster: Master?) {
    if (master.serviceMenuVersion == savedMaster?.serviceMenuVersion) return
    val serviceMenus = usecase.splashRepository.masterDataApi.getServiceMenus()
    usecase.splashRepository.serviceMenuSource.insertServiceMenus(serviceMenus.list)
    // Written last, so the stored version never runs ahead of the stored menus.
    usecase.splashRepository.masterSource.setServiceMenuVersion(serviceMenus.version)
}
