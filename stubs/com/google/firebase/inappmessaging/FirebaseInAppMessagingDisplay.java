// Stand-in for com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
// (firebase-inappmessaging, not served here): the app's component that shows a message.
package com.google.firebase.inappmessaging;

import androidx.annotation.NonNull;

import com.google.firebase.inappmessaging.model.InAppMessage;

public interface FirebaseInAppMessagingDisplay {
    void displayMessage(@NonNull InAppMessage inAppMessage, @NonNull FirebaseInAppMessagingDisplayCallbacks callbacks);
}
