/*
 * Opens the information for a tapped segment push notification. It parses the JSON in the
 * payload's "value" entry for "information_id" and hands that id to ModuleNavigation with no
 * title. A missing or blank value is only logged at debug level, and JSON or navigation errors are
 * logged as errors.
 */
package jp.co.syvarel.push

import android.content.Context
import android.os.Bundle
import co.ralbevio.mobile.push.sdk.api.notification.MceNotificationAction
import co.ralbevio.mobile.push.sdk.api.notification.NotificationDetails
import org.json.JSONObject
import unnamed.Logger
import unnamed.ModuleNavigation

class SegmentNotificationAction(
    private val moduleNavigation: ModuleNavigation,
) : MceNotificationAction {
    override fun init(context: Context?, json: JSONObject?) = Unit
    override fun update(context: Context?, json: JSONObject?) = Unit
    /**
     * Always true, so the SDK is never told to suppress a segment notification.
     */
    override fun shouldDisplayNotification(
        context: Context?,
        details: NotificationDetails?,
        bundle: Bundle?,
    ): Boolean = true

    override fun handleAction(
        context: Context,
        type: String?,
        name: String?,
        id: String?,
        tag: String?,
        payload: Map<String, String>,
        fromBackground: Boolean,
    ) {
        val value = payload["value"]
        if (!value.isNullOrBlank()) {
            runCatching {
                val json = JSONObject(value)
                // getString throws if "information_id" is absent; runCatching turns that into a
                // logged error and no navigation.
                val informationId = json.getString("information_id")
                moduleNavigation.showInformation(context, informationId, null)
            }.onFailure {
                Logger.root.error(it)
            }
        } else {
            Logger.root.debug("No address for segment action")
        }
    }
}
