/*
 * Holds the terms screen's state, starting at Loading with the configured EULA URL, and records
 * the user's agreement. markAsAgreed saves the terms-completed flag on an IO coroutine, then moves
 * Ready to Agreed. The fragment updates mutableState itself for Loading and Ready.
 */
package jp.co.syvarel.payment.ui.points

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api2.ConfigSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.tpoint.TPointAccountHolder

class TPointEulaViewModel(
        val apiConstant: ConfigSource,
        val useCase: TPointAccountHolder,
) : ViewModel() {

    sealed interface ViewState {
        data class Loading(val eulaUrl: String) : ViewState
        object Ready : ViewState
        object Agreed : ViewState
    }

    val mutableState = MutableStateFlow<ViewState>(ViewState.Loading(apiConstant.eulaUrl))
    val state = mutableState.asStateFlow()

    fun markAsAgreed() {
        viewModelScope.launch(Dispatchers.IO) {
            useCase.accountPreference.setTPointTermsCompleted()
            // The flag is saved before the state changes. If the page is still Loading, the flag
            // is saved but the state stays as it is.
            mutableState.update { state ->
                if (state is ViewState.Ready) {
                    ViewState.Agreed
                } else {
                    state
                }
            }
        }
    }
}
