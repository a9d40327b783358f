/*
 * Reports location permission. Before Android 12 it requires fine location; from Android 12 on,
 * either fine or coarse location is enough.
 */
package app.util2

import android.Manifest
import android.content.Context
import android.os.Build
import permissions.dispatcher.PermissionUtils

fun Context.hasLocationPermission(): Boolean {
    val ok26 = PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)
    val ok28 = PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION)
    // From Android 12 on, users may grant only approximate location.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
        ok26
    } else {
        ok26 || ok28
    }
}
