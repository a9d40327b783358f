package app.launcher

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.pm.PackageManager
import android.os.Build
import app.beacon2.BluetoothState
import app.launcher.ui.LauncherViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/**
 * The state the launcher's Bluetooth-setting event reports (LauncherActivity collects
 * LauncherViewModel.bluetoothStateFlow: ON sends true), with only the location permission granted:
 * on Android 11, where BeaconScanner scans with it (BeaconScannerTest), Bluetooth is on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LauncherBluetoothStateTest {

    @Test
    fun theLocationPermissionAloneIsEnoughOnAndroid11() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // the launcher's use case is not reached by the flow: an instance without its sources
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val usecase = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, LauncherUsecase::class.java)
        val launcher = LauncherViewModel(usecase as LauncherUsecase, app)
        val sdkBefore = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
        val state = try {
            runBlocking { launcher.bluetoothStateFlow().first() }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdkBefore)
        }
        assertEquals(BluetoothState.ON, state)
    }
}
