/*
 * Registers a credit card entered by the user through a single guarded state machine exposed as a
 * read-only StateFlow. registerCreditCard atomically moves Idle or Failed to Registering. It then
 * calls the token use case in the view model's scope and stores Completed or Failed. Failures are
 * also recorded to crash logging. A Failed state allows a retry; Completed and Registering make
 * further calls return at once.
 */
package jp.co.syvarel.payment.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crashlytics.CrashlyticsLogging
import jp.co.syvarel.model.api.veritrans4g.mdk.CreditCard
import jp.co.syvarel.payment.model.CreditCardBrand
import jp.co.syvarel.payment.ui.model.CreditCardData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.threeten.bp.YearMonth
import app.payment.usecase.CreditCardTokenUseCase

class CreditCardRegistrationViewModel(
    private val crashlytics: CrashlyticsLogging,
    private val registerCreditCardUseCase: CreditCardTokenUseCase,
) : ViewModel() {

    data class CreditCardValidationResult(
        val cardNumberError: Int?,
        val expirationDateMonthError: Int?,
        val expirationDateYearError: Int?,
        val holderNameError: Int?,
        val securityCodeError: Int?,
        val isReady: Boolean,
    )

    private val state = MutableStateFlow<RegistrationState>(RegistrationState.Idle)

    /**
     * Idle is the start. Registering then ends in Completed or Failed, and Failed can go back to
     * Registering. Nothing in this class leaves Completed.
     */
    sealed interface RegistrationState {
        object Idle : RegistrationState
        data class Registering(
            val card: jp.co.syvarel.payment.model.CreditCard.Inputted,
        ) : RegistrationState

        object Completed : RegistrationState
        data class Failed(
            val error: Throwable,
        ) : RegistrationState
    }

    val stateFlow: StateFlow<RegistrationState> = state.asStateFlow()

    fun registerCreditCard(data: CreditCardData) {
        // getAndUpdate swaps the state atomically and returns the old value, so when calls race
        // only one of them sees Idle or Failed and goes on to launch. The expiry is built as 2000
        // plus the year, so year "27" and month "05" give YearMonth 2027-05. Non-numeric month or
        // year text makes toInt throw out of this call, and the state is left unchanged.
        val previous = state.getAndUpdate { state ->
            when (state) {
                is RegistrationState.Idle,
                is RegistrationState.Failed
                -> RegistrationState.Registering(
                    card = jp.co.syvarel.payment.model.CreditCard.Inputted(
                        brand = CreditCardData.detectBrand(data.number) ?: CreditCardBrand.UNKNOWN,
                        number = data.number,
                        expireDate = YearMonth.of(2000 + data.expirationDateYear.toInt(), data.expirationDateMonth.toInt()),
                        holderName = data.holderName,
                    )
                )
                else -> state
            }
        }
        // A registration is already running or has completed
        if (previous is RegistrationState.Registering || previous is RegistrationState.Completed) {
            return
        }

        // The use case runs with the raw form data, not with the Inputted card kept in
        // Registering.
        viewModelScope.launch {
            val result = try {
                val card = data.toCreditCard()
                registerCreditCardUseCase(card)
                RegistrationState.Completed
            } catch (th: Throwable) {
                // Cancellation, such as when viewModelScope is cleared, is rethrown so it is
                // neither logged nor turned into Failed.
                if (th is CancellationException) throw th
                crashlytics.recordException(th)
                RegistrationState.Failed(th)
            }
            // The result replaces whatever state is current without any check.
            state.update { result }
        }
    }

    /**
     * Each part of the expiry is cut to its last two characters, so month "05" and year "2027"
     * give "05/27". takeLast does not pad, so month "5" gives "5/27".
     */
    private fun CreditCardData.toCreditCard(): CreditCard {
        return CreditCard(
            number = number,
            expire = expirationDateMonth.takeLast(2) + "/" + expirationDateYear.takeLast(2),
            securityCode = securityCode,
            holderName = holderName,
            apiKey = "",
            language = "ja"
        )
    }
}
