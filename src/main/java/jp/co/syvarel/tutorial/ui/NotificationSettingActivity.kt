/*
 * Runs a notification-permission screen whose floating button does one of two things depending on
 * API level. onCreate builds a dialog with a custom title once and keeps it in a field, so every
 * press reuses it. Below API 33 a press shows that dialog. From API 33 a press checks
 * NotificationPermissions.PERMISSIONS and either opens the success settings page at once or asks
 * the system for the permissions. A permission result with REQUEST_CODE_NAVIGATE, or an activity
 * result with REQUEST_CODE_PERMISSION_SETTINGS, also ends on that page, and the activity result
 * finishes the activity as well.
 */
package jp.co.syvarel.tutorial.ui

import app.analytics.Analytics
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import base.BaseActivity
import app.binding.FabBinding
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.setDebouncedClickListener
import app.navigation.Navigator
import notification.NotificationPermissions
import permissions.dispatcher.PermissionUtils.hasSelfPermissions as hasPermissions
import permissions.dispatcher.PermissionUtils.verifyPermissions as allGranted
import tutorial.DialogClickListener
import tutorial.NotificationSettingViewModel

class NotificationSettingActivity : BaseActivity() {

    companion object {
        /**
         * Request code sent with the runtime permission request; onRequestPermissionsResult acts
         * only on results carrying this code.
         */
        private const val REQUEST_CODE_NAVIGATE = 0
        /**
         * An activity result with this code opens the success page and then closes this screen.
         */
        private const val REQUEST_CODE_PERMISSION_SETTINGS = 153
    }

    @Inject lateinit var navigation: Navigator
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first access, which needs viewModelFactory to be injected by then; reading the
     * lateinit factory earlier throws UninitializedPropertyAccessException.
     */
    private val viewModel: NotificationSettingViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(NotificationSettingViewModel::class.java)
    }

    private lateinit var titleCustom: TextView
    /**
     * Assigned once in onCreate; the fab handler reads it, so presses can only arrive after
     * onCreate has built it.
     */
    private lateinit var dialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: FabBinding = DataBindingUtil.setContentView(this, R.layout.activity_notification_setting)
        binding.lifecycleOwner = this
        //注意自定义标题布局需要AlertDialog的setCustomTitle，
        // 而非setMessage加载
        val appName = getText(R.string.app_name)
        val notificationSetting = getText(R.string.dialog_notification_setting_title)
        // Wraps the app name in double quotes and appends the title text, so an app name X and a
        // title Y give "X"Y with the quotes kept.
        val title = "\"$appName\"$notificationSetting"
        val defPadding = resources.getDimensionPixelSize(R.dimen._20sdp)
        titleCustom = TextView(this)
        titleCustom.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20F)
        titleCustom.text = title
        // Left, top and right use the scaled _20sdp dimension, but the bottom padding is a raw 20
        // pixels.
        titleCustom.setPadding(defPadding, defPadding, defPadding, 20)
        titleCustom.setTextColor(ContextCompat.getColor(titleCustom.context, R.color.greyishBrown))

        //AlertDialog代码构造dialog
        AlertDialog.Builder(this, R.style.AlertDialogTheme).apply {
            setCustomTitle(titleCustom)
            setMessage(R.string.dialog_notification_setting_message)
            // Each button gets its own DialogClickListener built with this activity and a distinct
            // integer: 0 for the positive button and 1 for the negative one.
            setPositiveButton(R.string.dialog_notification_setting_pos, DialogClickListener(this@NotificationSettingActivity, 0))
            setNegativeButton(R.string.dialog_notification_setting_neg, DialogClickListener(this@NotificationSettingActivity, 1))
        }
                .also { dialogBuilder -> dialog = dialogBuilder.create() }

        binding.fab.setDebouncedClickListener {
            // API 33 is the Android release that made posting notifications a runtime permission,
            // so older devices get this dialog instead of a system prompt.
            if (Build.VERSION.SDK_INT < 33 ) {
                dialog.show()
                // The message view only exists after show() has installed the dialog's content, so
                // this lookup must follow show(). The !! throws if it is missing, and the size and
                // colour are reapplied on every press.
                val messageText = dialog.findViewById<TextView>(android.R.id.message)!!
                messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17F)
                messageText.setTextColor(ContextCompat.getColor(this, R.color.greyishBrown))
            } else {
                // The spread operator passes the permission array as the vararg that
                // hasSelfPermissions expects.
                if(hasPermissions(this, *NotificationPermissions.PERMISSIONS)) {
                    navigation.openSuccessNotificationSettingsPage(this)
                } else {
                    ActivityCompat.requestPermissions(this, NotificationPermissions.PERMISSIONS, REQUEST_CODE_NAVIGATE)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results with any other request code get nothing beyond the super call.
        if (requestCode == REQUEST_CODE_NAVIGATE) {
            if (allGranted(*grantResults)) {
                navigation.openSuccessNotificationSettingsPage(this)
            } else {
                navigation.openSuccessNotificationSettingsPage(this)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code other than the settings one is ignored after the super call.
        when (requestCode) {
            REQUEST_CODE_PERMISSION_SETTINGS -> {
                navigation.openSuccessNotificationSettingsPage(this)
                // Finishing after navigating removes this screen, so back does not return to it.
                finish()
            }
        }
    }

}
