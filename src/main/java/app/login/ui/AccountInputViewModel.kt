/*
 * Runs the account-input login: auth0Login first deletes basket coupons, then passes the Auth0
 * response to the login use case and writes progress into state. stateFlow turns those Resource
 * values into a debounced Boolean for the UI.
 */
package app.login.ui

import androidx.lifecycle.map
import app.message.setError
import app.login.usecase.LoginUsecase
import app.state2.Resource
import app.state2.Status
import jp.co.syvarel.model.api.Auth0TokenResponse
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.arch.core.util.Function

class AccountInputViewModel(private val usecase: LoginUsecase) : ViewModel() {

    val state = MutableLiveData<Resource<Boolean>>()

    /**
     * A value reaches collectors only after 500 ms without a newer one. For example, success then
     * loading 200 ms apart emits only true. The flow starts false and is collected upstream only
     * while subscribed.
     */
    val stateFlow: StateFlow<Boolean> = state.map(AccountStatusMapper()::apply)
        .asFlow()
        .debounce(timeoutMillis = 500)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = false,
        )

    private class AccountStatusMapper : Function<Resource<Boolean>, Boolean> {
        // Success and error both map to false; only LOADING gives true.
        override fun apply(value: Resource<Boolean>): Boolean =
            when (value.status) {
                Status.LOADING -> true
                else -> false
            }
    }

    fun auth0Login(response: Auth0TokenResponse) {
        viewModelScope.launch {
            state.value = Resource.success(null)
            // Awaited before the login call, so coupon deletion finishes or fails before login
            // starts.
            deleteCoupons()
            // Exceptions from the use case go to setError with state instead of escaping the
            // coroutine.
            runCatching {
                usecase.setAuth0LoginCompleted(response, true, false)
            }.fold(
                onSuccess = { state.value = Resource.loading(true) },
                onFailure = { Resource.setError(null, it, state) },
            )
        }
    }

    /**
     * Any exception is discarded, so a coupon failure never prevents the login that follows.
     */
    suspend fun deleteCoupons() {
        runCatching {
            usecase.deleteAllCouponsInBasket()
        }
    }
}
