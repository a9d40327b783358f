/*
 * Implements three unrelated callback interfaces in one class, with an int kind fixed at
 * construction. The kind is checked in two of the methods, but no branch behaves differently from
 * another. displayMessage only checks its arguments and shows nothing. onConfigureTab returns
 * without touching the tab, and onFailure logs the exception through Timber.
 */
package app.launcher.ui;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.model.InAppMessage;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultDispatcher implements OnFailureListener, FirebaseInAppMessagingDisplay,
        TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Read by onConfigureTab and onFailure to pick a case. Any value, including ones outside 0 to
     * 3, is accepted.
     */
    public final int kind;

    public ActivityResultDispatcher(int i) {
        this.kind = i;
    }

    @Override // com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
    public void displayMessage(InAppMessage messageDetails, FirebaseInAppMessagingDisplayCallbacks callbacks) {
        // Both checks throw if the Firebase SDK passes null. Otherwise no message is rendered and
        // no callback is reported.
        Intrinsics.checkNotNullParameter(messageDetails, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(callbacks, "<anonymous parameter 1>");
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // The tabs are left as they are
        int i = this.kind;
        switch (i) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            default:
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception e) {
        int i = this.kind;
        switch (i) {
            case 0:
                // A null exception throws here before anything is logged, in every branch.
                Intrinsics.checkNotNullParameter(e, "e");
                timber.log.Timber.e(e);
                return;
            default:
                Intrinsics.checkNotNullParameter(e, "e");
                timber.log.Timber.e(e);
                return;
        }
    }
}
