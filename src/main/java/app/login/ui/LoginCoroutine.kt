package app.login.ui

import androidx.lifecycle.viewModelScope
import app.state2.Resource
import app.util.MessageBuilder
import jp.co.syvarel.model.api.TokenResponse
import kotlinx.coroutines.launch

fun LoginInputViewModel.login(response: TokenResponse) {
    viewModelScope.launch {
        loginStatus.value = Resource.loading()
        runCatching {
            usecase.signIn(response)
        }.onSuccess {
            loginStatus.value = Resource.success(true)
        }.onFailure {
            // Any exception thrown by signIn is caught and reported into loginStatus through
            // MessageBuilder.
            MessageBuilder.setError(Resource, null, it, loginStatus)
        }
    }
}
