/*
 * Picks the first screen of the payment flow and publishes it as one Event on events, which stays
 * Idle until start's coroutine finishes. Non-members get Login, and the never-show-again check is
 * not run for them. For members, that check runs on the use case's dispatcher, and its result
 * together with the opened destination selects ManualInput, PaymentDetail or Scanner.
 */
package jp.co.syvarel.payment.ui

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDestination
import app.payment.usecase.CheckIfMarkedAsNeverShowAgainUseCase
import app.payment.usecase.CheckNeverShowAgainCoroutine
import app.prefs.AccountStore
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.model.OrderId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 決済画面の入口。ログイン状態と「今後表示しない」の設定から、最初に開く画面を決める。
 */
class PaymentViewModel(
    private val accountPreference: AccountStore,
    private val checkIfMarkedAsNeverShowAgainUseCase: CheckIfMarkedAsNeverShowAgainUseCase,
) : ViewModel() {

    /**
     * Events are held as state in a StateFlow, so a collector that subscribes late still receives
     * the last choice, and assigning an equal value does not emit again.
     */
    sealed interface Event {
        object Idle : Event
        object Login : Event
        object PaymentDetail : Event
        data class ManualInput(val orderId: OrderId?) : Event
        object Scanner : Event
    }

    private val mutableEvents = MutableStateFlow<Event>(Event.Idle)
    val events: StateFlow<Event> = mutableEvents.asStateFlow()

    /**
     * destination is where the navigation graph opened: payment_detail when the activity was
     * started from an order link (its arguments then hold "order_id"), otherwise launching.
     */
    fun start(destination: NavDestination?, arguments: Bundle?) {
        viewModelScope.launch {
            mutableEvents.value = when {
                // 決済は会員ログインが必要
                !accountPreference.userTypeMember -> Event.Login
                else -> {
                    // Suspends until the check finishes on the use case's dispatcher, so the outer
                    // assignment waits for its result.
                    val neverShowManual = withContext(checkIfMarkedAsNeverShowAgainUseCase.dispatcher) {
                        CheckNeverShowAgainCoroutine(checkIfMarkedAsNeverShowAgainUseCase)()
                    }
                    val isPaymentDetail = destination?.id == R.id.payment_detail
                    when {
                        // Manual input wins while it is not marked. On payment_detail with
                        // order_id "A1" this gives ManualInput(OrderId("A1")); from launching, the
                        // id is dropped and the result is ManualInput(null).
                        !neverShowManual -> Event.ManualInput(
                            arguments?.getString("order_id")?.takeIf { isPaymentDetail }?.let(::OrderId)
                        )
                        isPaymentDetail -> Event.PaymentDetail
                        else -> Event.Scanner
                    }
                }
            }
        }
    }
}
