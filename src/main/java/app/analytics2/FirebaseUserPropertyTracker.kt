/*
 * Turns each user-property event into a Firebase user property name and a string value, then sets
 * it on one FirebaseAnalytics instance. setUserId passes the id straight through. The when over
 * event kinds must cover every subtype, and each branch yields a name-value pair.
 */
package app.analytics2

import android.content.Context
import app.userproperty.AnalyticsEvent
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseUserPropertyTracker(context: Context) : UserPropertyTracker {
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context.applicationContext)

    override fun setUserId(userId: String) {
        firebaseAnalytics.setUserId(userId)
    }

    override fun setUserProperty(event: AnalyticsEvent) {
        // The payment check value is rendered as an ISO year-month-day date in the Tokyo zone,
        // with the Japanese locale.
        val formatter = JapanDateFormats.tokyoFormatter

        // Enum-backed kinds map by ordinal, so reordering their enums changes the stored value.
        // The boolean setting becomes "on" or "off", and CustomAttribute supplies its own property
        // name.
        val (name: String, value: String) = when (event) {
            is AnalyticsEvent.MemberType ->
                "memberType" to
                    when (event.value.ordinal) {
                        0 -> "member"
                        1 -> "guest"
                        2 -> ""
                        else -> throw NoWhenBranchMatchedException()
                    }
            is AnalyticsEvent.NotificationSettings ->
                "notificationSettings" to
                    when (event.value.ordinal) {
                        0 -> "authorized"
                        1 -> "denied"
                        else -> throw NoWhenBranchMatchedException()
                    }
            is AnalyticsEvent.Latitude ->
                "latitude" to event.value
            is AnalyticsEvent.Longitude ->
                "longitude" to event.value
            is AnalyticsEvent.FbInstallId ->
                "fb_install_id" to event.value
            is AnalyticsEvent.BluetoothSetting ->
                "bluetooth_setting" to
                    (
                        if (event.value) {
                            "on"
                        } else {
                            "off"
                        }
                        )
            is AnalyticsEvent.CustomAttribute ->
                event.name to event.value
            is AnalyticsEvent.PaymentCheckEvent ->
                "table_payment" to
                    formatter.format(event.value)
        }
        firebaseAnalytics.setUserProperty(name, value)
    }
}
