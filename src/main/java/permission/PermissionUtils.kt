package permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Runtime permission checks and requests. */
object PermissionUtils {

    /** True when there is at least one result and every one is granted. */
    fun allGranted(vararg grantResults: Int): Boolean =
        grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }

    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /**
     * Asks once more for the permissions not granted yet; the request code 0 keeps the answer out
     * of the caller's own request branch, so a refusal is not asked again in a loop.
     */
    fun requestPermissionsFor(fragment: Fragment, vararg permissions: String) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(fragment.requireContext(), it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isNotEmpty()) {
            fragment.requestPermissions(missing.toTypedArray(), 0)
        }
    }
}
