// Stand-in for com.salesforce.marketingcloud.notifications.NotificationManager (Marketing Cloud SDK
// 8.x, not served): only the builder hook an application implements for the SDK's notifications.
package com.salesforce.marketingcloud.notifications;

import android.content.Context;

import androidx.core.app.NotificationCompat;

public class NotificationManager {

    public interface NotificationBuilder {
        NotificationCompat.Builder setupNotificationBuilder(Context context, NotificationMessage message);
    }
}
