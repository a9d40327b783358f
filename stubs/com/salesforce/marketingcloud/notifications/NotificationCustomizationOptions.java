// Stand-in for com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
// (Marketing Cloud SDK 8.x, not served): the application's notification builder, kept for the SDK.
package com.salesforce.marketingcloud.notifications;

public class NotificationCustomizationOptions {

    private final NotificationManager.NotificationBuilder notificationBuilder;

    private NotificationCustomizationOptions(NotificationManager.NotificationBuilder builder) {
        this.notificationBuilder = builder;
    }

    public static NotificationCustomizationOptions create(NotificationManager.NotificationBuilder builder) {
        return new NotificationCustomizationOptions(builder);
    }

    public NotificationManager.NotificationBuilder getNotificationBuilder() {
        return notificationBuilder;
    }
}
