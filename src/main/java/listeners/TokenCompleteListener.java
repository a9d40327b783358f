package listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.salesforce.marketingcloud.MarketingCloudSdk;

import infra.MarketingCloudReadyListener;

/**
 * Kind 1: once the Firebase token task finishes, hands it to Marketing Cloud, which passes the
 * token on to push messaging (MarketingCloudReadyListener kind 4).
 */
public final class TokenCompleteListener implements OnCompleteListener {
    public final int kind;

    public TokenCompleteListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        // Kind 4 reads the result of a successful task; a failed one (no Play services on the
        // device) is only logged, as the login's token listener does.
        if (!task.isSuccessful()) {
            Log.d("★sfmc", "FirebaseMessaging.getInstance().token.addOnCompleteListener not isSuccessful");
            return;
        }
        MarketingCloudSdk.requestSdk(new MarketingCloudReadyListener(task, 4));
    }
}
