/*
 * Declares what an analytics backend must log: raw JSON events, screen views, current-screen
 * markers, and named events with or without parameters.
 */
package app.analytics2

import android.app.Activity
import app.analytics3.AnalyticsEvent
import app.analytics3.MarkerEvent
import app.analytics3.Named

interface EventTracker {
    fun logJsonEvent(name: String, json: String)

    fun logScreenView(screenName: String)

    fun setCurrentScreen(activity: Activity, screen: MarkerEvent)

    fun logEvent(analyticsEvent: Named)

    fun logEventWithParams(analyticsEvent: AnalyticsEvent)
}
