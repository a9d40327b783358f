package localserver

import api.ApiContact
import app.analytics.NetworkFactory
import app.api.CouponOnetimeApi
import app.api.MasterDataApi
import com.squareup.moshi.Moshi
import infra.JsonModule
import infra.RetrofitProvider
import java.nio.file.Path
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import jp.co.syvarel.model.api.CouponOnetimeUsedProperties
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
    private fun retrofit(id: Int): Retrofit {
        System.setProperty("syvarel.config.apiBaseUrl", "http://127.0.0.1:${server.port()}/")
        return RetrofitProvider(JsonModule(), { OkHttpClient() }, { ApiContact }, { MoshiConverterFactory.create(moshi) }, id).get() as Retrofit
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
}
