/*
 * Runs the point inquiry and posts either its result or the failure, with null data, to the
 * platinum button event; exceptions never reach the caller.
 */
package app.home.smilepoint

import app.state2.Resource
import infra.AccountRepository

class InquiryCoroutine(private val viewModel: HomeViewModel) {

    suspend fun invoke() {
        kotlin.runCatching {
            viewModel.homeUsecase.tPointRepository.inquire()
        }.onSuccess {
            val inquiry = it
            viewModel.platinumButtonEvent.value = Resource.success(inquiry)
        }.onFailure {
            val error = it
            viewModel.platinumButtonEvent.value = Resource.error(null, error)
        }.onFailure {
            // After a failed inquiry the account is fetched again; its result is not used.
            kotlin.runCatching {
                // Any exception from this cache read is dropped by the enclosing runCatching.
                AccountRepository.getAccountFromCache(viewModel.homeUsecase.accountRepository)
            }
        }
    }
}
