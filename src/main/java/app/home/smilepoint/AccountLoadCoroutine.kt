/*
 * Loads the account into the view model's userbase LiveData as a Resource, keeping the previous
 * data through loading and error. It then sets the smile point repository's user identity. On
 * success it also confirms the SMS phone number when logged in and starts the smile point
 * schedule.
 */
package app.home.smilepoint

import app.state2.Resource
import jp.co.syvarel.model.api.MemberType
import member.identity.Identity

class AccountLoadCoroutine(private val viewModel: HomeViewModel) {

    suspend fun invoke() {
        val userbaseLiveData = viewModel.userbaseLiveData
        val userbaseResult = kotlin.runCatching {
            // Loading is posted inside runCatching, so a failure here is handled like a failed
            // fetch.
            userbaseLiveData.value = Resource.loading(userbaseLiveData.value?.data)
            viewModel.homeUsecase.accountRepository.getAccount()
        }
        userbaseResult.getOrNull()?.run {
            userbaseLiveData.value = Resource.success(this)
            if (viewModel.accountPreference.isLoggedIn) {
                viewModel.confirmPhoneNumberSmsUseCase.invoke((this).phoneSMS,(this).loginId)
                viewModel.selectedBrandIdState.value = (this).phoneSMS ?: ""
            }

            val identity = when (memberType) {
                // A null or empty loginId falls back, so loginId "" gives
                // Identity.Member("member").
                MemberType.MEMBER -> Identity.Member((this).loginId.let { if (it.isNullOrEmpty()) "member" else it })

                else -> Identity.Guest((this).userId ?: "guest")
            }

            viewModel.smilePointUseCase.repository.userTypeState.value = identity

            viewModel.startSmilePointSchedule()
        }
        userbaseResult.exceptionOrNull()?.run {
            val error = this
            userbaseLiveData.value = Resource.error(userbaseLiveData.value?.data, error)

            // On failure, the identity comes from the repository session's login state instead.
            viewModel.smilePointUseCase.repository.userTypeState.value = if(viewModel.smilePointUseCase.repository.session.isLoggedIn) {
                Identity.Member("member")
            } else {
                Identity.Guest("guest")
            }
        }
    }
}
