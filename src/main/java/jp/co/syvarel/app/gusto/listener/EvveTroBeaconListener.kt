/*
 * Reacts to beacon events from the evvetro SDK, and only tag arrival does any work. On arrival it
 * logs the tag name, records a BEACON_DETECT analytics event with NoneBrand, and asks PPSDKManager
 * to send a notification for that tag. The other five callbacks are empty overrides. The
 * notification uses whatever listener NotificationListenerRegistry returns for the given context.
 */
package jp.co.syvarel.app.gusto.listener

import android.content.Context
import common.logging.AppLogger
import jp.co.syvarel.app.gusto.analytics.AnalyticsEventType
import jp.co.syvarel.app.gusto.entity.brand.NoneBrand
import jp.co.syvarel.app.gusto.tracking.AnalyticsRecorder
import jp.evvetro.android.PPBeaconListener
import jp.evvetro.android.PPSDKManager
import jp.evvetro.android.PPiBeaconTagVisit
import jp.evvetro.android.PPiBeaconVisit

class EvveTroBeaconListener : PPBeaconListener() {
    override fun onBeaconTagArrive(context: Context?, tagVisit: PPiBeaconTagVisit?) {
        // The tag name is read twice below, so a null visit or null tag stops here with only a
        // verbose log, and both analytics and the notification are skipped.
        if (tagVisit == null || tagVisit.pPiBeaconTag == null){
            AppLogger.v("EvveTroBeaconListener:onBeaconTagArrive:Parameters is null")
            return
        }
        AppLogger.v("EvveTroBeaconListener:ビーコンタグ進入: " + tagVisit.pPiBeaconTag.tagName)
        AnalyticsRecorder.recordEvent(AnalyticsEventType.BEACON_DETECT, NoneBrand, tagVisit.pPiBeaconTag.tagName)

        // Analytics is recorded before this call, so the event is still recorded when context is
        // null and sendTagNotification returns early.
        sendTagNotification(context, tagVisit)
    }

    override fun onBeaconTagDepart(context: Context?, tagVisit: PPiBeaconTagVisit?) {
    }

    override fun onBeaconTagSighting(context: Context?, tagVisit: PPiBeaconTagVisit?) {
    }

    override fun onBeaconArrive(context: Context?, visit: PPiBeaconVisit?) {
    }

    override fun onBeaconDepart(context: Context?, visit: PPiBeaconVisit?) {
    }

    override fun onBeaconSighting(context: Context?, visit: PPiBeaconVisit?) {
    }

    private fun sendTagNotification(context: Context?, visit: PPiBeaconTagVisit?){
        // Both values are rechecked because this helper takes nullable parameters. Coming from
        // onBeaconTagArrive, visit is already non-null, so only a null context stops it there.
        if (context == null || visit == null) {
            AppLogger.v("EvveTroBeaconListener:Parameters for notification is null")
            return
        }

        PPSDKManager.sendTagNotification(context, visit.pPiBeaconTag, NotificationListenerRegistry.getListener(context))
    }
}
