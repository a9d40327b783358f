/*
 * Sends every lifecycle and recording call to two analytics clients, always the Pinpoint one first
 * and the Google one second, with the same arguments. It keeps no state of its own, so callers
 * drive both through IAnalyticsClient.
 */
package jp.co.syvarel.app.gusto.analytics

import android.net.Uri
import jp.co.syvarel.app.gusto.entity.brand.Brand

class AnalyticsClient(
    private val pinpointAnalyticsClient: PinPointAnalyticsClient,
    private val googleAnalyticsClient: GoogleAnalyticsClient
): IAnalyticsClient {

    override fun onResume() {
        pinpointAnalyticsClient.onResume()
        googleAnalyticsClient.onResume()
    }

    override fun onPause() {
        pinpointAnalyticsClient.onPause()
        googleAnalyticsClient.onPause()
    }

    override fun recordScreen(type: AnalyticsScreenType, brand: Brand) {
        pinpointAnalyticsClient.recordScreen(type, brand)
        googleAnalyticsClient.recordScreen(type, brand)
    }

    /**
     * Nothing here catches exceptions, so if the first client throws, the second client is never
     * called for that event.
     */
    override fun recordEvent(type: AnalyticsEventType, brand: Brand, id: String?) {
        pinpointAnalyticsClient.recordEvent(type, brand, id)
        googleAnalyticsClient.recordEvent(type, brand, id)
    }

    override fun recordDynamicLink(type: AnalyticsEventType, uri: Uri) {
        pinpointAnalyticsClient.recordDynamicLink(type, uri)
        googleAnalyticsClient.recordDynamicLink(type, uri)
    }

    companion object {
        /**
         * Standard UTM query parameter name for the campaign in tracking links.
         */
        val CAMPAIGN_CODE_QUERY_KEY = "utm_campaign"
    }
}
