/*
 * Keeps the user on an update prompt that back cannot dismiss, and drives a Play in-app update. A
 * check runs on its own each time the screen is resumed and also when the dialog's button is
 * tapped. Both go through requestUpdate, which either starts an immediate update flow or opens the
 * app store through the injected Navigator. Flow results come back in onActivityResult, where a
 * result other than OK is only logged.
 */
package jp.co.syvarel.update.force.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import base.BaseActivity
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.CustomDialogFragment
import jp.co.syvarel.core.view.setDebouncedClickListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import app.navigation.Navigator
import updatebinding.ForceUpdateBinding

class ForceUpdateActivity : BaseActivity() {

    @Inject lateinit var navigation: Navigator

    /**
     * Back presses are swallowed without calling super, so the user cannot leave this screen; the
     * annotation silences the lint check for the missing super call.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // No-op
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ForceUpdateBinding = DataBindingUtil.setContentView(this, R.layout.activity_force_update)

        val param = CustomDialogFragment.Param(
            iconResource = R.drawable.ic_update_available,
            title = getString(R.string.dialog_update_available_title),
            message = getString(R.string.dialog_update_available_message),
            positiveText = getString(R.string.cmn_open_app_store)
        )

        binding.customDialog.apply {
            setData(param)
            // A tap passes false, so it starts a new update flow if one is available, or falls
            // back to the store.
            primaryButton.setDebouncedClickListener {
                requestUpdate(false)
            }
        }

        lifecycleScope.launch {
            // The block restarts on every resume and is cancelled when the activity drops below
            // resumed, so a pause within the 500 ms delay skips that check.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                delay(500)

                with(Logger.logger) {
                    tag("ForceUpdateActivity")
                    d("Check force update is running")
                }
                requestUpdate(true)
            }
        }
    }

    /**
     * isInProgress sets both the availability value to match (3 when true, 2 when false) and the
     * request code for the flow (3 or 1); only the false case opens the store when availability is
     * 1.
     */
    fun requestUpdate(isInProgress: Boolean) {
        // Create the shared update component once
        val appUpdateManager = AppUpdateManagerFactory.create(applicationContext ?: this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            val expectedAvailability = if (isInProgress) 3 else 2

            if (appUpdateInfo.updateAvailability() == expectedAvailability) {
                try {
                    // Request codes 1 and 3 are handled in onActivityResult
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        this,
                        if (isInProgress) 3 else 1
                    )
                } catch (exception: Exception) {
                    // Any exception from starting the flow sends the user to the store instead.
                    navigation.openAppStore(this)
                }
            } else if (!isInProgress && appUpdateInfo.updateAvailability() == 1) {
                navigation.openAppStore(this)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1 -> {
                if (resultCode != Activity.RESULT_OK) {
                    with(Logger.logger) {
                        tag("ForceUpdateActivity")
                        e("Start updating failed")
                    }
                }
            }
            // Result of the flow started by the check while resumed.
            3 -> {
                if (resultCode != Activity.RESULT_OK) {
                    with(Logger.logger) {
                        tag("ForceUpdateActivity")
                        e("Continue updating failed")
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    companion object {
        /** The value the shared callbacks (app/launcher/ui, account/ui, app/coupon/brand) read first. */
        const val DEFAULT_VALUE = 0
    }
}
