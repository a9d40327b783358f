// Stand-in for a part of the device: Google Play services, which Robolectric's device doesn't have.
// ProviderInstaller asks Play services to bring the security provider up to date; this device's
// provider (the JDK's, with Conscrypt) is the current one, so installIfNeeded returns at once.
// Registered for every Robolectric run in robolectric.properties.
package jp.co.syvarel.dev;

import android.content.Context;

import com.google.android.gms.security.ProviderInstaller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ProviderInstaller.class)
public class ShadowProviderInstaller {

    @Implementation
    protected static void installIfNeeded(Context context) {
    }
}
