/*
 * Once the Marketing Cloud SDK is ready, sends the user's login state to it as a registration
 * attribute, then logs the resulting attributes.
 */
package infra;

import android.util.Log;

import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.registration.RegistrationManager;

/**
 * ログイン状態を通知する SFMC への SDK コールバック。
 */
public final class LoginStatusListener implements MarketingCloudSdk.WhenReadyListener {

    public final boolean loggedIn;

    public LoginStatusListener(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    @Override
    public final void ready(MarketingCloudSdk marketingCloudSdk) {
        RegistrationManager.Editor editor = marketingCloudSdk.getRegistrationManager().edit();
        // The attribute gets "login" when loggedIn is true and "logout" otherwise. Nothing is
        // applied until the commit on the next line.
        editor.setAttribute("loginStatus", loggedIn ? "login" : "logout");
        editor.commit();
        Log.d("★sfmc", "attributes=" + marketingCloudSdk.getRegistrationManager().getAttributes());
    }
}
