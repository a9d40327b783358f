/*
 * Forwards each analytics call unchanged to one of two injected trackers: the user id and user
 * properties go to the user-property tracker, and every event and screen call goes to the event
 * tracker. Nothing is stored here.
 */
package app.analytics

import android.app.Activity
import app.analytics2.EventTracker
import app.analytics2.UserPropertyTracker
import app.analytics3.AnalyticsEvent
import app.analytics3.MarkerEvent
import app.analytics3.Named
import app.userproperty.AnalyticsEvent as UserProperty

class AnalyticsImpl(
    private val eventTracker: EventTracker,
    private val userTracker: UserPropertyTracker
) : Analytics {

    override fun setUserId(userId: String) {
        userTracker.setUserId(userId)
    }

    override fun setHandler(handler: UserProperty) {
        userTracker.setUserProperty(handler)
    }

    /**
     * Passes the value to the event tracker's plain logEvent, so it is recorded as an event.
     */
    override fun setConfig(config: Named) {
        eventTracker.logEvent(config)
    }

    override fun addConfig(event: AnalyticsEvent) {
        eventTracker.logEventWithParams(event)
    }

    override fun logEvent(name: String, json: String) {
        eventTracker.logJsonEvent(name, json)
    }

    override fun logPageView(activity: Activity, screen: MarkerEvent) {
        eventTracker.setCurrentScreen(activity, screen)
    }

    override fun setScreenName(screenName: String) {
        eventTracker.logScreenView(screenName)
    }
}
