/*
 * Runs BrandSelectViewModel against a local MockWebServer. viewModel() builds the real
 * AccountRepository and BrandUseCase around Retrofit APIs aimed at that server, and fills every
 * other constructor argument with an interface proxy that answers false or null. The test first
 * reads the favourites through getBrands, then marks one brand and submits the choice. It then
 * checks, in order, the analytics event that was reported, the PUT the server received, the saved
 * account value and the favourites shown again. Responses are queued before the view model runs,
 * and settle pumps the Robolectric main looper while the background work finishes.
 */
package app.brand

import analytics.BrandSelectEvent
import android.app.Application
import android.content.Context
import android.os.Looper
import app.api.CouponOnetimeApi
import app.api.LuxuryApi
import app.prefs.AccountPreferences
import app.prefs.AppPreferences
import app.prefs.PushTopicStore
import app.push.PushTopic
import app.state2.Status
import brand.BrandUseCase
import com.squareup.moshi.Moshi
import infra.AccountRepository
import infra.BrandRepository
import java.lang.reflect.Proxy
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.BrandColor
import jp.co.syvarel.model.api.BrandImage
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * A guest's brand selection: the favourites chosen on the brand screen are sent to the favourite
 * API on a local MockWebServer, kept with the account, and read back as favourites.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrandSelectionTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The server starts when the test instance is created, so server.url works inside viewModel().
     * JUnit makes a new instance for each test, so each test gets its own server, and stop shuts
     * it down.
     */
    private val server = MockWebServer().apply { start() }
    private val session = AppPreferences(context)
    private val account = AccountPreferences(context)

    @After
    fun stop() = server.shutdown()

    /**
     * Only the id and the name differ between brands; every other field is a fixed placeholder.
     */
    private fun brand(id: String) = Brand(
        id = id, name = "Brand $id", foodMenuUrl = "", tableOrderable = false, etc = false, order = 0,
        color = BrandColor("#000000", "#000000", "#000000"), image = BrandImage("", ""),
    )

    /**
     * The answer is looked up by method name alone, so overloads share one answer and arguments
     * are ignored. A primitive boolean return gets false because a proxy returning null there
     * throws NullPointerException. Proxy accepts interfaces only.
     */
    private fun <T> fake(type: Class<T>, answers: Map<String, Any?> = emptyMap()): T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            when {
                method.name in answers -> answers[method.name]
                method.returnType == java.lang.Boolean.TYPE -> false
                else -> null
            }
        },
    )

    private fun <T> build(type: Class<T>, vararg given: Any): T {
        // Each parameter of the widest constructor takes the first given value that is an instance
        // of its type, and otherwise gets fake(param). If two given values fit one parameter, the
        // earlier one wins.
        val constructor = type.constructors.maxBy { it.parameterCount }
        return type.cast(constructor.newInstance(*constructor.parameterTypes.map { param ->
            given.firstOrNull { param.isInstance(it) } ?: fake(param)
        }.toTypedArray()))
    }

    /**
     * The push topics in their preferences, already holding the chosen brand's topic, so the topic
     * sync has nothing to change with Firebase.
     */
    private fun topics(vararg subscribed: String): PushTopic {
        // Unsafe.allocateInstance creates a PushTopic without running its constructor, so every
        // field starts at null, zero or false until it is set by reflection below.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val topic = PushTopic::class.java.cast(
            unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, PushTopic::class.java),
        )
        val store = PushTopicStore(context).apply { brandTopics = subscribed.toSet() }
        PushTopic::class.java.getDeclaredField("context").apply { isAccessible = true }.set(topic, context)
        PushTopic::class.java.getDeclaredField("pushTopicPreference").apply { isAccessible = true }.set(topic, store)
        return topic
    }

    private fun viewModel(analytics: app.analytics.Analytics = fake(app.analytics.Analytics::class.java)): BrandSelectViewModel {
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build()
        val repository = build(
            AccountRepository::class.java, context, account, session,
            retrofit.create(LuxuryApi::class.java), retrofit.create(CouponOnetimeApi::class.java),
        )
        // The data source answers getAllBrands with b1 and b2 whatever arguments it receives.
        val brands = BrandRepository(fake(app.repository.BrandRepository::class.java, mapOf("getAllBrands" to listOf(brand("b1"), brand("b2")))))
        val useCase = BrandUseCase(
            repository, brands, fake(auth2.AuthService::class.java), session,
            topics(context.getString(R.string.notification_topic_brand, "b2")), account,
        )
        return BrandSelectViewModel(useCase, analytics)
    }

    /**
     * Polls for up to about ten seconds of wall time, sleeping 10 ms and then running the main
     * looper's posted work each round. It returns quietly on timeout, leaving the next assertion
     * or !! to fail.
     */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Every call starts a fresh getBrands, so the second call in the test shows the state after
     * saving.
     */
    private fun favourites(viewModel: BrandSelectViewModel): Map<String, Boolean> {
        viewModel.getBrands()
        settle { viewModel.brandListLiveData.value?.status == Status.SUCCESS }
        return viewModel.brandListLiveData.value!!.data!!.associate { it.brandId to it.favorite }
    }

    @Test
    fun aChosenBrandIsSavedAndReadBackAsFavourite() {
        // This id comes back as guest_id in the PUT body.
        account.luxuryGuestId = "guest-7"
        // MockWebServer serves queued bodies in the order requests arrive, whatever their path, so
        // these three are consumed by the first three requests in turn.
        server.enqueue(MockResponse().setBody("""{"usedCoupons":[]}"""))
        server.enqueue(MockResponse().setBody("""{"status":200,"description":"ok","data":{"brands":[]}}"""))
        server.enqueue(MockResponse().setBody("""{"status":200,"description":"ok","data":{"brands":["b2"]}}"""))
        val events = mutableListOf<Any?>()
        // Only the first argument of setConfig is recorded; every call returns null.
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(app.analytics.Analytics::class.java)) { _, method, args ->
            if (method.name == "setConfig") events += args[0]
            null
        } as app.analytics.Analytics
        val viewModel = viewModel(analytics)

        assertEquals(mapOf("b1" to false, "b2" to false), favourites(viewModel))

        viewModel.updateFavorite("b2", true)
        viewModel.updateFavorites()
        settle { viewModel.favoriteUpdateResult.value?.status == Status.SUCCESS }
        // The click reports the changes since the favourites shown.
        assertEquals(listOf(BrandSelectEvent.NextClick(listOf("b2"), emptyList())), events)

        // takeRequest blocks until a request has arrived, so this waits for all three calls.
        val requests = List(3) { server.takeRequest() }
        // single throws if there is no PUT or more than one.
        val saved = requests.single { it.method == "PUT" }
        assertEquals("/api/v2/guest/brands", saved.path)
        assertEquals("""{"guest_id":"guest-7","brands":["b2"]}""", saved.body.readUtf8())
        assertEquals("b2", account.favoriteBrandIds)
        assertEquals(mapOf("b1" to false, "b2" to true), favourites(viewModel))
        // The count is still three, so the second favourites load reached the server no more.
        assertEquals(3, server.requestCount)
    }
}
