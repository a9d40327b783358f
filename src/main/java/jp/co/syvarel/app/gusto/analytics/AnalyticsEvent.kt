/*
 * Immutable record of one event's id, category, action and label.
 */
package jp.co.syvarel.app.gusto.analytics

data class AnalyticsEvent(
    val id: String,
    val category: String,
    val action: String,
    val label: String
)
