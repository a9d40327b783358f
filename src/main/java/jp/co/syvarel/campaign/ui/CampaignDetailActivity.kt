/*
 * Shows one campaign web page for a logged-in user, sending logged-out users to the entry screen
 * instead. The page address comes from a URL extra, a campaign id extra, or the "id" query
 * parameter of the intent data when no dynamic link is found. Each source sets the view model's
 * base URL and asks it to prepare an authorized URL, which arrives on resultLiveData and is either
 * handled by the injected web client (closing the screen) or loaded in the web view. Camera
 * requests from the page are granted or denied through the runtime permission flow, using request
 * code 0.
 */
package jp.co.syvarel.campaign.ui

import app.analytics.Analytics
import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import base.BaseActivity
import app.campaign.CampaignDetailViewModel
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import androidx.core.content.ContextCompat
import app.api2.ConfigSource
import app.databinding.WebPageBinding
import extras.IntentExtras
import jp.co.syvarel.core.view.CustomDialogFragment
import jp.co.syvarel.core.view.SessionExpiredDialogFragment
import app.navigation.Navigator
import permission.CAMERA_PERMISSIONS
import permissions.dispatcher.PermissionUtils
import app.webview.InfoWebViewClient
import javax.inject.Inject
import android.webkit.PermissionRequest
import jp.co.syvarel.webview.CommonWebView

class CampaignDetailActivity : BaseActivity(), CustomDialogFragment.Callback {

    lateinit var binding: WebPageBinding

    @Inject
    lateinit var moduleNavigation: Navigator

    /**
     * Holds the window brightness that was in place before the "bright" extra overrode it.
     */
    private var savedBrightness: Float? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @Inject
    lateinit var webViewClient: InfoWebViewClient

    @Inject
    lateinit var analyticsTracker: Analytics

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: CampaignDetailViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(CampaignDetailViewModel::class.java)
    }

    @Inject
    lateinit var apiConstant: ConfigSource

    private val titleExtra by lazy { intent.getStringExtra("title") }

    /**
     * Brightness as a percentage string; onCreate divides it by 100 to get the window's
     * brightness.
     */
    private val brightness by lazy { intent.getStringExtra("bright") }

    private val platinum by lazy { intent.getBooleanExtra("platinum", false) }

    override fun onDialogResult(requestCode: Int, result: String?) {
        if (result == "session_expired") {
            finish()
        }
    }


    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returns before the binding is created, so none of the setup below runs for a logged-out
        // user.
        if (!viewModel.useCase.session.isLoggedIn()) {
            moduleNavigation.openEntryScreen(this)
            finish()
            return
        }

        brightness?.let {
            val layoutParams = window.attributes
            savedBrightness = layoutParams.screenBrightness
            // A value of 0 is raised to 1 so the screen is never set fully dark: "50" gives 0.5,
            // "0" gives 0.01.
            layoutParams.screenBrightness = (it.toInt().takeIf { it != 0
            } ?: 1).toFloat() / 100
            window.attributes = layoutParams
        }

        binding =
            DataBindingUtil.setContentView(this, jp.co.syvarel.app.gusto.R.layout.activity_campaign_detail)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.refreshLayout.setColorSchemeResources(jp.co.syvarel.app.gusto.R.color.colorAccent)
        // Pulling to refresh reloads the current page; onPageLoaded below stops the spinner when
        // loading ends.
        binding.refreshLayout.setOnRefreshListener {
            binding.webView.reload()
        }


        webViewClient.onClose = {
            finish()
        }

        webViewClient.onPageLoaded = {
            binding.refreshLayout.setRefreshing(false)
        }

        webViewClient.onSessionExpired = {
            SessionExpiredDialogFragment.SessionExpiredDialogLauncher.show(this@CampaignDetailActivity)
        }

        webViewClient.onLoginComplete = {
            moduleNavigation.openLogin(this@CampaignDetailActivity, false, false)
            finish()
        }
        webViewClient.onNavigateWeb = { url: String ->
            moduleNavigation.openWebPage(this@CampaignDetailActivity, url)
        }

        val titleText = titleExtra

        val wv = binding.webView
        if (titleText.isNullOrEmpty()) {
            // Without a title extra, the toolbar follows the title that the loaded page reports.
            wv.setGetReceivedTitle { binding.setTitle(it) }
        } else {
            binding.setTitle(titleText)
            try {
                // Renders the format with an empty argument and cuts that many characters off the
                // end of the title: a 20-character title and a 6-character format leave the first
                // 14 characters. A title shorter than the format makes substring throw.
                webViewClient.couponSuffix =  getString(jp.co.syvarel.app.gusto.R.string.news_geo_titile_format, "")
                    .let { titleText!!.substring(0, titleText.length - it.length) }
            } catch (unused: Throwable) {
                // The title stays as it is when the format part cannot be cut off
            }
        }

        wv.webViewClient = webViewClient

        wv.setRequestVideoCapture {
            val cameraPermissionStatus = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            )
            if (cameraPermissionStatus == PackageManager.PERMISSION_GRANTED) {
                grantVideoCapture()
            } else {
                // A second check against the whole CAMERA_PERMISSIONS set before the permissions
                // are actually requested.
                if (PermissionUtils.hasSelfPermissions(this, *CAMERA_PERMISSIONS)) {
                    grantVideoCapture()
                } else {
                    // Request code 0 must match the branch in onRequestPermissionsResult that
                    // grants or denies the pending web request.
                    ActivityCompat.requestPermissions(
                        this, CAMERA_PERMISSIONS,
                        0
                    )
                }
            }
        }

        viewModel.resultLiveData.observe(this, Observer {
            (it.data as String?)?.let {
                // handleUrl returning true means the web client took the URL itself, so this
                // screen closes instead of loading it.
                if (!webViewClient.handleUrl(Uri.parse(it))) {
                    binding.webView.loadUrl(it)
                } else {
                    finish()
                }
            }
        })

        intent.getStringExtra(IntentExtras.urlKey(this))?.let {
            viewModel.baseUrl = it
            viewModel.prepareAuthorizedUrl()
        }

        // If both extras are present, each one triggers prepareAuthorizedUrl, and the campaign URL
        // is the last base URL set.
        intent.getStringExtra("campaign_id")?.let {
            viewModel.baseUrl = buildCampaignUrl(it)
            viewModel.prepareAuthorizedUrl()
        }

        // Without a dynamic link, the campaign id is read from the "id" query parameter of the intent data
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener(this) { linkData ->
                if (linkData == null || linkData.link == null) {
                    val dataString = intent.dataString
                    if (dataString != null) {
                        val campaignId = Uri.parse(dataString).getQueryParameter("id")
                        campaignId?.let {
                            viewModel.baseUrl = buildCampaignUrl(campaignId)
                            viewModel.prepareAuthorizedUrl()
                        }
                    }
                }
            }
            .addOnFailureListener(this) { }
    }

    /**
     * Finishes the camera flow started by the web view; either way the pending request is cleared
     * so it is answered only once.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            0 ->
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    grantVideoCapture()
                } else {
                    binding.webView.apply {
                        request?.deny()
                        request = null
                    }
                }
        }
    }

    /**
     * Appends campaign_id to the configured web base URL, e.g. id "42" gives a base with no query
     * "?campaign_id=42", or "&campaign_id=42" when it already has one.
     */
    fun buildCampaignUrl(campaignId: String) =
        Uri.parse(apiConstant.campaignUrl()).buildUpon()
            .appendQueryParameter("campaign_id", campaignId)
            .build().toString()

    /**
     * Grants only video capture to the page's pending permission request, then drops it so it
     * can't be answered twice.
     */
    fun grantVideoCapture() {
        binding.webView.apply {
            request?.grant(arrayOf("android.webkit.resource.VIDEO_CAPTURE"))
            request = null
        }
    }
}

// The web view's callbacks and pending permission request, under the names this screen uses.
private fun CommonWebView.setGetReceivedTitle(callback: (String) -> Unit) { getReceivedTitle = callback }
private fun CommonWebView.setRequestVideoCapture(callback: () -> Unit) { requestVideoCapture = callback }
private var CommonWebView.request: PermissionRequest?
    get() = permissionRequest
    set(value) { permissionRequest = value }

// The campaign pages are served under the web base URL.
private fun ConfigSource.campaignUrl(): String = getWebUrl()
