/*
 * Builds the attribute endpoint URLs from the server base URL and the current registration,
 * through one shared AttributesUrl instance.
 */
package co.ralbevio.mobile.push.sdk.attributes;

import android.content.Context;

import co.ralbevio.mobile.push.sdk.MceServerUrl;
import co.ralbevio.mobile.push.sdk.Preferences;
import co.ralbevio.mobile.push.sdk.api.MceSdk;
import co.ralbevio.mobile.push.sdk.api.registration.RegistrationDetails;

public class AttributesPreferences extends Preferences
{
    public static final AttributesUrl URL = new AttributesUrl();

    public static class AttributesUrl extends MceServerUrl
    {
        public static final String ATTRIBUTES_PART = "attributes";

        /**
         * These single-argument overloads use MceServerUrl's current base URL.
         */
        public final String getChannelAttributesUrl(Context context)
        {
            return getChannelAttributesUrl(MceServerUrl.getBaseUrl(), context);
        }

        public final String getUserAttributesUrl(Context context)
        {
            return getUserAttributesUrl(MceServerUrl.getBaseUrl(), context);
        }

        /**
         * Registration details are read on every call, so the URL follows the current user and
         * channel; the segments 3.0, apps, app key, users, user id, channels, channel id and
         * attributes go to buildURL in that order.
         */
        public final String getChannelAttributesUrl(String baseUrl, Context context)
        {
            RegistrationDetails details = MceSdk.getRegistrationClient().getRegistrationDetails(context);
            return buildURL(baseUrl, "3.0", "apps", MceSdk.getRegistrationClient().getAppKey(context), "users", details.getUserId(), "channels", details.getChannelId(), ATTRIBUTES_PART);
        }

        /**
         * Same as the channel URL, but the path stops at the user id before the attributes part.
         */
        public final String getUserAttributesUrl(String baseUrl, Context context)
        {
            RegistrationDetails details = MceSdk.getRegistrationClient().getRegistrationDetails(context);
            return buildURL(baseUrl, "3.0", "apps", MceSdk.getRegistrationClient().getAppKey(context), "users", details.getUserId(), ATTRIBUTES_PART);
        }
    }
}
