/*
 * Loads user info through the usecase and reports the attempt in loginStatus: loading first, then
 * success(true), or the thrown error passed to setError.
 */
package app.login.ui

import androidx.lifecycle.viewModelScope
import app.state2.Resource
import app.message.setError
import kotlinx.coroutines.launch

fun LoginInputViewModel.loadAuth0UserInfo() {
    viewModelScope.launch {
        loginStatus.value = Resource.loading(null)
        runCatching {
            usecase.loadAuth0UserInfo()
        }.onSuccess {
            loginStatus.value = Resource.success(true)
        }.onFailure {
            Resource.setError(null, it, loginStatus)
        }
    }
}
