/*
 * Saves the favorites currently marked in the loaded list, posts the save's progress and result to
 * favoriteUpdateResult, and then reports the change from the baseline to analytics whether or not
 * the save succeeded.
 */
package app.brand

import analytics.BrandSelectEvent
import app.state2.Resource
import com.salesforce.marketingcloud.MarketingCloudSdk
import infra.AccountRepository.Companion.getAccountFromCache
import jp.co.syvarel.model.exception.ApiException
import marketing.SdkReadyListener

suspend fun BrandSelectViewModel.requestUpdateBrandFavorite()  {
    val brandData = brandListLiveData.value?.data ?: return

    // This local list shadows the view model's selectedBrandIds, which below is reached as
    // this.selectedBrandIds and holds the baseline.
    val selectedBrandIds = brandData
        .filter { it.favorite }.map { it.brandId }

    val dpoString = selectedBrandIds.joinToString(",")
    MarketingCloudSdk.requestSdk(SdkReadyListener(dpoString, 3))

    favoriteUpdateResult.value = Resource.loading(null)

    runCatching {
        useCase.updateBrandDpoList(selectedBrandIds)
    }.onSuccess {
        favoriteUpdateResult.value = Resource.success(true)
    }.onFailure { e ->
        // 401 のときの処理で起きた失敗は無視する
        runCatching {
            if (e is ApiException && e.code == 401) {
                getAccountFromCache(useCase.accountRepository)
            }
        }
        favoriteUpdateResult.value = Resource.error(null, e)
    }

    // 画面表示時からの追加・削除分を送信
    val addedBrandIdList = selectedBrandIds.filterNot { it in this.selectedBrandIds }
    val deletedBrandIdList = this.selectedBrandIds.filterNot { it in selectedBrandIds }
    analytics.setConfig(
        BrandSelectEvent.NextClick(
            addedBrandIdList,
            deletedBrandIdList
        )
    )

    // A repeat call without reloading reports changes since this call.
    this.selectedBrandIds = selectedBrandIds
}
