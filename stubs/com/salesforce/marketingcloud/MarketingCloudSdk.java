// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud:marketingcloudsdk
// 8.x, not served): the one SDK instance, handed to each WhenReadyListener at once, with its
// registration manager that keeps the contact key and attributes set on it, and its push manager;
// init keeps the configuration and reports success (no server is reached).
package com.salesforce.marketingcloud;

import android.content.Context;

import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.registration.RegistrationManager;

public class MarketingCloudSdk {

    public interface WhenReadyListener {
        void ready(MarketingCloudSdk sdk);
    }

    public interface InitializationListener {
        void complete(InitializationStatus status);
    }

    private static MarketingCloudConfig config;

    public static void init(Context context, MarketingCloudConfig marketingCloudConfig, InitializationListener listener) {
        config = marketingCloudConfig;
        listener.complete(new InitializationStatus(InitializationStatus.Status.SUCCESS));
    }

    private static final MarketingCloudSdk INSTANCE = new MarketingCloudSdk();

    private final RegistrationManager registrationManager = new RegistrationManager();

    private final PushMessageManager pushMessageManager = new PushMessageManager();

    public static void requestSdk(WhenReadyListener listener) {
        listener.ready(INSTANCE);
    }

    public RegistrationManager getRegistrationManager() {
        return registrationManager;
    }

    public PushMessageManager getPushMessageManager() {
        return pushMessageManager;
    }
}
