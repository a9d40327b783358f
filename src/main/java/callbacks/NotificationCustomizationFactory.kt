/*
 * Hooks the app into the Marketing Cloud SDK: a builder for each notification the SDK posts, and a
 * callback once the SDK is ready. The SDK passes its own context to setupNotificationBuilder, and
 * that context builds the notification. The constructor's context is read only in ready, for the
 * package name.
 */
package callbacks

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage
import jp.co.syvarel.app.gusto.R

/**
 * The application's Marketing Cloud hooks: builds the SDK's notifications on the information
 * channel with the app's icon and accent colour, and logs the SDK's registration once it is ready.
 */
class NotificationCustomizationFactory(private val context: Context) :
    NotificationManager.NotificationBuilder, MarketingCloudSdk.WhenReadyListener {

    /**
     * A tap opens this package's launcher activity through the SDK's analytics redirect, and
     * auto-cancel then removes the notification. The request code is the message id's hash code,
     * so distinct ids get their own pending intents. A repeated id reuses its pending intent,
     * which FLAG_UPDATE_CURRENT refreshes.
     */
    override fun setupNotificationBuilder(
        context: Context,
        message: NotificationMessage
    ): NotificationCompat.Builder =
        NotificationCompat.Builder(context, context.getString(R.string.notification_channel_id_information))
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setColor(ContextCompat.getColor(context, R.color.colorAccent))
            .setContentTitle(message.title())
            .setContentText(message.alert())
            .setContentIntent(
                NotificationManager.redirectIntentForAnalytics(
                    context,
                    PendingIntent.getActivity(
                        context,
                        message.id().hashCode(),
                        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    ),
                    message,
                    true
                )
            )
            .setAutoCancel(true)

    override fun ready(sdk: MarketingCloudSdk) {
        // This only logs, reading the contact key as registration holds it at this moment.
        Log.d("★sfmc", "ready contactKey=${sdk.registrationManager.contactKey} app=${context.packageName}")
    }
}
