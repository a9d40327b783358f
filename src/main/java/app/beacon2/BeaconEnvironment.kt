/*
 * Reports whether beacon scanning can run on this device. It checks three things in order on the
 * IO dispatcher: BLE support, the first required permission, and whether the adapter is enabled.
 * The first check that fails decides the result. The package and Bluetooth managers come from the
 * application context and are resolved once, then reused on later calls.
 */
package app.beacon2

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import permission.BeaconPermissions
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ビーコンクラス用環境オブジェクト
 */
class BeaconEnvironment(context: Context) {
    val scope: CoroutineDispatcher = Dispatchers.IO
    val context: Context = context.applicationContext
    val packageManagerLazy: Lazy<PackageManager> = lazy { this.context.packageManager }
    val bluetoothManagerLazy: Lazy<BluetoothManager?> = lazy {
        ContextCompat.getSystemService(
            this.context,
            BluetoothManager::class.java
        )
    }

    /**
     * ビーコン利用可否判定
     */
    suspend operator fun invoke(): BluetoothState = withContext(scope) {
        if (!packageManagerLazy.value.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return@withContext BluetoothState.NO_FEATURE
        }

        // Only the first entry of REQUIRED is checked, so other listed permissions do not change
        // the result.
        val permission = BeaconPermissions.REQUIRED[0]
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            return@withContext BluetoothState.NO_PERMISSIONS
        }

        val bluetoothManager = bluetoothManagerLazy.value
        // A null BluetoothManager or adapter gives OFF, not NO_FEATURE.
        if (bluetoothManager?.adapter?.isEnabled == true) {
            BluetoothState.ON
        } else {
            BluetoothState.OFF
        }
    }
}
