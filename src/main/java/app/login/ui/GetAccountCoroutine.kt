package app.login.ui

import androidx.lifecycle.viewModelScope
import app.state2.Resource
import app.util.MessageBuilder
import kotlinx.coroutines.launch

fun LoginInputViewModel.getAccount() {
    viewModelScope.launch {
        // Observers see loading until fetchAccount settles; any exception is reported into
        // accountStatus through MessageBuilder.
        accountStatus.value = Resource.loading()
        runCatching {
            usecase.repository.fetchAccount()
        }.onSuccess { userbase ->
            accountStatus.value = Resource.success(userbase)
        }.onFailure {
            MessageBuilder.setError(Resource, null, it, accountStatus)
        }
    }
}
