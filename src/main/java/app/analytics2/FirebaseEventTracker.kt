/*
 * Sends app analytics to Firebase Analytics by turning each input into an event name plus a Bundle
 * of parameters. JSON events are flattened recursively by putJsonIntoBundle. Named events have
 * their field map converted through the key and toValueString helpers. Screen markers map to fixed
 * screen names.
 */
package app.analytics2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import app.analytics3.AnalyticsEvent
import app.analytics3.Event
import app.analytics3.EventField
import app.analytics3.MarkerEvent
import app.analytics3.Named
import app.display.ChangeDirection
import app.display.PointDisplayMode
import app.display.ToggleState
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.syvarel.model.api.CouponType
import mappers.lowerEventName
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

class FirebaseEventTracker(context: Context) : EventTracker {
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context.applicationContext)

    override fun logJsonEvent(name: String, json: String) {
        val bundle = Bundle()
        // A parse or conversion failure is only logged, and the event is still sent. Keys copied
        // before the failure stay in the bundle, so the parameters may be partial or empty.
        runCatching { putJsonIntoBundle(JSONObject(json), bundle) }.onFailure {
            val log = Timber.Forest
            log.tag(TAG)
            log.e("Failed to parse JSON: $it")
        }
        firebaseAnalytics.logEvent(name, bundle)
    }

    override fun logScreenView(screenName: String) {
        Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        }.let { firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, it) }
    }

    override fun setCurrentScreen(activity: Activity, screen: MarkerEvent) {
        // Screen names follow the declaration order of the marker's screen enum
        val screenName = when (screen.markerId().ordinal) {
            // For example, ordinal 0 gives "Splash" and 10 gives "Home". Any ordinal past 32
            // throws, so a screen added to the enum needs its own entry here.
            0 -> "Splash"
            1 -> "Tutorial"
            2 -> "NotificationSetting"
            3 -> "LocationPermission"
            4 -> "Legal"
            5 -> "Login"
            6 -> "AccountInput"
            7 -> "BrandSelect"
            8 -> "AccountComplete"
            9 -> "LoginInput"
            10 -> "Home"
            11 -> "Coupon"
            12 -> "CouponBasket"
            13 -> "CouponDetail"
            14 -> "BrandCoupon"
            15 -> "AccountCoupon"
            16 -> "Campaign"
            17 -> "Account"
            18 -> "AccountDetail"
            19 -> "News"
            20 -> "NewsDetail"
            21 -> "QA"
            22 -> "Contact"
            23 -> "Unsubscribe"
            24 -> "PointCardSettings"
            25 -> "StoreSearch"
            26 -> "TPointWeb"
            27 -> "TPointBarcodeWeb"
            28 -> "StoreVisit"
            29 -> "Order"
            30 -> "TakeoutOrder"
            31 -> "PointHistory"
            32 -> "ECOrder"
            else -> throw NoWhenBranchMatchedException()
        }

        firebaseAnalytics.setCurrentScreen(activity, screenName, null)
    }

    override fun logEvent(event: Named) {
        // Only an Event carries parameters. Any other Named is logged with a null bundle.
        val parameters: Map<EventField, Any?>? = (event as? Event)?.parameters
        val bundle = parameters?.let {
            // Each field becomes a string entry under its key(). A null parameter is stored as a
            // null string rather than skipped.
            it.entries.fold(Bundle()) { acc, (field, param) ->
                acc.apply { putString(field.key(), param.toValueString()) }
            }
        }
        firebaseAnalytics.logEvent(event.name, bundle)
    }

    /**
     * The name comes from lowerEventName on eventId, and params is handed to Firebase unchanged.
     */
    override fun logEventWithParams(event: AnalyticsEvent) {
        firebaseAnalytics.logEvent(
            event.eventId.lowerEventName,
            event.params
        )
    }

    /**
     * Chooses the Firebase key by EventField declaration order; for example, ordinal 3 gives
     * "content". Reordering EventField changes the keys that are sent, and ordinals past 12 throw.
     */
    private fun EventField.key(): String = when (ordinal) {
        0 -> "item_id"
        1 -> "item_name"
        2 -> "item_category"
        3 -> "content"
        4 -> "from"
        5 -> "positive"
        6 -> "negative"
        7 -> "result"
        8 -> "beacon_uuid"
        9 -> "beacon_major"
        10 -> "beacon_minor"
        11 -> "beacon_rssi"
        12 -> "channel"
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Strings pass through and CouponType uses its value. The three enums map by ordinal to fixed
     * words. Lists are joined with commas and no spaces, so 1 and 2 give "1,2". Everything else
     * uses toString().
     */
    private fun Any?.toValueString(): String? = when (this) {
        null -> null
        is String -> this
        is CouponType -> value
        is ChangeDirection -> when (ordinal) {
            0 -> "positive"
            1 -> "negative"
            2 -> "neutral"
            else -> throw NoWhenBranchMatchedException()
        }
        is ToggleState -> when (ordinal) {
            0 -> "on"
            1 -> "off"
            else -> throw NoWhenBranchMatchedException()
        }
        is List<*> -> joinToString(",") { it.toString() }
        is PointDisplayMode -> when (ordinal) {
            0 -> "none"
            1 -> "off"
            2 -> "dpoint"
            3 -> "tpoint"
            4 -> "rpoint"
            else -> throw NoWhenBranchMatchedException()
        }
        else -> toString()
    }

    companion object {
        /**
         * This is the only JSON key whose value is stored as a Double instead of a String.
         */
        private const val KEY_VALUE = "value"
        val TAG: String = EventTracker::class.java.simpleName

        @JvmStatic
        fun putJsonIntoBundle(json: JSONObject, bundle: Bundle) {
            json.keys().asSequence().forEach { key ->
                val value = json[key]
                // Each array element must be a JSON object, because getJSONObject throws
                // otherwise. Every element becomes its own Bundle, and the array is stored under
                // the fixed key items whatever its JSON key was.
                if (value is JSONArray) {
                    val log = Timber.Forest
                    log.tag(TAG)
                    log.d("JSONArray: $key -> $value")
                    val items = ArrayList<Parcelable>()
                    val jsonArray = json.getJSONArray(key)
                    for (i in 0 until jsonArray.length()) {
                        val itemBundle = Bundle()
                        putJsonIntoBundle(jsonArray.getJSONObject(i), itemBundle)
                        items.add(itemBundle)
                    }
                    bundle.putParcelableArray("items", items.toTypedArray())
                } else {
                    val log = Timber.Forest
                    log.tag(TAG)
                    log.d("Parse to primitive type: $key -> $value")
                    when {
                        key == KEY_VALUE -> {
                            log.tag(TAG)
                            log.d("Put Double: $key -> $value")
                            // The value is parsed from its text, so a number or numeric string
                            // works. Anything else throws NumberFormatException, which stops the
                            // walk and reaches the caller's runCatching.
                            bundle.putDouble(key, value.toString().toDouble())
                        }
                        else -> {
                            log.tag(TAG)
                            log.d("String:  $key -> $value")
                            // Booleans, numbers and nested objects are stored as toString() text,
                            // so a nested object arrives as a JSON string, not a Bundle.
                            bundle.putString(key, value.toString())
                        }
                    }
                }
            }
        }
    }
}
