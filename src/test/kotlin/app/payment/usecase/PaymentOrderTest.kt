/*
 * Exercises the payment use cases against a MockWebServer through a real MobilePaymentRepository.
 * EvaluateQrCodeUseCase turns a scanned payment link into its deep link, and LoadOrderUseCase
 * fetches the order and pairs it with the single in-memory brand. CalculateAmountUseCase sends the
 * coupon and point request and maps a conflict, and PaymentDetailViewModel decides readiness from
 * the loaded order, coupon and points. Each test queues responses in the order its calls are made.
 * The crash logger collects every recorded exception so the tests can count them.
 */
package app.payment.usecase

import android.net.Uri
import android.os.Looper
import api.ApiContact
import app.api.MobilePaymentApi
import app.crashlytics.CrashlyticsLogging
import com.squareup.moshi.Moshi
import infra.BrandRepository
import infra.MobilePaymentRepository
import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.BrandColor
import jp.co.syvarel.model.api.BrandImage
import jp.co.syvarel.payment.model.CalculationResult
import jp.co.syvarel.payment.model.CouponItemData
import jp.co.syvarel.payment.model.OrderId
import jp.co.syvarel.payment.ui.PaymentDetailViewModel
import jp.co.syvarel.payment.ui.PaymentUsePointViewModel
import jp.co.syvarel.payment.ui.loadOrder
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * A table QR code read into its order, and the amount the payment server computes for a coupon and
 * points, through the payment API client against a local server.
 */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class PaymentOrderTest {

    /**
     * A new server is started for each test instance; stop shuts it down.
     */
    private val server = MockWebServer().apply { start() }
    private val moshi = Moshi.Builder().build()
    private val api = Retrofit.Builder().baseUrl(server.url("/"))
        .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
        .create(MobilePaymentApi::class.java)
    private val payments = MobilePaymentRepository(api, moshi)
    /**
     * Filled only by recordException, so its size counts the exceptions the use cases reported.
     */
    private val recorded = mutableListOf<Throwable>()
    private val crashlytics = object : CrashlyticsLogging {
        override fun log(message: String) = Unit
        override fun recordException(throwable: Throwable) { recorded += throwable }
        override fun setCollectionEnabled() = Unit
        override fun setUserId(userId: String) = Unit
    }
    /**
     * The only brand carries "MB", the same value as brandType in the order responses below; the
     * load test expects this very object back.
     */
    private val brand = Brand(
        "b1", "Brand", "MB", "", false, etc = false, order = 0,
        color = BrandColor("", "", ""), image = BrandImage("", "")
    )
    private val brands = BrandRepository(object : app.repository.BrandRepository {
        override suspend fun insertBrands(brands: List<Brand>) = Unit
        override suspend fun getAllBrands() = listOf(brand)
    })

    @After
    fun stop() {
        server.shutdown()
        // The property is cleared so the payment host set in one test does not reach later tests
        // in the same JVM.
        System.clearProperty("syvarel.config.paymentLinkHost")
    }

    @Test
    fun paymentQrCodeLeadsToItsOrderAndBrand() = runBlocking {
        // The host is set before the use case is created or invoked, so it applies whenever the
        // property is read.
        System.setProperty("syvarel.config.paymentLinkHost", "pay.example")
        val evaluate = EvaluateQrCodeUseCase(ApiContact)
        val deepLink = "https://shop.example/app/payment/order?order_id=O-1"

        // A scanned code on the payment host carries the encoded deep link in its link parameter.
        // The result is that deep link as a Uri, and !! fails if none came back.
        val link = evaluate("https://pay.example/?link=" + Uri.encode(deepLink)).getOrThrow()!!
        // Other hosts, other schemes and blank text are no payment codes.
        assertNull(evaluate("https://other.example/?link=" + Uri.encode(deepLink)).getOrThrow())
        assertNull(evaluate("http://pay.example/?link=" + Uri.encode(deepLink)).getOrThrow())
        assertNull(evaluate(" ").getOrThrow())

        server.enqueue(MockResponse().setBody(
            """{"brandType":"MB","branchCode":"001","branchName":"Ginza","amount":1200,"is3DSEnabled":true}"""
        ))
        // order_id O-1 is taken from the deep link, which makes the request path /v3/orders/O-1.
        val branded = LoadOrderUseCase(payments, brands).execute(link.getQueryParameter("order_id")!!)

        assertEquals("/v3/orders/O-1", server.takeRequest().path)
        assertEquals(1200, branded.order.amount)
        assertSame(brand, branded.brand)
    }

    @Test
    fun amountAfterCouponAndPointsComesFromTheCalculation() = runBlocking {
        val calculate = CalculateAmountUseCase(payments, crashlytics)
        server.enqueue(MockResponse().setBody(
            """{"amount":1200,"redemptionPointQuantity":300,"usePointType":"SK_POINT","calculatedCouponDiscountPrice":100,"calculatedAmount":800}"""
        ))

        // T_POINT is passed, yet the request is expected to carry SK_POINT. The result's 800 is
        // the response's own figure, 1200 less the 100 coupon discount less the 300 points.
        val result = calculate(OrderId("O-1"), null, 300, "T_POINT", "C-9", "PRICE", 100, null)

        // The request body is read as JSON so each field can be checked by name.
        val sent = JSONObject(server.takeRequest().body.readUtf8())
        assertEquals("O-1", sent.getString("orderId"))
        assertEquals(300, sent.getInt("redemptionPointQuantity"))
        assertEquals("SK_POINT", sent.getString("usePointType"))
        assertEquals("C-9", sent.getString("couponId"))
        assertEquals(800, (result as CalculationResult.Success).calculation.calculatedAmount)

        // An order paid meanwhile is reported as such, and recorded.
        server.enqueue(MockResponse().setResponseCode(409).setBody("""{"reason":"orderSettled"}"""))
        // A 409 with reason orderSettled must map to the AlreadyPaid singleton itself, which
        // assertSame checks, and be recorded exactly once.
        assertSame(CalculationResult.Failure.AlreadyPaid, calculate(OrderId("O-1"), null, 0, null, null, null, null, null))
        assertEquals(1, recorded.size)
    }

    @Test
    fun pointsCoveringTheOrderLessItsCouponPayWithoutACard() = runBlocking {
        // Sources the readiness doesn't read: instances without their own sources (see PointCardLinkStateTest).
        fun <T> unused(type: Class<T>): T {
            // allocateInstance creates the object without running a constructor, so all its fields
            // stay null.
            val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
            return type.cast(unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type))
        }
        // Only LoadOrderUseCase is real. The other use cases have null fields, so the readiness
        // path under test must not call into them.
        val viewModel = PaymentDetailViewModel(OrderId("O-1"), LoadOrderUseCase(payments, brands),
            unused(LoadCreditCardsUseCase::class.java), unused(ExternalPointStatusUseCase::class.java),
            unused(app.tpoint.TPointAccountHolder::class.java), unused(LoadCouponsUseCase::class.java),
            unused(CalculateAmountUseCase::class.java))
        server.enqueue(MockResponse().setBody(
            """{"brandType":"MB","branchCode":"001","branchName":"Ginza","amount":3300,"is3DSEnabled":true}"""
        ))

        // An order of 3300, a coupon of 330 off, and 2970 points typed; no card is selected.
        viewModel.loadOrder()
        // idle runs the work loadOrder posted to the main looper, so the order is in place before
        // the coupon and points are chosen.
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.selectCoupon(CouponItemData("C-1", "10% off", "330", 330, null, null, null, null, null, null, false, false))
        // 3300 − 330 = 2970, so the typed points cover exactly what the coupon leaves. With
        // nothing left for a card, readiness is expected to be a full-discount payable state.
        viewModel.selectUsePoint(PaymentUsePointViewModel.Result(null, null, currentPoint = 5000, usePoint = 2970))
        shadowOf(Looper.getMainLooper()).idle()

        val readiness = viewModel.payableFlow.value
        // The readiness value is the failure message, so a wrong state shows its contents.
        assertTrue("$readiness", readiness is PaymentDetailViewModel.PaymentReadiness.PayableState && readiness.isFullDiscount)
    }
}
