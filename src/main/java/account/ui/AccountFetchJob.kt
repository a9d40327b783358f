/*
 * Loads the account through the view model's use case and publishes each stage to userbaseResult
 * as a Resource: first loading, then success or error.
 */
package account.ui

import app.state2.Resource

/**
会員情報の取得バックグラウンドジョブ
 */
class AccountFetchJob(
    owner: UnsubscribeViewModel
) {

    val userLiveData =
        owner.userbaseResult

    private val useCase =
        owner.useCase

    suspend fun fetch() {
        // Any exception in this block becomes an error Resource. Both loading and error keep the
        // last known data, so the screen can go on showing it.
        runCatching {
            userLiveData.setValue(
                Resource.loading(userLiveData.value?.data)
            )
            useCase.accountRepository.getAccount()
        }.onSuccess {
            userLiveData.setValue(
                Resource.success(it)
            )
        }.onFailure {
            userLiveData.setValue(
                Resource.error(
                    userLiveData.value?.data,
                    it
                )
            )
        }
    }
}
