/*
 * Sends one SDK tag notification for each tag attached to an entered geo area, while leaving an
 * area is only logged. onGeoAreaAt drops results with no area, null tags or an empty tag list.
 * sendGeoAreaNotifications then walks the remaining tags.
 */
package jp.co.syvarel.app.gusto.listener

import android.content.Context
import common.logging.AppLogger
import jp.evvetro.android.PPGeoAreaListener
import jp.evvetro.android.PPGeoAreaResult
import jp.evvetro.android.PPSDKManager

class EvveTroGeoAreaListener: PPGeoAreaListener(){
    override fun onGeoAreaAt(context: Context?, ppGeoAreaResult: PPGeoAreaResult?) {
        AppLogger.v("EvveTroGeoAreaListener:GeoArea At")
        // The safe call makes the first test true for a null result too, so a null result also
        // returns here.
        if (ppGeoAreaResult?.ppGeoArea == null || ppGeoAreaResult.ppGeoArea.tags == null || ppGeoAreaResult.ppGeoArea.tags.size == 0) {
            return
        }

        sendGeoAreaNotifications(context, ppGeoAreaResult)
    }

    override fun onGeoAreaLeft(context: Context?, ppGeoAreaResult: PPGeoAreaResult?) {
        AppLogger.v("EvveTroGeoAreaListener:GeoArea Left")
    }

    private fun sendGeoAreaNotifications(context: Context?, geoAreaResult: PPGeoAreaResult){
        geoAreaResult.ppGeoArea.tags.forEach {
            // forEach is inline, so this return exits sendGeoAreaNotifications itself. With a null
            // context and, say, three tags, nothing is sent and the log line appears once.
            if (context == null){
                AppLogger.v("EvveTroGeoAreaListener:Parameters for notification is null")
                return
            }
            AppLogger.v("EvveTroGeoAreaListener:sendGeoAreaNotification")
            PPSDKManager.sendTagNotification(context, it, NotificationListenerRegistry.getListener(context))
        }
    }
}
