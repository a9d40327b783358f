// Stand-in for com.salesforce.marketingcloud.MarketingCloudConfig (Marketing Cloud SDK 8.x, not
// served): the settings the application hands to MarketingCloudSdk.init, kept as given.
package com.salesforce.marketingcloud;

import android.content.Context;

import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;

public class MarketingCloudConfig {

    private final Builder settings;

    private MarketingCloudConfig(Builder settings) {
        this.settings = settings;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        String applicationId;
        String accessToken;
        String senderId;
        String marketingCloudServerUrl;
        String mid;
        NotificationCustomizationOptions notificationCustomizationOptions;
        boolean delayRegistrationUntilContactKeyIsSet;
        boolean analyticsEnabled;
        boolean inboxEnabled;

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder setSenderId(String senderId) {
            this.senderId = senderId;
            return this;
        }

        public Builder setMarketingCloudServerUrl(String url) {
            this.marketingCloudServerUrl = url;
            return this;
        }

        public Builder setMid(String mid) {
            this.mid = mid;
            return this;
        }

        public Builder setNotificationCustomizationOptions(NotificationCustomizationOptions options) {
            this.notificationCustomizationOptions = options;
            return this;
        }

        public Builder setDelayRegistrationUntilContactKeyIsSet(boolean delay) {
            this.delayRegistrationUntilContactKeyIsSet = delay;
            return this;
        }

        public Builder setAnalyticsEnabled(boolean enabled) {
            this.analyticsEnabled = enabled;
            return this;
        }

        public Builder setInboxEnabled(boolean enabled) {
            this.inboxEnabled = enabled;
            return this;
        }

        /**
         * Returns a config that wraps this builder itself, so later setter calls still change it;
         * the context is not read and nothing is checked, whereas the SDK's build rejects a config
         * missing required settings such as the application id.
         */
        public MarketingCloudConfig build(Context context) {
            return new MarketingCloudConfig(this);
        }
    }
}
