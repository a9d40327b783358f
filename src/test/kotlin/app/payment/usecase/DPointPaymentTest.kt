/*
 * Runs CreditCardPaymentUseCase against the ExampleDataServer rule. It uses a real
 * MobilePaymentRepository over a Retrofit client, an in-memory brand source with no brands, and
 * analytics and crash logging as proxies that return null from every method. The client's base URL
 * is read from a system property that the rule is expected to set. The test checks that the
 * Success payment carries the point type, the point quantity and the amount the example data
 * returns.
 */
package app.payment.usecase

import app.analytics.Analytics
import app.api.MobilePaymentApi
import app.crashlytics.CrashlyticsLogging
import app.prefs.AccountPreferences
import com.squareup.moshi.Moshi
import infra.BrandRepository
import infra.MobilePaymentRepository
import java.lang.reflect.Proxy
import jp.co.syvarel.dev.ExampleDataServer
import jp.co.syvarel.payment.model.ExternalPointService
import jp.co.syvarel.payment.model.PaymentResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Order o1 paid by card with 100 d points, which have no R point redemption id, against the local server. */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class DPointPaymentTest {

    @get:Rule
    val server = ExampleDataServer()

    @Test
    fun aPaymentWithDPointsReachesTheServer() = runBlocking {
        val moshi = Moshi.Builder().build()
        // The !! fails at once if the rule has not published the base URL.
        val api = Retrofit.Builder().baseUrl(System.getProperty("syvarel.config.apiBaseUrl")!!)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(MobilePaymentApi::class.java)
        // Every call on these proxies returns null, so only methods with object or Unit return
        // types can be called on them.
        fun <T> none(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })
        val brands = BrandRepository(object : app.repository.BrandRepository {
            override suspend fun insertBrands(brands: List<jp.co.syvarel.model.api.Brand>) = Unit
            override suspend fun getAllBrands() = emptyList<jp.co.syvarel.model.api.Brand>()
        })
        val useCase = CreditCardPaymentUseCase(none(Analytics::class.java), none(CrashlyticsLogging::class.java),
            MobilePaymentRepository(api, moshi), brands, AccountPreferences(RuntimeEnvironment.getApplication()))

        // The order id, card id, point service and 100 points lead the argument list, the point
        // service is passed again later, and every remaining argument is null.
        val result = useCase.execute("o1", "card-0", ExternalPointService.D_POINT, 100, null, null, ExternalPointService.D_POINT,
            null, null, null, null, null, null, null, null, null)

        // The cast throws if the result is not Success, and that failure names the actual result
        // type.
        val payment = (result as PaymentResult.Success).payment
        assertEquals("D_POINT", payment.usePointType)
        assertEquals(100, payment.redemptionPointQuantity)
        // The 3200 is the amount the example server returns; it is not derived in this test.
        assertEquals(3200, payment.calculatedAmount)
    }
}
