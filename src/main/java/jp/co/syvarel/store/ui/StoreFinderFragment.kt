/*
 * Shows the store finder web page in a WebView and connects the page's location requests to
 * Android's runtime location permissions. When the page asks for location, the chrome client
 * stores the pending callback and origin. It then either grants access at once or asks the user
 * for permission. The permission result later answers that same stored request through
 * grantGeolocation, which clears it so each request is answered at most once. Each time the
 * fragment resumes, it logs a page view and re-syncs the account.
 */
package jp.co.syvarel.store.ui

import account.ui.AccountViewModel
import app.analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.api2.ConfigSource
import dagger.android.support.DaggerFragment
import androidx.databinding.DataBindingUtil
import app.databinding2.WebViewBindingBase
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import app.util2.hasLocationPermission
import analytics.SilentEventGroupD
import location.LOCATION_PERMISSIONS
import permissions.dispatcher.PermissionUtils
import app.webview.SslTrustWebClient

class StoreFinderFragment : DaggerFragment() {

    @Inject
    lateinit var storeFinderWebViewClient: SslTrustWebClient
    @Inject
    lateinit var apiConstant: ConfigSource
    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so other fragments of that activity get the same AccountViewModel.
     * It is only created when first read, which happens in onResume.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory).get(AccountViewModel::class.java)
    }

    /**
     * Holds the page's pending location request between the prompt and the permission result;
     * grantGeolocation clears it.
     */
    private var geolocationCallback: GeolocationPermissions.Callback? = null
    private var geolocationOrigin: String? = null

    private val webChromeClient = object : WebChromeClient() {
        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback
        ) {
            geolocationCallback = callback
            geolocationOrigin = origin

            // If the fragment is detached, the request is stored but stays unanswered.
            val context = context ?: return
            when {
                context.hasLocationPermission() -> grantGeolocation(true)
                // Either check passing grants access; otherwise request code 0 is matched in
                // onRequestPermissionsResult.
                PermissionUtils.hasSelfPermissions(requireActivity(), *LOCATION_PERMISSIONS) ->
                    grantGeolocation(true)
                else -> requestPermissions(LOCATION_PERMISSIONS, 0)
            }
        }
    }

    private fun grantGeolocation(allow: Boolean) {
        // Returns without doing anything when no request is pending, so a later result cannot
        // answer the same request twice.
        val callback = geolocationCallback ?: return
        val origin = geolocationOrigin ?: return
        // The false retain flag keeps the WebView from remembering the decision, so the page is
        // asked again on its next request.
        callback.invoke(origin, allow, false)
        geolocationCallback = null
        geolocationOrigin = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_store_finder, container, false)

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 0 is the only request code this fragment uses.
        if (requestCode != 0) return

        when {
            PermissionUtils.verifyPermissions(*grantResults) -> grantGeolocation(true)
            // No rationale to show means the user has blocked further prompts, so access is
            // denied; otherwise the current permission state decides.
            !PermissionUtils.shouldShowRequestPermissionRationale(this, *LOCATION_PERMISSIONS) ->
                grantGeolocation(false)
            else -> context?.let { grantGeolocation(it.hasLocationPermission()) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requires the inflated layout to bind as WebViewBindingBase; otherwise the !! throws.
        val webView = DataBindingUtil.bind<WebViewBindingBase>(view)!!.webView
        webView.webViewClient = storeFinderWebViewClient
        webView.webChromeClient = webChromeClient
        // Without this, the page's location requests never reach
        // onGeolocationPermissionsShowPrompt.
        webView.settings.setGeolocationEnabled(true)
        webView.loadUrl(apiConstant.storeBaseUrl)
    }

    override fun onResume() {
        super.onResume()

        analytics.logPageView(requireActivity(), SilentEventGroupD.SilentEvent)

        // The empty lambda means nothing runs after the re-sync.
        viewModel.reSyncAccount {}
    }
}
