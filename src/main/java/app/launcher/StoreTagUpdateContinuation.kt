package app.launcher

import jp.co.syvarel.model.api.Master

// 店舗タグマスタの更新（バージョンが保存済みと同じなら取得しない）
internal suspend fun StoreTagUpdateContinuation(usecase: LauncherUsecase, master: Master, savedMaster: Master?) {
    if (master.storeTagVersion == savedMaster?.storeTagVersion) return
    val storeTags = usecase.splashRepository.userStore.getStoreTags()
    usecase.splashRepository.accountStore.insertStoreTags(storeTags.list)
    usecase.splashRepository.couponStore.setStoreTagVersion(storeTags.version)
}
