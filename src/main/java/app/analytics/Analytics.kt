/*
 * Declares one facade for analytics: who the user is, user properties, events given in several
 * forms, and which screen is showing.
 */
package app.analytics

import android.app.Activity
import app.analytics3.AnalyticsEvent
import app.analytics3.MarkerEvent
import app.analytics3.Named
import app.userproperty.AnalyticsEvent as UserProperty

interface Analytics {
    fun setUserId(userId: String)
    fun setHandler(handler: UserProperty)
    fun setConfig(config: Named)
    fun addConfig(event: AnalyticsEvent)
    fun logEvent(name: String, json: String)
    fun logPageView(activity: Activity, screen: MarkerEvent)
    fun setScreenName(screenName: String)
}
