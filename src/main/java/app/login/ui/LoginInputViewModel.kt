/*
 * Runs the login input screen. auth0Login hands the Auth0 token response and a social-account flag
 * to the login use case and reports progress through loginStatus. statusFlow exposes that status
 * as a Boolean. isSmilePointRedeemable decides from guest points and member type whether points
 * can be redeemed.
 */
package app.login.ui

import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.message.setError
import app.login.usecase.LoginUsecase
import smile.point.SmilePointUseCase
import app.prefs.AccountStore
import app.state2.Resource
import app.state2.Status
import jp.co.syvarel.model.api.Auth0TokenResponse
import jp.co.syvarel.model.api.Userbase
import kotlinx.coroutines.launch

class LoginInputViewModel(
    val usecase: LoginUsecase,
    private val smilePointUseCase: SmilePointUseCase,
    private val accountPreference: AccountStore,
) : ViewModel() {

    val loginStatus = MutableLiveData<Resource<Boolean>>()

    val userbase = MutableLiveData<Resource<Userbase>>()

    val accountStatus = MutableLiveData<Resource<Userbase>>()

    /**
     * This is LiveData despite its name, with no debounce. It is true only while loginStatus holds
     * a LOADING resource.
     */
    val statusFlow = loginStatus.map(LoginStatusMapper()::apply)

    fun auth0Login(
        userInfo: Auth0TokenResponse,
        loggedSocialAccount: Boolean,
    ) {
        viewModelScope.launch {
            loginStatus.value = Resource.success(null)
            // A thrown exception becomes a failure passed to setError with loginStatus, so errors
            // arrive through the same LiveData the screen observes.
            runCatching {
                usecase.setAuth0LoginCompleted(userInfo, false, loggedSocialAccount)
            }.fold(
                onSuccess = { loginStatus.value = Resource.loading(true) },
                onFailure = { Resource.setError(null, it, loginStatus) },
            )
        }
    }

    private class LoginStatusMapper : Function<Resource<Boolean>, Boolean> {
        /**
         * Every status other than LOADING maps to false.
         */
        override fun apply(value: Resource<Boolean>): Boolean =
            when (value.status) {
                Status.LOADING -> true
                else -> false
            }
    }

    /**
     * Points are read through smilePointUseCase's store and member type through this class's
     * store. For example, 0 points gives false whatever the flag, while 10 points with
     * userTypeMember false gives true.
     */
    fun isSmilePointRedeemable(): Boolean {
        return smilePointUseCase.accountPreference.totalGuestSyvarelPoint > 0 &&
            !accountPreference.userTypeMember
    }
}
