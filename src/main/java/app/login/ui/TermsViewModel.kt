/*
 * Holds terms-screen state and combines loginStatus and integratedIdFlag into buttonEnabled, which
 * is true while login is loading or the flag is set. Both sources run the same calculation, so a
 * change to either one refreshes the result.
 */
package app.login.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.login.usecase.AccountInitializer
import app.prefs.LoginSession
import app.state2.Resource
import app.state2.Status
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class TermsViewModel @Inject constructor(
    termsUsecase: AccountInitializer,
    val session: LoginSession
) : ViewModel() {
    val termsCheckedMutable = MutableLiveData<Boolean>()
    val termsChecked: LiveData<Boolean> = termsCheckedMutable
    val loginStatus = MutableLiveData<Resource<Boolean>>()
    val integratedIdUpdate = MutableLiveData<Boolean>()
    val integratedIdFlag: LiveData<Boolean> = integratedIdUpdate

    /**
     * A null loginStatus counts as not loading and a null flag as false, so the value stays false
     * until one of them is true; for example, loading with the flag false gives true.
     */
    private val buttonEnabledMediator = MediatorLiveData<Boolean>().apply {
        addSource(loginStatus) {
            val dataValue = loginStatus.value?.status == Status.LOADING
            val terms = integratedIdFlag.value ?: false
            this.value = dataValue || terms
        }
        addSource(integratedIdFlag) {
            val dataValue = loginStatus.value?.status == Status.LOADING
            val terms = integratedIdFlag.value ?: false
            this.value = dataValue || terms
        }
    }
    /**
     * Drops the repeated equal values that occur when one source changes without changing the
     * result.
     */
    val buttonEnabled: LiveData<Boolean> = buttonEnabledMediator.distinctUntilChanged()

    fun clearIntegratedIdUpdate() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, where setting value directly is allowed.
            integratedIdUpdate.value = false
        }
    }
}
