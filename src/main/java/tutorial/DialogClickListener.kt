package tutorial

import android.content.DialogInterface
import jp.co.syvarel.tutorial.ui.NotificationSettingActivity

/**
 * 通知設定ダイアログのボタン. kind 0 (positive) opens the system notification settings, whose
 * result the activity handles; kind 1 (negative) goes on without changing them.
 */
class DialogClickListener(
    private val activity: NotificationSettingActivity,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> activity.navigation.navigateToNotificationSettings(activity)
            else -> {
                dialog.dismiss()
                activity.navigation.openSuccessNotificationSettingsPage(activity)
            }
        }
    }
}
