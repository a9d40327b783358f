package listeners;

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
        MarketingCloudSdk.requestSdk(new MarketingCloudReadyListener(task, 4));
    }
}
