package jp.co.syvarel.payment.ui.histories

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.api.ReceiptApi
import app.crashlytics.CrashlyticsLogging
import app.payment.usecase.LoadPaymentHistoriesUseCase
import app.payment.usecase.LoadReceiptUseCase
import app.prefs.AppPreferences
import com.squareup.moshi.Moshi
import firebase.remoteconfig.RemoteConfigDataSource
import infra.BrandRepository
import infra.ReceiptRepository
import infra.ServiceBundle
import infra.SessionDependencies
import java.time.Duration
import jp.co.syvarel.SyvarelApp
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.dev.ExampleDataServer
import jp.co.syvarel.dev.installManifestProviders
import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.BrandColor
import jp.co.syvarel.model.api.BrandImage
import jp.co.syvarel.payment.model.CreditCard
import jp.co.syvarel.payment.model.CreditCardBrand
import jp.co.syvarel.payment.model.PaymentStatus
import jp.co.syvarel.payment.model.ReceiptType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.lang.reflect.Proxy

/**
 * The receipt list as the history screen shows it: a header row, then one row per receipt, with
 * the app payment's brand and card and an unknown status kept as UNKNOWN; and the screen itself
 * against the local server (the example data's one receipt): put in the background, turned, and
 * restored after its process died.
 */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class PaymentHistoriesTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val exampleServer = ExampleDataServer()
    }

    private val server = MockWebServer().apply { start() }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @After
    fun stop() {
        scope.cancel()
        server.shutdown()
    }

    /** A stand-in for the parts of the graph this screen doesn't reach; "stores are saved" is true. */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        if (method.name == "hasStores") true else null
    } as T

    @Test
    fun receiptsBecomeRowsAfterAHeader() {
        val context = RuntimeEnvironment.getApplication()
        val api = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).build()
            .create(ReceiptApi::class.java)
        val crashlytics = unused<CrashlyticsLogging>()
        val receipts = ReceiptRepository(context, api, unused(), RemoteConfigDataSource(crashlytics), crashlytics, scope)
        val brand = Brand("b1", "Brand", "MB", "", false, etc = false, order = 0,
            color = BrandColor("", "", ""), image = BrandImage("", ""))
        val brands = BrandRepository(object : app.repository.BrandRepository {
            override suspend fun insertBrands(brands: List<Brand>) = Unit
            override suspend fun getAllBrands() = listOf(brand)
        })
        val viewModel = PaymentHistoriesViewModel(
            LoadPaymentHistoriesUseCase(
                receipts, SessionDependencies(unused(), AppPreferences(context)), brands,
                ServiceBundle(unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused()),
                unused()
            ),
            LoadReceiptUseCase(receipts)
        )
        server.enqueue(MockResponse().setBody("""{"histories":[
            {"calculatedAmount":1200,"branchCode":"001","branchName":"Ginza","registerNum":1,"receiptNum":7,
             "businessDate":"2024-05-01","receiptType":"APP","paymentDatetime":"2024-05-01T12:00:00+09:00",
             "paymentStatusType":"PAYMENT_SUCCESS","slipNo":"S-1","appPay":{"brandType":"MB","amount":1100,
             "paymentId":"P-1","payType":"CREDIT","cardNumber":"************1111","cardBrand":"VISA",
             "veritransCustTxn":"tx-1","isFullDiscount":false,"isOverCouponDiscountPrice":false}},
            {"calculatedAmount":500,"branchCode":"002","branchName":"Shibuya","businessDate":"2024-05-02",
             "receiptType":"POS","paymentDatetime":"2024-05-02T09:30:00+09:00","paymentStatusType":"NEW_STATUS"}]}"""))

        // the screen shows its progress until the list comes, not the suspension notice (Idle)
        assertSame(PaymentHistoriesViewModel.ViewState.Loading, viewModel.state.value)
        viewModel.load()
        var waits = 0
        while (viewModel.state.value !is PaymentHistoriesViewModel.ViewState.Loaded && waits++ < 250) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val rows = (viewModel.state.value as PaymentHistoriesViewModel.ViewState.Loaded).histories
        assertEquals("/receipt/histories", server.takeRequest().path)
        assertEquals(3, rows.size)
        assertSame(PaymentHistoriesAdapter.ListItem.Header, rows[0])
        val app = (rows[1] as PaymentHistoriesAdapter.ListItem.Item).history
        assertEquals(ReceiptType.APP, app.receiptType)
        assertSame(brand, app.appPay!!.brand)
        assertEquals(CreditCard.Partial(CreditCardBrand.VISA, "************1111"), app.appPay!!.paymentMethod!!.creditCard)
        val pos = (rows[2] as PaymentHistoriesAdapter.ListItem.Item).history
        assertEquals(PaymentStatus.UNKNOWN, pos.paymentStatusType)
        assertEquals("Shibuya", pos.branchName)
    }

    @Test
    // the app's graph, in a sandbox of its own, as AppStartTest: SyvarelApp sets ThreeTen's time-zone rules up once per process
    @Config(application = SyvarelApp::class, instrumentedPackages = ["syvarel.app.sandbox.paymenthistories"])
    fun aNoticeThatComesInTheBackgroundIsShownWhenTheScreenComesBack() {
        startApp()
        val controller = Robolectric.buildActivity(PaymentHistoriesActivity::class.java).setup()
        settle()
        controller.pause().stop().saveInstanceState(Bundle())
        // the answer comes while the app is in the background: the receipt service is suspended
        viewModel(controller.get()).mutableState.value = PaymentHistoriesViewModel.ViewState.Empty
        settle()

        controller.restart().resume()
        settle()
        assertEquals(R.id.payment_histories_error, screen(controller.get()).findNavController().currentDestination?.id)
    }

    @Test
    @Config(application = SyvarelApp::class, instrumentedPackages = ["syvarel.app.sandbox.paymenthistories"])
    fun aScreenRestoredAfterItsProcessDiedLoadsTheHistories() {
        startApp()
        val saved = Bundle()
        Robolectric.buildActivity(PaymentHistoriesActivity::class.java).setup().pause().stop().saveInstanceState(saved)
        settle()

        // a new process: the screen comes back from its saved state with a new view model
        val restored = Robolectric.buildActivity(PaymentHistoriesActivity::class.java).setup(saved).get()
        settle()
        assertEquals(2, rows(restored).adapter!!.itemCount)
    }

    @Test
    @Config(application = SyvarelApp::class, instrumentedPackages = ["syvarel.app.sandbox.paymenthistories"])
    fun anOpenNoticeStaysOneDialogWhenTheScreenComesBackOrTurns() {
        // a crash of the screen's coroutines, which would end the app
        val crashes = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        startApp()
        val controller = Robolectric.buildActivity(PaymentHistoriesActivity::class.java).setup()
        settle()
        viewModel(controller.get()).mutableState.value = PaymentHistoriesViewModel.ViewState.Empty
        settle()

        // with the notice open, the app goes to the background and back, then the device turns
        try {
            controller.pause().stop().restart().resume()
            settle()
            controller.recreate()
            settle()
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        assertEquals(listOf<Throwable>(), crashes)
        val navController = screen(controller.get()).findNavController()
        assertEquals(R.id.payment_histories_error, navController.currentDestination?.id)
        assertEquals(R.id.payment_histories, navController.previousBackStackEntry?.destination?.id)
    }

    /** The manifest's content providers, installed as the system does when the app starts. */
    private fun startApp() = installManifestProviders(RuntimeEnvironment.getApplication())

    /** The histories fragment among the nav host's children (a dialog's too). */
    private fun screen(activity: PaymentHistoriesActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.fragments
            .first { it is PaymentHistoriesFragment }

    private fun viewModel(activity: PaymentHistoriesActivity): PaymentHistoriesViewModel =
        ViewModelProvider(screen(activity))[PaymentHistoriesViewModel::class.java]

    private fun rows(activity: PaymentHistoriesActivity): RecyclerView = activity.findViewById(R.id.histories)

    /** Runs the main looper while the calls go to the server on background threads. */
    private fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }
}
