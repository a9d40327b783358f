/*
 * Holds the screen and event lists as one immutable value.
 */
package jp.co.syvarel.app.gusto.analytics

data class Analytics(
    val screens: List<AnalyticsScreen>,
    val events: List<AnalyticsEvent>
)
