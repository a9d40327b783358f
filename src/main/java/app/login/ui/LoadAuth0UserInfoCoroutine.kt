package app.login.ui

import androidx.lifecycle.viewModelScope
import app.state2.Resource
import app.util.MessageBuilder
import kotlinx.coroutines.launch

fun LoginInputViewModel.loadAuth0UserInfo() {
    viewModelScope.launch {
        loginStatus.value = Resource.loading()
        runCatching {
            usecase.fetchAuth0UserInfo()
        }.onSuccess {
            // Success carries only true; the result of fetchAuth0UserInfo is not kept here.
            loginStatus.value = Resource.success(true)
        }.onFailure {
            MessageBuilder.setError(Resource, null, it, loginStatus)
        }
    }
}
