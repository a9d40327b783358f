package app.launcher

import org.threeten.bp.LocalDateTime

// ブランドごとの店舗マスタの更新: PrepareLambda calls it only for brands whose store version changed.
internal suspend fun StoreUpdateContinuation(usecase: LauncherUsecase, storeId: String, version: LocalDateTime) {
    val stores = usecase.splashRepository.masterDataApi.getStores(storeId)
    usecase.splashRepository.storeSource.insertStores(storeId, stores.list)
    usecase.splashRepository.masterSource.upsertStoreVersion(storeId, version)
}
