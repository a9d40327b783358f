package marketing;

import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.registration.RegistrationManager;

/**
 * Marketing Cloud ready callback of the brand selection (kind 3): writes the comma-joined
 * favorite brand ids to the "brand" attribute, the same attribute the full profile sync
 * (infra.MarketingCloudReadyListener kind 3) fills from Userbase.brand.
 */
public final class SdkReadyListener implements MarketingCloudSdk.WhenReadyListener {
    public final Object captured;
    public final int kind;

    public SdkReadyListener(Object obj, int kind) {
        this.captured = obj;
        this.kind = kind;
    }

    @Override
    public final void ready(MarketingCloudSdk sdk) {
        RegistrationManager.Editor edit = sdk.getRegistrationManager().edit();
        edit.setAttribute("brand", (String) this.captured);
        edit.commit();
    }
}
