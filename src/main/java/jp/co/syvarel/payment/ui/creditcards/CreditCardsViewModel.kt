/*
 * Keeps the card screen's load status and its list of item states in two StateFlows that the
 * fragment collects. refresh replaces the whole list with Loaded items from the load use case, and
 * addNewCard puts a Registering item on top. unregisterCard removes a single Loaded item after the
 * unregister call succeeds, and reloads everything if it fails.
 */
package jp.co.syvarel.payment.ui.creditcards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import org.threeten.bp.format.DateTimeFormatter
import jp.co.syvarel.payment.model.CreditCard
import jp.co.syvarel.payment.ui.model.CreditCardItemState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.payment.usecase.LoadCreditCardsUseCase
import app.payment.usecase.UnregisterCreditCardUseCase

class CreditCardsViewModel(
    private val loadCreditCardsUseCase: LoadCreditCardsUseCase,
    internal val unregisterCreditCardUseCase: UnregisterCreditCardUseCase
) : ViewModel() {

    interface UiState {
        object Loading : UiState
        object Loaded : UiState
        data class Failed(val error: Throwable) : UiState
    }

    private val mutableState =
        MutableStateFlow<UiState>(UiState.Loading)

    internal val mutableCards =
        MutableStateFlow<List<CreditCardItemState?>>(emptyList())

    val state = mutableState.asStateFlow()
    val cards = mutableCards.asStateFlow()

    /**
     * Emits Loading first. On failure only the status changes to Failed and the previous card list
     * is kept.
     */
    fun refresh() {
        viewModelScope.launch {
            mutableState.emit(UiState.Loading)

            loadCreditCardsUseCase.load()
                .onFailure {
                    mutableState.emit(UiState.Failed(it))
                }
                .onSuccess { creditCards ->
                    mutableCards.emit(creditCards.map {
                        CreditCardItemState.Loaded(
                            creditCard = it
                        )
                    })

                    mutableState.emit(UiState.Loaded)
                }
        }
    }

    /**
     * Suspends, so the caller chooses the scope. After success only the first Loaded item with a
     * matching id is removed; if none matches, nothing is emitted.
     */
    suspend fun unregisterCard(creditCard: CreditCard.Registered) {
        val result = unregisterCreditCardUseCase.unregister(creditCard)

        if (result.isSuccess) {
            val cards = mutableCards.value.toMutableList()

            val index = cards.indexOfFirst { it is CreditCardItemState.Loaded && it.creditCard.id == creditCard.id }

            if (index != -1) {
                cards.removeAt(index)

                mutableCards.emit(cards)
            }
        } else {
            refresh()
        }
    }

    /**
     * update applies the change atomically. For example, a list [A, B] becomes [new, A, B], so the
     * new card shows first.
     */
    fun addNewCard(card: CreditCard.Inputted) {
        mutableCards.update {
            val list = it.toMutableList()
            list.add(0, CreditCardItemState.Registering(card))
            list
        }
    }

    companion object {
        /**
         * Formats a date as a two-digit month, a slash and a two-digit year.
         */
        val EXPIRY_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/yy")
    }
}
