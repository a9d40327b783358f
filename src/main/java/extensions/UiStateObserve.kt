package extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.confirmphone.ConfirmPhoneNumberUIState
import app.confirmphone.ObserveUiStateCoroutine
import jp.co.syvarel.account.ui.confirmphonenumber.ConfirmPhoneNumberDialogFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Shows each phone-confirmation UI state in the dialog while its view is at least started.
 */
fun Flow<ConfirmPhoneNumberUIState>.launchObserve(fragment: ConfirmPhoneNumberDialogFragment) {
    val owner = fragment.viewLifecycleOwner
    owner.lifecycleScope.launch {
        ObserveUiStateCoroutine(owner, Lifecycle.State.STARTED, this@launchObserve, fragment).observe()
    }
}
