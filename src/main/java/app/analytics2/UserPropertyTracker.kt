/*
 * Contract for setting the analytics user id and user properties.
 */
package app.analytics2

import app.userproperty.AnalyticsEvent

interface UserPropertyTracker {
    fun setUserId(userId: String)
    fun setUserProperty(event: AnalyticsEvent)
}
