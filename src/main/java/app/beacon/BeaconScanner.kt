package app.beacon

import android.Manifest
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import java.util.concurrent.CopyOnWriteArrayList
import org.altbeacon.beacon.Beacon
import permission.BeaconPermissions

/**
 * Scans for iBeacon advertisements over Bluetooth LE and hands each sighting, as a ranged beacon,
 * to every consumer. The launcher calls start(); while Bluetooth is off or missing, or a beacon
 * permission is not granted, it does nothing and a later start() tries again.
 */
class BeaconScanner(context: Context) {

    private val context: Context = context.applicationContext

    val consumers: MutableList<RangingListener> = CopyOnWriteArrayList()

    private var scanning = false

    private val callback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            deliver(listOf(result))
        }

        override fun onBatchScanResults(results: List<ScanResult>) {
            deliver(results)
        }

        override fun onScanFailed(errorCode: Int) {
            Log.w(TAG, "scan failed: $errorCode")
            scanning = false
        }
    }

    private fun deliver(results: List<ScanResult>) {
        val beacons = results.mapNotNull { parse(it) }
        if (beacons.isEmpty()) return
        for (consumer in consumers) {
            consumer.onRanged(beacons)
        }
    }

    fun start() {
        if (scanning) return
        // BLUETOOTH_SCAN exists from Android 12; below it the location permission covers the scan
        val granted = BeaconPermissions.REQUIRED.all {
            it == Manifest.permission.BLUETOOTH_SCAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        if (!granted) return
        val adapter = ContextCompat.getSystemService(context, BluetoothManager::class.java)?.adapter
        if (adapter == null || !adapter.isEnabled) return
        val leScanner = adapter.bluetoothLeScanner ?: return
        try {
            leScanner.startScan(callback)
            scanning = true
        } catch (e: SecurityException) {
            Log.w(TAG, "scan refused", e)
        }
    }

    companion object {
        private const val TAG = "BeaconScanner"

        /** iBeacon frames are manufacturer data of this company id: 0x02 0x15, UUID, major, minor, tx power. */
        private const val IBEACON_COMPANY_ID = 0x004C

        fun parse(result: ScanResult): Beacon? {
            val data = result.scanRecord?.getManufacturerSpecificData(IBEACON_COMPANY_ID) ?: return null
            if (data.size < 23 || data[0] != 0x02.toByte() || data[1] != 0x15.toByte()) return null
            val hex = data.copyOfRange(2, 18).joinToString("") { "%02x".format(it) }
            val uuid = listOf(hex.substring(0, 8), hex.substring(8, 12), hex.substring(12, 16),
                hex.substring(16, 20), hex.substring(20)).joinToString("-")
            val major = (data[18].toInt() and 0xff shl 8) or (data[19].toInt() and 0xff)
            val minor = (data[20].toInt() and 0xff shl 8) or (data[21].toInt() and 0xff)
            return Beacon.Builder()
                .setId1(uuid)
                .setId2(major.toString())
                .setId3(minor.toString())
                .setRssi(result.rssi)
                .setTxPower(data[22].toInt())
                .build()
        }
    }
}
