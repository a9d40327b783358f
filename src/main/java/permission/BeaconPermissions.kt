package permission

import android.Manifest

/**
 * ビーコンの検知に必要なパーミッション (asked for from Android 12)
 */
object BeaconPermissions {
    val REQUIRED = arrayOf(
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.ACCESS_FINE_LOCATION,
    )
}
