/*
 * Hosts the login screens over a looping background video and handles two launch modes read from
 * intent extras. onCreate sets up the video, passes the login-flow flag to the activity-scoped
 * LoginViewModel, and may show a login-expired dialog. When the activity is opened through start,
 * it also navigates straight to the requested screen. onPause and onResume pause and restart the
 * video with the activity's visibility.
 */
package jp.co.syvarel.login.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import base.BaseActivity
import app.layout.binding.AbstractVideoBinding
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.CustomDialogFragment
import app.login.ui.LoginViewModel
import app.login.ui.clearWhenLoginExpired
import login.VideoPreparedListener
import javax.inject.Inject

class LoginActivity : BaseActivity(), CustomDialogFragment.Callback {

    companion object Launcher {
        private const val EXTRA_LOGIN_FLOW = "extra_loginFlow"
        private const val EXTRA_LOGIN_EXPIRED = "extra_login_expired"

        private const val EXTRA_IS_FROM_PAYMENT = "extra_is_from_payment"
        private const val EXTRA_START_SCREEN = "extra_start_screen"

        private const val TAG_DIALOG_LOGIN_EXPIRED = "login_expired"

        /**
         * Only the payment flag and the start screen are put in the extras, so an activity opened
         * this way reads false for both the login-flow and the expired flags.
         */
        fun start(context: Context, startScreen: Int) {
            val intent = Intent(context, LoginActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        EXTRA_IS_FROM_PAYMENT to true,
                        EXTRA_START_SCREEN to startScreen
                    )
                )
            }

            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: AbstractVideoBinding

    /**
     * Each extra is read lazily from the launching intent, with false or -1 when the key is
     * absent.
     */
    private val isLoginFlow by lazy { intent.getBooleanExtra(EXTRA_LOGIN_FLOW, false) }
    private val isLoginExpired by lazy { intent.getBooleanExtra(EXTRA_LOGIN_EXPIRED, false) }
    private val isFromPayment by lazy { intent.getBooleanExtra(EXTRA_IS_FROM_PAYMENT, false) }
    private val startScreen by lazy { intent.getIntExtra(EXTRA_START_SCREEN, -1) }

    /**
     * Scoped to this activity, so LoginFragment, which also asks with requireActivity(), gets this
     * same instance and sees the guestEnabled value set below.
     */
    private val loginViewModel: LoginViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        binding.videoView.apply {
            // An android.resource URI built from this package name and the raw resource id plays
            // the bundled video with no file copy.
            val uri = Uri.parse("android.resource://$packageName/${R.raw.vdo_login}")
            val mediaController = MediaController(context)
            // The controller is attached but hidden, so no playback controls appear over the
            // video.
            mediaController.setVisibility(View.GONE)
            setMediaController(mediaController)
            setOnPreparedListener(VideoPreparedListener())
            setVideoURI(uri)
        }
        loginViewModel.guestEnabled = isLoginFlow
        if (isLoginExpired) {
            loginViewModel.clearWhenLoginExpired()
            // Any dialog already shown under this tag is dismissed first, so only one copy is up
            // at a time.
            CustomDialogFragment.DialogLauncher.dismissInActivity(this, TAG_DIALOG_LOGIN_EXPIRED)
            CustomDialogFragment.DialogLauncher.showFromActivity(
                activity = this,
                tag = TAG_DIALOG_LOGIN_EXPIRED,
                title = getString(R.string.dialog_login_expired_title),
                message = getString(R.string.dialog_login_expired_message),
                positiveText = getString(R.string.cmn_close)
            )
        }
        // The start screen is only navigated to on first creation; on recreation the NavController
        // restores its own back stack, and navigating again would push the screen a second time.
        if (isFromPayment && savedInstanceState == null) {
            findNavController(R.id.nav_host_fragment).navigate(startScreen)
        }
    }

    override fun onPause() {
        // The video is paused before super.onPause and restarted after super.onResume, so it only
        // plays while the activity is in the foreground.
        binding.videoView.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoView.start()
    }

    /**
     * Closing the login-expired dialog needs no follow-up, and other tags are ignored.
     */
    override fun onDialogResult(requestCode: Int, tag: String?) {
        when (tag) {
            TAG_DIALOG_LOGIN_EXPIRED -> {
                // Nothing to do
            }
        }
    }
}
