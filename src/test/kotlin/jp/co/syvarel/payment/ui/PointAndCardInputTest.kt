/*
 * Checks RangeInputFilter on a bare EditText, and CreditCardRegistrationViewModel wired through
 * Retrofit and a plain Moshi to a MockWebServer. registration points both the token and the card
 * repositories at that one server, and its CrashlyticsLogging appends each reported exception to a
 * list the caller passes in. Each card test queues its responses in the order the calls are made,
 * then calls registerCreditCard, then polls the state with waitWhileRegistering. Requests are
 * asserted afterwards in arrival order with takeRequest.
 */
package jp.co.syvarel.payment.ui

import android.os.Looper
import android.widget.EditText
import app.api.CreditCardApi
import app.api.Veritrans4gTokenApi
import app.crashlytics.CrashlyticsLogging
import app.link.RangeInputFilter
import app.payment.usecase.CreditCardTokenUseCase
import api.ApiContact
import com.squareup.moshi.Moshi
import infra.CreditCardPaymentRepository
import infra.CreditCardTokenRepository
import jp.co.syvarel.model.exception.VeriTrans4gMdkException
import jp.co.syvarel.payment.ui.model.CreditCardData
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The point-use field's rules (never above the balance, may be emptied), a card registered with the
 * default settings, and a card the token server refuses.
 */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class PointAndCardInputTest {

    /**
     * The server starts while the test instance is constructed, and stop shuts it down after each
     * test.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun stop() {
        server.shutdown()
        // The refused-card test sets this property. Clearing it keeps the key from reaching other
        // tests that run in the same JVM.
        System.clearProperty("syvarel.config.mdkTokenApiKey")
    }

    @Test
    fun pointInputStopsAtTheBalanceAndMayBeEmptied() {
        val input = EditText(RuntimeEnvironment.getApplication())
        // An order of 1000 with a balance of 300, as the use-point screen sets it up.
        input.filters = arrayOf(RangeInputFilter(1000, 300, EditTextIntBinder(input)))

        input.text.append("250")
        assertEquals("250", input.text.toString())
        input.text.clear()
        input.text.append("500")
        // 500 is above the 300 balance, so the filter leaves 300 in the field.
        assertEquals("300", input.text.toString())
        input.text.clear()
        assertEquals("", input.text.toString())
        input.text.append("0")
        input.text.append("5")
        // After "0", the appended "5" is refused and the field stays "0".
        assertEquals("0", input.text.toString())
    }

    @Test
    fun aCardIsRegisteredWithTheDefaultSettings() {
        val viewModel = registration(mutableListOf())
        // The token response is queued first because the token call comes before the card
        // registration, which takes the second response.
        server.enqueue(MockResponse().setBody("""{"token":"tok-1","status":"success","code":"0000","message":"OK"}"""))
        server.enqueue(MockResponse().setBody("""{"mStatus":"success","mErrMsg":"","vResultCode":"0000","payNowId":{"processId":"p1","status":"success","message":"OK"}}"""))

        viewModel.registerCreditCard(CreditCardData("4111111111111111", "12", "30", "TARO SYVAREL", "123"))
        waitWhileRegistering(viewModel)

        assertEquals(CreditCardRegistrationViewModel.RegistrationState.Completed, viewModel.stateFlow.value)
        // takeRequest returns requests in arrival order: first the token path, then the card path.
        assertEquals("/4gtoken", server.takeRequest().path)
        assertEquals("/v2/cards", server.takeRequest().path)
    }

    private fun registration(recorded: MutableList<Throwable>): CreditCardRegistrationViewModel {
        val moshi = Moshi.Builder().build()
        val retrofit = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
        val crashlytics = object : CrashlyticsLogging {
            override fun log(message: String) = Unit
            // Only recordException keeps anything, so a test can check exactly which errors were
            // reported.
            override fun recordException(throwable: Throwable) { recorded += throwable }
            override fun setCollectionEnabled() = Unit
            override fun setUserId(userId: String) = Unit
        }
        return CreditCardRegistrationViewModel(
            crashlytics,
            CreditCardTokenUseCase(
                ApiContact,
                CreditCardTokenRepository(retrofit.create(Veritrans4gTokenApi::class.java), moshi),
                CreditCardPaymentRepository(retrofit.create(CreditCardApi::class.java), moshi),
            )
        )
    }

    private fun waitWhileRegistering(viewModel: CreditCardRegistrationViewModel) {
        var waits = 0
        // At most 250 rounds of 20 ms plus a main-looper idle, about 5 seconds. The loop returns
        // either way, and the caller's state assertion then fails if registration is still
        // running.
        while (viewModel.stateFlow.value is CreditCardRegistrationViewModel.RegistrationState.Registering && waits++ < 250) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun refusedCardEndsInFailedWithoutRegistering() {
        // The token request's body is checked below to carry this key.
        System.setProperty("syvarel.config.mdkTokenApiKey", "key-1")
        val recorded = mutableListOf<Throwable>()
        val viewModel = registration(recorded)
        // Only one response is queued, a 400 with a failure body, so a second request would find
        // nothing waiting.
        server.enqueue(MockResponse().setResponseCode(400).setBody(
            """{"status":"failure","code":"a01","message":"card number invalid"}"""
        ))

        viewModel.registerCreditCard(CreditCardData("4111111111111111", "12", "30", "TARO SYVAREL", "123"))
        waitWhileRegistering(viewModel)

        val failed = viewModel.stateFlow.value as CreditCardRegistrationViewModel.RegistrationState.Failed
        assertTrue(failed.error is VeriTrans4gMdkException)
        // The message combines the body's fields as "message (status: 'code')", here "card number
        // invalid (failure: 'a01')".
        assertEquals("card number invalid (failure: 'a01')", failed.error.message)
        val request = server.takeRequest()
        assertEquals("/4gtoken", request.path)
        assertTrue(request.body.readUtf8().contains("key-1"))
        // A single request shows the card-registration call was never made after the token
        // refusal.
        assertEquals(1, server.requestCount)
        // The failure is reported once, as the same exception object the state carries.
        assertEquals(listOf(failed.error), recorded)
    }
}
