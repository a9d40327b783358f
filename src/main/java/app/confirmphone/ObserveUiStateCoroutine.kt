/*
 * Binds the confirm-phone UI state to the dialog fragment's view. observe runs collectUiState
 * inside repeatOnLifecycle, which starts collecting each time the owner reaches lifecycleState and
 * cancels collection when the owner falls below it. The view is therefore only touched during that
 * window. Each emitted state sets checkboxClose.isChecked on the fragment's binding.
 */
package app.confirmphone

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import jp.co.syvarel.account.ui.confirmphonenumber.ConfirmPhoneNumberDialogFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [flow] into the fragment while the lifecycle of [uiStateFlow] is at least [lifecycleState].
 */
class ObserveUiStateCoroutine(
    private val uiStateFlow: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<ConfirmPhoneNumberUIState>,
    private val fragment: ConfirmPhoneNumberDialogFragment
) {

    suspend fun observe() {
        // repeatOnLifecycle suspends until the owner is destroyed, so observe must be called from
        // a coroutine that can stay suspended that long.
        uiStateFlow.repeatOnLifecycle(lifecycleState) {
            CollectUiStateCoroutine(flow, fragment)
                .collectUiState()
        }
    }

    class CollectUiStateCoroutine(
        private val flow: Flow<ConfirmPhoneNumberUIState>,
        private val fragment: ConfirmPhoneNumberDialogFragment
    ) {
        suspend fun collectUiState() {
            flow
                .collect(UiStateCollector(fragment))
        }

        class UiStateCollector(
            private val fragment: ConfirmPhoneNumberDialogFragment
        ) : FlowCollector<ConfirmPhoneNumberUIState> {

            override suspend fun emit(value: ConfirmPhoneNumberUIState) {
                fragment
                    .requireBinding
                    .checkboxClose
                    .isChecked = value
                    .isNotDisplayNextTimeConfirmPhone
            }
        }
    }
}
