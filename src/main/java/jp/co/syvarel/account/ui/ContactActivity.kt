/*
 * Shows a contact web page in a WebView and closes itself when the web content, toolbar, back
 * navigation or a session-expiry dialog ends the flow. onCreate binds the activity-scoped
 * ContactViewModel, hooks the injected web client's callbacks back into this activity, observes
 * resultLiveData and only then calls prepareContactUrl, so the URL reaches the WebView through
 * that observer. Every close goes through finish, which logs the close event first.
 */
package jp.co.syvarel.account.ui

import account.ui.ContactViewModel
import analytics.ContactEvent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.analytics.Analytics
import app.navigation.Navigator
import app.ui.binding.WebPageAltBinding
import app.webview.AppWebViewClient as BaseWebClient
import base.BaseActivity
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.CustomDialogFragment
import jp.co.syvarel.core.view.SessionExpiredDialogFragment

class ContactActivity : BaseActivity(), CustomDialogFragment.Callback {

    companion object

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var frontHandlingWebViewClient: BaseWebClient

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var moduleNavigation: Navigator

    private lateinit var binding: WebPageAltBinding
    /**
     * Created on first access with the injected factory, which happens in onCreate, so
     * viewModelFactory must already be injected by then.
     */
    private val viewModel: ContactViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[ContactViewModel::class.java]
    }

    /**
     * Only the "session_expired" value closes the screen; requestCode and every other value,
     * including null, are ignored.
     */
    override fun onDialogResult(requestCode: Int, value: String?) {
        if (value == "session_expired") {
            finish()
        }
    }

    /**
     * Toolbar, web client onClose and the dialog result all end up here, so each call logs
     * ContactClose before the activity closes.
     */
    override fun finish() {
        analytics.setConfig(ContactEvent.ContactClose)
        super.finish()
    }

    override fun onBackPressed() {
        // Back first walks the WebView's history, and falls through to the default back handling
        // only when there is no earlier page.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact)

        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.webView.apply {
            // Each page title the WebView receives is pushed into the binding to update the
            // displayed title.
            getReceivedTitle = { binding.setTitle(it) }
            // Callbacks are set on the injected client before it is attached, so close, session
            // expiry and external links from the loaded pages route back to this activity.
            frontHandlingWebViewClient.run {
                onClose = { finish() }
                onSessionExpired = { SessionExpiredDialogFragment.SessionExpiredDialogLauncher.show(this@ContactActivity) }
                onNavigateWeb = { moduleNavigation.openWebUrl(this@ContactActivity, it) }
            }
            webViewClient = frontHandlingWebViewClient
        }

        // Only results whose data is non-null load a page; results without data leave the WebView
        // unchanged.
        viewModel.resultLiveData.observe(this, { it.data?.let { url -> binding.webView.loadUrl(url) } })

        viewModel.prepareContactUrl()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including returns from dialogs or other screens, not just on
        // first display.
        analytics.logPageView(this, ContactEvent.DefaultContactEvent)
    }
}
