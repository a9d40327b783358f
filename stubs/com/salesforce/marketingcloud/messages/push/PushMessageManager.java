// Stand-in for com.salesforce.marketingcloud.messages.push.PushMessageManager (Marketing Cloud SDK
// 8.x, not served): keeps the push token it is given and the messages handed to it, and whether
// push is enabled.
package com.salesforce.marketingcloud.messages.push;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

public class PushMessageManager {

    private final List<RemoteMessage> handled = new ArrayList<>();
    private String pushToken;
    private boolean pushEnabled = true;

    public static boolean isMarketingCloudPush(RemoteMessage message) {
        return message != null && message.getData().containsKey("_m");
    }

    public void setPushToken(String token) {
        pushToken = token;
    }

    public boolean handleMessage(RemoteMessage message) {
        handled.add(message);
        return true;
    }

    public void disablePush() {
        pushEnabled = false;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }
}
