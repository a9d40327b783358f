/*
 * Finishes login with a token response and reports the attempt in loginStatus: loading, then
 * success(true) or the error.
 */
package app.login.ui

import androidx.lifecycle.viewModelScope
import app.state2.Resource
import app.message.setError
import jp.co.syvarel.model.api.TokenResponse
import kotlinx.coroutines.launch

fun LoginInputViewModel.login(response: TokenResponse) {
    viewModelScope.launch {
        loginStatus.value = Resource.loading(null)
        runCatching {
            // Any exception thrown here goes to onFailure instead of escaping the coroutine.
            usecase.setLoginCompleted(response)
        }.onSuccess {
            loginStatus.value = Resource.success(true)
        }.onFailure {
            Resource.setError(null, it, loginStatus)
        }
    }
}
