/*
 * Opens the information for a tapped geo push notification. It reads "information_id" from the
 * JSON in the payload's "value" entry, builds an optional title from a store name found in the
 * payload, and passes both to ModuleNavigation. Parse and navigation failures are logged as
 * errors, and a missing value is logged at debug level.
 */
package jp.co.syvarel.push

import android.content.Context
import android.os.Bundle
import co.ralbevio.mobile.push.sdk.api.notification.MceNotificationAction
import co.ralbevio.mobile.push.sdk.api.notification.NotificationDetails
import org.json.JSONObject
import unnamed.Logger
import unnamed.ModuleNavigation
import unnamed.R

class GeoNotificationAction(
    private val moduleNavigation: ModuleNavigation,
) : MceNotificationAction {
    /**
     * init and update ignore their input, and shouldDisplayNotification always returns true, so
     * this action never hides a notification.
     */
    override fun init(context: Context?, json: JSONObject?) = Unit
    override fun update(context: Context?, json: JSONObject?) = Unit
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
                val informationId = json.getString("information_id")
                // Every payload value is parsed as JSON with a "subject". Values that are not
                // JSON, have no subject, or have no marker character become null and are dropped.
                // For example, subject "Shibuya店 sale" yields "Shibuya".
                val stores = payload.keys.mapNotNull { key ->
                    runCatching {
                        JSONObject(payload[key]!!).getString("subject").run {
                            val index = indexOf("店")
                            if (index == -1) {
                                throw IllegalArgumentException("store name parse error $this")
                            } else {
                                // A subject that starts with the marker yields an empty string,
                                // and that string is still kept.
                                substring(0, index)
                            }
                        }
                    }.getOrNull()
                }
                val storeName = stores.firstOrNull()
                // If no entry parsed, the title stays null and showInformation receives null.
                val title = storeName?.let {
                    context.getString(R.string.news_geo_titile_format, it)
                }
                moduleNavigation.showInformation(context, informationId, title)
            }.onFailure {
                Logger.root.error(it)
            }
        } else {
            Logger.root.debug("No address for geo action")
        }
    }
}
