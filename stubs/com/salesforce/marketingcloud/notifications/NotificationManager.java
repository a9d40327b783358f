// Stand-in for com.salesforce.marketingcloud.notifications.NotificationManager (Marketing Cloud SDK
// 8.x, not served): the builder hook an application implements for the SDK's notifications, and
// redirectIntentForAnalytics, which in the SDK wraps a content intent so that the open is counted;
// no server is reached here, so the content intent is handed back as given.
package com.salesforce.marketingcloud.notifications;

import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public class NotificationManager {

    public interface NotificationBuilder {
        NotificationCompat.Builder setupNotificationBuilder(Context context, NotificationMessage message);
    }

    public static PendingIntent redirectIntentForAnalytics(Context context, PendingIntent pendingIntent,
            NotificationMessage message, boolean autoCancel) {
        return pendingIntent;
    }
}
