/*
 * Contract for analytics backends: lifecycle hooks plus recording of dynamic-link events, events
 * with an optional label argument, and screen views per brand.
 */
package jp.co.syvarel.app.gusto.analytics

import android.net.Uri
import jp.co.syvarel.app.gusto.entity.brand.Brand

interface IAnalyticsClient {
  fun onResume()

  fun onPause()

  /**
   * DynamicLinks
   */
  fun recordDynamicLink(type: AnalyticsEventType, uri: Uri)

  /**
   * Event
   */
  fun recordEvent(type: AnalyticsEventType, brand: Brand, id: String? = null)

  /**
   * Screen
   */
  fun recordScreen(type: AnalyticsScreenType, brand: Brand)
}
