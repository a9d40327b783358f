// Stand-in for com.google.firebase.inappmessaging.FirebaseInAppMessaging (firebase-inappmessaging,
// not served here). There is no campaign server, so no message is ever fetched: it keeps the
// display component it is given and records every triggered event, so they can be read back.
package com.google.firebase.inappmessaging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseInAppMessaging {
    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();

    @Nullable
    private FirebaseInAppMessagingDisplay displayComponent;
    private final List<String> triggeredEvents = new ArrayList<>();

    @NonNull
    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    public void setMessageDisplayComponent(@Nullable FirebaseInAppMessagingDisplay messageDisplay) {
        this.displayComponent = messageDisplay;
    }

    public void clearDisplayListener() {
        this.displayComponent = null;
    }

    public void triggerEvent(@NonNull String eventName) {
        triggeredEvents.add(eventName);
    }

    /** The display component set last, or null. */
    @Nullable
    public FirebaseInAppMessagingDisplay getMessageDisplayComponent() {
        return displayComponent;
    }

    /** Every event name triggered so far, oldest first. */
    @NonNull
    public List<String> getTriggeredEvents() {
        return Collections.unmodifiableList(triggeredEvents);
    }
}
