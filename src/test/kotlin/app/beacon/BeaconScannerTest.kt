package app.beacon

import android.Manifest
import android.bluetooth.BluetoothManager
import android.os.Build
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/**
 * The launcher's beacon scan starts once the permissions of the running version are granted:
 * BLUETOOTH_SCAN from Android 12 on, the location permission on every version.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BeaconScannerTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The scans started by BeaconScanner.start() with only the location permission granted, on [sdk]. */
    private fun scansWithLocationOnlyOn(sdk: Int): Int {
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val sdkBefore = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        try {
            BeaconScanner(app).start()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdkBefore)
        }
        return shadowOf(adapter.bluetoothLeScanner).scanCallbacks.size
    }

    @Test
    fun bluetoothScanIsCheckedFromAndroid12Only() {
        assertEquals(0, scansWithLocationOnlyOn(Build.VERSION_CODES.S))
        assertEquals(1, scansWithLocationOnlyOn(Build.VERSION_CODES.R))
    }
}
