/*
 * View model for login, whose state is set by extension functions; isLoading turns loadingState
 * into a busy flag.
 */
package app.login.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.login.usecase.LoginUsecase
import app.state2.Resource
import app.state2.Status
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LoginViewModel @Inject constructor(
    val usecase: LoginUsecase,
    val loginUseCase: LoginUsecase,
) : ViewModel() {
    /**
     * Read by startGuest to decide whether the guest setup steps run; it starts as false.
     */
    var guestEnabled = false
    val loadingState = MutableLiveData<Resource<Boolean>>()
    /**
     * This is true only for LOADING, and repeated equal values are dropped, so two loading states
     * in a row emit once.
     */
    val isLoading: LiveData<Boolean> = loadingState.map {
        it.status == Status.LOADING
    }.distinctUntilChanged()
}
