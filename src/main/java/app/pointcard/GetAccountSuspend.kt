/*
 * Loads the account into accountState: first loading with the previous data kept, then success
 * with the account, or error with the previous data and the exception.
 */
package app.pointcard

import app.state2.Resource

class GetAccountSuspend(private val viewModel: PointCardViewModel) {
    suspend fun run() {
        viewModel.accountState.apply {
            value = Resource.loading(value?.data)
            try {
                val account = viewModel.useCase.accountRepository.getAccount()
                value = Resource.success(account)
            } catch (e: Throwable) {
                value = Resource.error(value?.data, e)
            }
        }
    }
}
