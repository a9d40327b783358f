// Stand-in for com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
// (firebase-inappmessaging, not served here): what a display reports back about a message.
package com.google.firebase.inappmessaging;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.firebase.inappmessaging.model.Action;

public interface FirebaseInAppMessagingDisplayCallbacks {
    @NonNull
    Task<Void> impressionDetected();

    @NonNull
    Task<Void> messageClicked(@NonNull Action action);
}
