// Stand-in for com.salesforce.marketingcloud.notifications.NotificationMessage (Marketing Cloud SDK
// 8.x, not served): the id, title and text of an SDK push the notification builder is given.
package com.salesforce.marketingcloud.notifications;

public class NotificationMessage {

    private final String id;
    private final String title;
    private final String alert;

    public NotificationMessage(String id, String title, String alert) {
        this.id = id;
        this.title = title;
        this.alert = alert;
    }

    public String id() {
        return id;
    }

    public String title() {
        return title;
    }

    public String alert() {
        return alert;
    }
}
