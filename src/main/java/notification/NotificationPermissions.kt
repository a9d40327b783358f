package notification

import android.Manifest

/**
 * 通知のパーミッション (a runtime permission from API 33)
 */
object NotificationPermissions {
    val PERMISSIONS = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
}
