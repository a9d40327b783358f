/*
 * Refreshes the store tags while the launch is being prepared.
 */
package app.launcher

import jp.co.syvarel.model.api.Master

// 店舗タグマスタの更新（バージョンが保存済みと同じなら取得しない）
internal suspend fun StoreTagUpdateContinuation(usecase: LauncherUsecase, master: Master, savedMaster: Master?) {
    // A null saved master fetches unless storeTagVersion is itself null.
    if (master.storeTagVersion == savedMaster?.storeTagVersion) return
    val storeTags = usecase.splashRepository.masterDataApi.getStoreTags()
    usecase.splashRepository.storeSource.insertStoreTags(storeTags.list)
    usecase.splashRepository.masterSource.setStoreTagVersion(storeTags.version)
}
