package jp.co.syvarel.payment.ui

import androidx.lifecycle.ViewModel
import app.crashlytics.CrashlyticsLogging
import app.payment.usecase.CreditCardPaymentUseCase
import jp.co.syvarel.payment.ui.model.PaymentHistory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * State holder for the payment progress dialog. The pay extension runs the payment use case,
 * writes the outcome into mutableState and records thrown exceptions with crashlytics.
 */
internal class PaymentProgressViewModel(
    internal val useCase: CreditCardPaymentUseCase,
    internal val crashlytics: CrashlyticsLogging,
) : ViewModel() {
    /**
     * UI state of the [PaymentProgressDialogFragment].
     */
    internal sealed interface PaymentProgressState {
        /**
         * The initial state while the payment is in progress.
         */
        object Idle : PaymentProgressState

        /**
         * Payment was successful.
         *
         * @property result the result of the payment.
         */
        data class Finished(val result: PaymentHistory) : PaymentProgressState

        /**
         * Payment failed and an error is to be shown.
         *
         * @property actionOrDestinationId the id of the action or destination to navigate to
         *   afterwards, or 0 to finish the activity.
         * @property titleResId the title of the error dialog.
         * @property messageResId the message of the error dialog.
         */
        data class Failed(
            val actionOrDestinationId: Int,
            val titleResId: Int,
            val messageResId: Int,
        ) : PaymentProgressState

    }

    /**
     * Internal so the extension functions in this module can write it. It stays Idle until pay
     * publishes Finished or Failed, and the fragment reads only the read-only state.
     */
    internal val mutableState: MutableStateFlow<PaymentProgressState> =
        MutableStateFlow(PaymentProgressState.Idle)

    /**
     * Read-only view of the current [PaymentProgressState].
     */
    val state: StateFlow<PaymentProgressState> = mutableState.asStateFlow()
}
