package permission

import android.Manifest
import android.os.Build

/**
 * ビーコンの検知に必要なパーミッション (asked for from Android 12): BLUETOOTH_SCAN exists from
 * Android 12; below it the location permission covers the scan
 */
object BeaconPermissions {
    val REQUIRED: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ) else arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
}
