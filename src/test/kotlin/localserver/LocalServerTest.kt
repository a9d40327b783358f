package localserver

import api.ApiContact
import app.analytics.NetworkFactory
import app.api.CouponOnetimeApi
import app.api.MasterDataApi
import app.api.MobilePaymentApi
import app.api.SmilePointApi
import app.history.toHistoryTransaction
import app.model.HistoryItem.PointHistoryType
import com.squareup.moshi.Moshi
import infra.JsonModule
import infra.RetrofitProvider
import java.nio.file.Path
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import jp.co.syvarel.model.api.CouponOnetimeUsedProperties
import jp.co.syvarel.model.api.mobilepayment.CreditCardPayment
import jp.co.syvarel.model.exception.ApiException
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The app's own API clients (its Retrofit, Moshi and repositories) against the local server stand-in. */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class LocalServerTest {

    private val server = LocalServer(Path.of("stubs/localserver/example-data.json")).apply { start(0) }

    private val moshi = NetworkFactory(JsonModule(), 2).get() as Moshi

    /** The project's Retrofit of one API host (the id picks the host and its error handling). */
    private fun retrofit(id: Int, client: OkHttpClient = OkHttpClient()): Retrofit {
        System.setProperty("syvarel.config.apiBaseUrl", "http://127.0.0.1:${server.port()}/")
        return RetrofitProvider(JsonModule(), { client }, { ApiContact }, { MoshiConverterFactory.create(moshi) }, id).get() as Retrofit
    }

    @After
    fun stop() {
        System.clearProperty("syvarel.config.apiBaseUrl")
        server.stop()
    }

    @Test
    fun brandsAndStoresComeFromTheDataFile() = runBlocking {
        val api = retrofit(0).create(MasterDataApi::class.java)
        val brand = api.getBrands().list.single()
        assertEquals("Family Grill", brand.name)
        assertEquals("Family Grill Central", api.getStores(brand.id).list.single().name)
    }

    @Test
    fun aUsedCouponIsReadBackAsUsedToday() = runBlocking {
        val api = retrofit(7).create(CouponOnetimeApi::class.java)
        val expiry = ZonedDateTime.now().plusDays(1).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        api.useOnetimeCoupon("", CouponOnetimeUsedProperties("u1", "n2", expiry, expiry, 1, "1"))

        val used = api.getUsedCoupons("", "u1", "1").usedCoupons.single()
        assertEquals("n2", used.usedCouponId)
        assertTrue(used.dailyUsedFlag)
    }

    @Test
    fun anUnknownCouponIsRefused() = runBlocking {
        val api = retrofit(7).create(CouponOnetimeApi::class.java)
        try {
            api.useOnetimeCoupon("", CouponOnetimeUsedProperties("u1", "nope", "", "", null, "1"))
            fail("an unknown coupon was accepted")
        } catch (e: ApiException) {
            assertEquals("unknown coupon nope", e.message)
        }
        assertTrue(api.getUsedCoupons("", "u1", "1").usedCoupons.isEmpty())
    }

    @Test
    fun pointsUsedInAPaymentLeaveTheBalance() = runBlocking {
        // u1 (250 pt) pays o1 with 50 smile points, by its access token as the app's payment client sends it
        val member = OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer member-u1-access").build()) }.build()
        retrofit(6, member).create(MobilePaymentApi::class.java).payByCard(CreditCardPayment("o1", "card-0", null, null, 50, null, null, "SK_POINT",
            null, null, null, null, null, null, null, null, null, null, null, null))

        val points = retrofit(11).create(SmilePointApi::class.java)
        assertEquals(200L, points.getInfo("u1").point)
        val use = points.getHistory("u1", 1, "Bearer member-u1-access").first().toHistoryTransaction()
        assertEquals(PointHistoryType.USE to -50L, use.type to use.point)
    }
}
