package app.login.ui

import androidx.lifecycle.viewModelScope
import app.state2.Resource
import app.message.setError
import kotlinx.coroutines.launch

fun LoginInputViewModel.getAccount() {
    viewModelScope.launch {
        // Observers of accountStatus see loading until fetchAccount settles (the login screen routes
        // on every userbase value); any exception is reported into userbase, whose message it logs.
        accountStatus.value = Resource.loading(null)
        runCatching {
            usecase.repository.fetchAccount()
        }.onSuccess { userbase ->
            this@getAccount.userbase.value = Resource.success(userbase)
            accountStatus.value = Resource.success(null)
        }.onFailure {
            Resource.setError(null, it, userbase)
            Resource.setError(null, it, accountStatus)
        }
    }
}
