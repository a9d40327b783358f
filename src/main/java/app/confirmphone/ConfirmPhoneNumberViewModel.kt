/*
 * Exposes the confirm-phone UI state as a read-only StateFlow whose flag is copied once, in init,
 * from the stored preference isDoNotDisplayNextTimeConfirmPhone.
 */
package app.confirmphone

import androidx.lifecycle.ViewModel
import app.api2.ConfigSource
import app.prefs.AccountStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ConfirmPhoneNumberViewModel(
    val apiConstant: ConfigSource,
    val accountPreference: AccountStore
) : ViewModel() {

    /**
     * Starts at DEFAULT and is replaced in init, before any collector can subscribe.
     */
    private val mutableState = MutableStateFlow(ConfirmPhoneNumberUIState.DEFAULT)

    val uiState : StateFlow<ConfirmPhoneNumberUIState> = mutableState
        .asStateFlow()

    init {
        mutableState.update { currentUiState ->
            currentUiState.copy(isNotDisplayNextTimeConfirmPhone = accountPreference.isDoNotDisplayNextTimeConfirmPhone)
        }
    }
}
