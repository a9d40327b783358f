/*
 * Fetches the account once on creation, in viewModelScope so the work stops when the view model is
 * cleared. Exposes the SMS flag and the point state.
 */
package app.main.handlers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.information.AccountUsecase
import kotlinx.coroutines.launch
import smile.point.ConfirmPhoneNumberSmsVisibilityUseCase

class MainViewModel(
    val usecase: AccountUsecase,
    confirmPhoneNumberSMSVisibilityUseCase: ConfirmPhoneNumberSmsVisibilityUseCase
) : ViewModel() {

    /**
     * Holds no value until the launched fetch ends. It is declared above init so it exists before
     * that coroutine writes to it.
     */
    val confirmSmsVisible = MutableLiveData<Boolean>()

    // Update account state.
    init {
        viewModelScope.launch {
            GetAccountCoroutine(this@MainViewModel).run()
        }
    }

    val accountState = confirmPhoneNumberSMSVisibilityUseCase.pointStateFlow
}
