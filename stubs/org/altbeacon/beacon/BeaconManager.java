// Stand-in for org.altbeacon.beacon.BeaconManager (android-beacon-library, not served here): only
// the manifest-check switch the application sets; the scanning itself is app.beacon.BeaconScanner.
package org.altbeacon.beacon;

public class BeaconManager {

    private static boolean sManifestCheckingDisabled = false;

    public static void setManifestCheckingDisabled(boolean disabled) {
        sManifestCheckingDisabled = disabled;
    }

    public static boolean getManifestCheckingDisabled() {
        return sManifestCheckingDisabled;
    }
}
