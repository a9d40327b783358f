/*
 * Launches the usecase's expired-login cleanup in the view model's scope.
 */
package app.login.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun LoginViewModel.clearWhenLoginExpired() {
    viewModelScope.launch {
        usecase.clearWhenLoginExpired()
    }
}
