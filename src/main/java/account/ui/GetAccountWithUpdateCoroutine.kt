/*
 * Loads the account for AccountViewModel and then resolves its area. It uses the cached account if
 * there is one, and otherwise fetches it by accountCode. userResult and areaLiveResult are first
 * set to loading with their previous data, then to success or error. On error each one keeps the
 * data it held. Every LiveData write uses the value setter, so invoke must run on the main thread.
 */
package account.ui

import app.state2.Resource

class GetAccountWithUpdateCoroutine(
    private val viewModel: AccountViewModel,
    private val accountCode: String,
) {

    suspend operator fun invoke() {
        val userLiveData = viewModel.userResult
        runCatching {
            val areaLiveData = viewModel.areaLiveResult
            val currentArea = areaLiveData.value?.data
            areaLiveData.value = Resource.loading(currentArea)

            val currentUser = userLiveData.value?.data
            userLiveData.value = Resource.loading(currentUser)

            // Prefer the cached account; fetch and cache it only when none is cached
            val accountRepository = viewModel.accountUsecase.accountRepository
            val cachedUserbase = accountRepository.getAccountFromCacheAuth0()
            // A fetched account is written through both cache setters before it is used.
            val userbase = cachedUserbase ?: let {
                val freshUserbase = accountRepository.getAccountFromAuth0(accountCode)
                accountRepository.setAccountCache(freshUserbase)
                accountRepository.setAccountCacheForcibly(freshUserbase)
                freshUserbase
            }
            viewModel.accountUsecase.updateAccountCacheAuth0(userbase, true)

            val areaCode = userbase.area
            // An account with no area code gives success with null area data; areaResult changes
            // only when the cache returns an area.
            areaCode?.let { area ->
                val areaResponse = viewModel.accountUsecase.getAccountAreaFromCacheAuth0(area)
                areaResponse?.let { viewModel.areaResult.value = it }
                areaLiveData.value = Resource.success(areaResponse)
            } ?: run {
                areaLiveData.value = Resource.success(null)
            }
            userbase
        }.onSuccess { userbase ->
            userLiveData.value = Resource.success(userbase)
            // A null phoneSMS becomes an empty string.
            viewModel.requestId.value = userbase.phoneSMS ?: ""
        }.onFailure { e ->
            val currentUser = userLiveData.value?.data
            userLiveData.value = Resource.error(currentUser, e)
            val areaLiveData = viewModel.areaLiveResult
            areaLiveData.value = Resource.error(areaLiveData.value?.data, e)
        }
    }
}
