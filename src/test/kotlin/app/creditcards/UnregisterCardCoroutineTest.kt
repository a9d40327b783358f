/*
 * Runs two card unregistrations on CreditCardsViewModel at the same time inside runBlocking. The
 * CreditCardApi's deleteCard suspends until the test completes that card's CompletableDeferred, so
 * the test decides the order in which the calls finish. The repository and both use cases are
 * real. The check is that the list ends empty, so neither removal is lost.
 */
package app.creditcards

import app.api.CreditCardApi
import app.payment.usecase.LoadCreditCardsUseCase
import app.payment.usecase.UnregisterCreditCardUseCase
import com.squareup.moshi.Moshi
import infra.CreditCardPaymentRepository
import jp.co.syvarel.model.api.CreditCardPaymentResponse
import jp.co.syvarel.model.api.CreditCardToken
import jp.co.syvarel.model.api.CreditCardUpdateProperties
import jp.co.syvarel.model.api.PayNowIdResponse
import jp.co.syvarel.payment.model.CreditCard
import jp.co.syvarel.payment.model.CreditCardBrand
import jp.co.syvarel.payment.model.CreditCardId
import jp.co.syvarel.payment.ui.creditcards.CreditCardsViewModel
import jp.co.syvarel.payment.ui.model.CreditCardItemState
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.YearMonth

/** Unregistering a card while another card's unregistering is still running. */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class UnregisterCardCoroutineTest {

    /**
     * Both cards share the brand, masked number and expiry; only the id differs.
     */
    private fun card(id: String) = CreditCard.Registered(CreditCardId(id), CreditCardBrand.VISA, "************1111", YearMonth.of(2030, 12), null)

    @Test
    fun twoCardsUnregisteredTogetherBothLeaveTheList() = runBlocking {
        // getValue throws for any card id other than a or b.
        val answers = mapOf("a" to CompletableDeferred<Unit>(), "b" to CompletableDeferred())
        val api = object : CreditCardApi {
            override suspend fun getCards(): CreditCardPaymentResponse.CreditCards = error("not called")
            override suspend fun addCard(token: CreditCardToken): CreditCardPaymentResponse.NoPayload = error("not called")
            override suspend fun updateCard(cardId: String, properties: CreditCardUpdateProperties): CreditCardPaymentResponse.NoPayload = error("not called")
            // The success response is returned only after the card's deferred is completed.
            override suspend fun deleteCard(cardId: String): CreditCardPaymentResponse.NoPayload {
                answers.getValue(cardId).await()
                return CreditCardPaymentResponse.NoPayload("success", "", "0000", PayNowIdResponse.NoPayload("p", "success", "OK"))
            }
        }
        val repository = CreditCardPaymentRepository(api, Moshi.Builder().build())
        val viewModel = CreditCardsViewModel(LoadCreditCardsUseCase(repository), UnregisterCreditCardUseCase(repository))
        val a = card("a")
        val b = card("b")
        // The list is seeded directly instead of loaded, since getCards throws.
        viewModel.mutableCards.value = listOf(CreditCardItemState.Loaded(a), CreditCardItemState.Loaded(b))

        // The first card's call ends first and its row leaves the list before the second's call ends.
        val first = async { unregisterCardCoroutine(viewModel, a) }
        // Both coroutines share runBlocking's single thread and start only when the test coroutine
        // suspends at first.await. So a's deferred is already complete when its call reaches it,
        // while b's call waits until b is completed below.
        val second = async { unregisterCardCoroutine(viewModel, b) }
        answers.getValue("a").complete(Unit)
        first.await()
        answers.getValue("b").complete(Unit)
        second.await()

        // If either removal wrote back a list that still held the other card, that card would
        // remain here.
        assertEquals(emptyList<CreditCardItemState?>(), viewModel.cards.value)
    }
}
