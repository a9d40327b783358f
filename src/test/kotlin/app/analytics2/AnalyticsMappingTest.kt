/*
 * Sends events through AnalyticsImpl, built from the Firebase event and user-property trackers. It
 * then reads what Firebase Analytics recorded from the instance getInstance returns for the same
 * context. Each assertion checks the last logged event, the current screen or the latest user
 * property right after a call. Calls come in five shapes: setConfig for screen events, logPageView
 * for screen markers, addConfig for typed events, logEvent for JSON from web pages and setHandler
 * for user properties.
 */
package app.analytics2

import android.app.Activity
import android.content.Context
import analytics.BrandSelectEvent
import analytics.ContactEvent
import analytics.CouponBasketEvent
import analytics.HomeEvent
import analytics.SplashEvent
import app.analytics.AnalyticsImpl
import app.analytics3.AnalyticsEvent
import app.model.PointDisplayType
import app.userproperty.AnalyticsEvent as UserProperty
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.syvarel.model.api.CouponType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

/**
 * What the screens hand to Analytics, as it reaches Firebase Analytics: event names, parameter
 * keys and values, screen names and user properties.
 */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class AnalyticsMappingTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val analytics = AnalyticsImpl(FirebaseEventTracker(context), FirebaseUserPropertyTracker(context))
    private val firebase = FirebaseAnalytics.getInstance(context)

    /**
     * The most recent event; earlier events from the same test stay in the list.
     */
    private fun lastEvent() = firebase.loggedEvents.last()

    @Test
    fun eventParametersAreSentUnderTheirFieldKeys() {
        analytics.setConfig(CouponBasketEvent.Dismiss("c-1", "Lunch", CouponType.BIRTHDAY))
        lastEvent().let {
            assertEquals("coupon_basket_tap_dismiss", it.name)
            assertEquals("c-1", it.params.getString("item_id"))
            assertEquals("Lunch", it.params.getString("item_name"))
            // CouponType.BIRTHDAY arrives in lower case.
            assertEquals("birthday", it.params.getString("item_category"))
        }

        analytics.setConfig(BrandSelectEvent.NextClick(listOf("b1", "b2"), listOf("b3")))
        lastEvent().params.let {
            // Lists are joined with commas and no spaces.
            assertEquals("b1,b2", it.getString("positive"))
            assertEquals("b3", it.getString("negative"))
            assertEquals("positive", it.getString("result"))
        }

        analytics.setConfig(HomeEvent.PointCardClick(PointDisplayType.INVISIBLE))
        // PointDisplayType.INVISIBLE is logged as item_id "off".
        assertEquals("off", lastEvent().params.getString("item_id"))

        analytics.setConfig(HomeEvent.HomeMyPageClick)
        // An event with no fields logs null parameters, not an empty bundle.
        assertEquals("home_tap_mypage" to null, lastEvent().let { it.name to it.params })
    }

    @Test
    fun screenMarkersNameTheScreenOfTheirTypeCode() {
        // A bare Activity is enough, because only the screen name recorded by Firebase is checked.
        val activity = Activity()
        analytics.logPageView(activity, SplashEvent.SilentSplashEvent)
        assertEquals("Splash", firebase.currentScreen)
        analytics.logPageView(activity, HomeEvent.SilentHomeEvent)
        assertEquals("Home", firebase.currentScreen)
        analytics.logPageView(activity, ContactEvent.DefaultContactEvent)
        assertEquals("Contact", firebase.currentScreen)
    }

    @Test
    fun typedEventsUseTheirKeyAndHideTheRefreshToken() {
        // An empty refresh token is logged as the word "empty".
        analytics.addConfig(AnalyticsEvent.TrackUnauthenticatedError("api.example/v2/x", "u-1", ""))
        lastEvent().let {
            assertEquals("user_unauthorized_error", it.name)
            assertEquals("api.example/v2/x", it.params.getString("endpoint"))
            assertEquals("empty", it.params.getString("refresh_token"))
        }

        analytics.addConfig(AnalyticsEvent.TrackUnauthenticatedError("e", "u-1", "secret"))
        // A non-empty token is logged as a 64-character string, so "secret" itself, 6 characters
        // long, is not what gets sent.
        assertEquals(64, lastEvent().params.getString("refresh_token")!!.length)
    }

    @Test
    fun webEventJsonKeepsValueAsNumberAndArraysAsItems() {
        // The string "12.5" under value becomes a double, and each object in items becomes one
        // element of a parcelable array.
        analytics.logEvent("purchase", """{"value":"12.5","currency":"JPY","items":[{"item_id":"a"},{"item_id":"b"}]}""")
        lastEvent().params.let {
            assertEquals(12.5, it.getDouble("value"), 0.0)
            assertEquals("JPY", it.getString("currency"))
            @Suppress("DEPRECATION")
            assertEquals(2, it.getParcelableArray("items")!!.size)
        }
    }

    @Test
    fun userPropertiesUseTheirNamesAndTokyoDate() {
        // Codes become names: member type 2 is logged as "guest" and notification setting 1 as
        // "authorized".
        analytics.setHandler(UserProperty.MemberType(2))
        analytics.setHandler(UserProperty.NotificationSettings(1))
        // false becomes "off".
        analytics.setHandler(UserProperty.BluetoothSetting(false))
        // 16:00 UTC is already the next day in Tokyo
        analytics.setHandler(UserProperty.PaymentCheckEvent(ZonedDateTime.of(2024, 3, 1, 16, 0, 0, 0, ZoneOffset.UTC)))

        firebase.userProperties.let {
            assertEquals("guest", it["memberType"])
            assertEquals("authorized", it["notificationSettings"])
            assertEquals("off", it["bluetooth_setting"])
            // At UTC+9, 16:00 on 1 March UTC is 01:00 on 2 March, and only the date is kept.
            assertEquals("2024-03-02", it["table_payment"])
        }
    }
}
