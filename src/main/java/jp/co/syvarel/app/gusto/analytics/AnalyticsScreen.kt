/*
 * Immutable record pairing a screen's string id with its name.
 */
package jp.co.syvarel.app.gusto.analytics

data class AnalyticsScreen(
    val id: String,
    val name: String
)
