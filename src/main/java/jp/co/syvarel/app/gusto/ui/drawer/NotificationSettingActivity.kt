/*
 * Runs the notification settings screen, where the layout is bound lazily, the presenter and
 * analytics client come from Kodein, and taps are passed to the presenter. Injection has to finish
 * in onCreate before the presenter is touched, and the listeners are set before presenter.load().
 * The presenter reports state back through the NotificationSettingView methods, which tick the two
 * checkboxes. Enabling first checks the permission, and if it is not granted the request goes to
 * PermissionHelper, whose result comes back through onRequestPermissionsResult.
 */
package jp.co.syvarel.app.gusto.ui.drawer

import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.widget.Toast

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinInjector
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance

import b.a.a_2
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.app.gusto.analytics.AnalyticsScreenType
import jp.co.syvarel.app.gusto.analytics.IAnalyticsClient
import jp.co.syvarel.app.gusto.databinding.ActivityNotificationSettingBinding
import jp.co.syvarel.app.gusto.entity.brand.NoneBrand
import jp.co.syvarel.app.gusto.presenter.NotificationSettingPresenter
import jp.co.syvarel.app.gusto.presenter.NotificationSettingView
import jp.co.syvarel.app.gusto.di.module.ActivityKodeinModule
import jp.co.syvarel.app.gusto.ui.dialog.NoticeDialog

class NotificationSettingActivity : AppCompatActivity(), NotificationSettingView {
    /* components */
    val binding: ActivityNotificationSettingBinding by lazy {
        // The layout is inflated and set as content only on first access, which happens when
        // onCreate sets the header title.
        DataBindingUtil.setContentView<ActivityNotificationSettingBinding>(this, R.layout.activity_notification_setting)
    }
    /**
     * Created on first use, so onDestroy builds a dialog even if none was ever shown.
     */
    val noticeDialog: NoticeDialog by lazy { NoticeDialog(this) }

    /* injection */
    private val injector: KodeinInjector = KodeinInjector()
    /**
     * These delegates resolve only after injector.inject runs in onCreate, so they cannot be read
     * before then.
     */
    val presenter: NotificationSettingPresenter by injector.instance()
    val analyticsClient: IAnalyticsClient by injector.instance()

    /* overrides */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injector.inject(Kodein {
            extend(ActivityKodeinModule.create(this@NotificationSettingActivity))
            // Binds this activity as the NotificationSettingView in the graph, so code that needs
            // the view receives this screen.
            bind<NotificationSettingView>() with instance(this@NotificationSettingActivity)
        })

        binding.header.setTitle(getString(R.string.title_notification_setting))
        binding.header.setBackClickListener { finish() }
        binding.noticeLink.setOnClickListener { presenter.onNoticeClick() }
        binding.enableButton.setOnClickListener {
            // Enables right away when the permission is already held; otherwise asks for it and
            // leaves the outcome to the permission result path.
            if (presenter.isPermissionGranted()) presenter.enable(applicationContext)
            else PermissionHelper.requestNotificationPermission(this)
        }

        // Called last so that every listener and the injected presenter are in place before any
        // state arrives.
        presenter.load()

        analyticsClient.recordScreen(AnalyticsScreenType.MORE_PUSH, NoneBrand)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any notice dialogs still open so none outlive the activity.
        noticeDialog.dismissAll()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the request code and grant results to PermissionHelper, which works out what
        // happens next.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    /* callbacks */
    fun enable() {
        // Passes the application context, as the button path does.
        presenter.enable(applicationContext)
    }

    fun showRationale(request: a_2) {
        request.a()
    }

    // Leads the user to the app's system settings once the request can no longer be shown
    fun showNeverAskDialog() {
        AlertDialog.Builder(this)
                .setTitle(R.string.title_notice_setting_never_ask)
                .setMessage(R.string.body_notice_setting_never_ask)
                .setPositiveButton(R.string.action_ok, { _, _ ->
                    startActivity(Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // A "package" URI with this app's package name opens the details page for
                        // this app.
                        data = Uri.fromParts("package", packageName, null)
                    })
                    // The toast is shown just after the settings screen is started, as a prompt
                    // for what to change there.
                    Toast.makeText(this, R.string.ans_notice_setting_never_ask, Toast.LENGTH_LONG).show()
                })
                .setNegativeButton(R.string.action_cancel, { _, _ -> })
                .show()
    }

    fun onCheckRequested() {
    }

    override fun setNotificationEnabled(enabled: Boolean) {
        binding.enableNotificationCheckbox.isChecked = enabled
    }

    override fun setPpNotificationEnabled(enabled: Boolean) {
        binding.ppEnableNotificationCheckbox.isChecked = enabled
    }
}
