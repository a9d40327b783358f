/*
 * Handles a screen opened from a dynamic link. It requires login, pulls the code query parameter
 * from the link and hands it to SessionViewModel. The view model's liveArgument result either
 * opens the privacy policy screen with its data or logs an error.
 */
package jp.co.syvarel.account.ui

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import javax.inject.Inject

import base.BaseActivity
import unnamed.FragmentDialog
import unnamed.Logger
import unnamed.Navigation
import unnamed.Paper
import unnamed.SessionViewModel
import unnamed.errorMessage

/**
 * ダイナミックリンクで受け取ったコードを処理する画面
 */
class AnpanmanActivity : BaseActivity(), FragmentDialog.OnClickListener {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var navigation: Navigation

    private val viewModel: SessionViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)
                .get(SessionViewModel::class.java)
    }

    /**
     * Any button of any dialog shown here closes the whole task.
     */
    override fun onClick(which: Int, tag: String?) {
        finishAndRemoveTask()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Not logged in: go to login and return before any observer or link lookup is set up.
        if (!viewModel.container.authentication.isLoggedIn) {
            navigation.login(this)
            finish()
            return
        }

        viewModel.liveArgument.observe(this, Observer {
            it.data?.let {
                // Closing the task after navigating keeps this screen from staying in recents.
                navigation.privacyPolicy(this, it)
                finishAndRemoveTask()
            }
            it.error?.let {
                Paper.user(this, "anpanman")
                Paper.logError(this, "anpanman", it.errorMessage(this))
            }
        })

        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener(this) { pendingDynamicLinkData ->
                    val uri = pendingDynamicLinkData?.link ?: intent.dataString?.let { Uri.parse(it) }
                    viewModel.request(uri?.getQueryParameter("code"))
                }
                .addOnFailureListener(this) { exception ->
                    Logger.report(exception)
                    // On failure the request still runs with null, so the view model still gets a
                    // request.
                    viewModel.request(null)
                }
    }
}
