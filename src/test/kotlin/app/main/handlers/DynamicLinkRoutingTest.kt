/*
 * Checks the first routing step of handleUri on a Navigator whose only behaviour is to record the
 * second argument of each openDeepLink call. A Robolectric-built Activity serves as the context.
 * Each test compares handleUri's Boolean with the links the proxy recorded.
 */
package app.main.handlers

import android.app.Activity
import android.net.Uri
import app.navigation.Navigator
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The first step of MainActivity's dynamic-link routing (DeepLinkHandler): which links the
 * navigation module opens itself, and which it leaves to the main screen's "to" parameter.
 */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class DynamicLinkRoutingTest {

    /**
     * Holds the links in the order openDeepLink received them.
     */
    private val opened = mutableListOf<String>()

    private val navigator = Proxy.newProxyInstance(
        Navigator::class.java.classLoader, arrayOf(Navigator::class.java)
    ) { _, method, args ->
        if (method.name == "openDeepLink") opened += args[1] as String
        // Every method, openDeepLink included, returns null from this proxy.
        null
    } as Navigator

    /**
     * get() returns the created activity without driving any lifecycle calls; it is only passed
     * along as the context.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).get()

    private fun handle(link: String) = navigator.handleUri(activity, Uri.parse(link))

    @Test
    fun aLinkToAnAppScreenIsOpenedByTheNavigator() {
        val link = "https://restaurant-links.example/app/coupon?id=C_1"

        // A true result must come with exactly one openDeepLink call, carrying the link string
        // unchanged.
        assertTrue(handle(link))
        assertEquals(listOf(link), opened)
    }

    @Test
    fun linksToTheMainScreenAndOtherLinksAreLeftToItsTabRouting() {
        // The main and launch paths, a custom-scheme link and a link on another host must all
        // return false. Each link is its own failure message.
        listOf(
            "https://restaurant-links.example/app/main?to=onlineorder",
            "https://restaurant-links.example/app/launch?to=coupon_top",
            "sklgusto://main?to=ec_site&sku=A1",
            "https://restaurant.example/app/coupon?to=to_site",
        ).forEach { assertFalse(it, handle(it)) }
        // Nothing was handed to openDeepLink for any of the four links.
        assertEquals(emptyList<String>(), opened)
    }
}
