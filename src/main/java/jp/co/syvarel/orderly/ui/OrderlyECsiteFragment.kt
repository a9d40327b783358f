/*
 * Hosts a WebView that shows pages under apiConstact.ecsiteHost, starting at the menu page with
 * the stored access and refresh tokens in the query and a fixed set of device headers sent with
 * each explicit load. onViewCreated fills the injected web view client's hooks, so the client
 * sorts URLs and page events and the fragment answers with navigation, login, redirects and
 * loading state. Loading state is kept in the activity-scoped ShopListViewModel and the spacer
 * view, and is changed by the client, the full-screen chrome client and onDestroy. Back presses
 * are routed by the current URL.
 */
package jp.co.syvarel.orderly.ui

import account.ui.AccountViewModel
import app.analytics.Analytics
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.api2.ConfigSource
import app.api2.DeviceInfo
import dagger.android.support.DaggerFragment
import binding.ButtonSpaceBinding as FragmentOrderlyEcsiteBinding
import app.util2.showPointWarning
import analytics.CouponEventAlt
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.onClick
import jp.co.syvarel.javascript.AnalyticsWebInterface
import app.login.ui.LoginInputViewModel
import app.navigation.Navigator
import app.prefs.AccountStore
import webview.AppWebViewClient as SyvarelWebViewClient
import javax.inject.Inject

class OrderlyECsiteFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var navigation: Navigator

    @Inject
    lateinit var webViewClient: SyvarelWebViewClient

    /**
     * Supplies ecsiteHost, the base of the URLs built here; the sku and lower back button paths
     * read the web view client's own apiConstact instead.
     */
    @Inject
    lateinit var apiConstact: ConfigSource
    @Inject
    lateinit var preference: AccountStore
    @Inject
    lateinit var analyticsWebInterface: AnalyticsWebInterface
    @Inject
    lateinit var analytics: Analytics

    /**
     * Lazy, so findNavController runs only on first use, once the fragment is attached.
     */
    private val navController by lazy {
        findNavController()
    }

    /**
     * Scoped to the activity, so the isLoading value set here is shared with anything else using
     * that activity's store.
     */
    private val shopListViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(ShopListViewModel::class.java)
    }

    /**
     * Scoped to this fragment's own store, unlike the other two view models, so its state lives
     * only as long as this fragment.
     */
    private val loginInputViewModel by lazy {
        ViewModelProvider(
            viewModelStore,
            viewModelFactory
        ).get(LoginInputViewModel::class.java)
    }

    private val accountViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(AccountViewModel::class.java)
    }

    lateinit var binding: FragmentOrderlyEcsiteBinding

    /**
     * Built once and passed to every loadUrl call here; WebView adds such headers only to that one
     * request, not to links the page follows itself.
     */
    private val headers: Map<String, String> by lazy {
        mapOf(
            "X-OS-TYPE" to "Android",
            "X-APP-VERSION" to DeviceInfo.appVersion,
            "X-OS-VERSION" to DeviceInfo.osVersion,
            "X-MODEL-NAME" to DeviceInfo.model,
            "X-APP-STYLE-VER" to "2"
        )
    }

    /**
     * Maps the redirectTo key of a login response to the page to load next; built on first access
     * and then kept, so later redirects reuse the token values read at that moment.
     */
    private val redirectUrls by lazy {
        // Falls back to "not available" when there is no context or the package lookup fails, so
        // the ec URL always has an app_ver value.
        val appVersionName =
            context?.let {
                try {
                    it.packageManager.getPackageInfo(it.packageName, 0).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    "not available"
                }
            } ?: "not available"
        mapOf(
            "ec" to "${apiConstact.ecsiteHost}/register.php?access_token=${preference.auth0AccessToken2}&refresh_token=${preference.auth0RefreshToken2}&app_ver=$appVersionName",
            "ec_history" to "${apiConstact.ecsiteHost}/history.php?logined=1&access_token=${preference.auth0AccessToken2}&refresh_token=${preference.auth0RefreshToken2}",
            "ec_visited" to "${apiConstact.ecsiteHost}/visited.php?logined=1&access_token=${preference.auth0AccessToken2}&refresh_token=${preference.auth0RefreshToken2}"
        )
    }

    /**
     * Keeps the shared isLoading flag and the spacer view in step; needs binding, so it can only
     * run after onViewCreated.
     */
    private fun setLoadingVisible(visible: Boolean) {
        shopListViewModel.also {
            if (visible) {
                it.isLoading.value = true
                binding.spacer.visibility = View.VISIBLE
            } else {
                it.isLoading.value = false
                binding.spacer.visibility = View.GONE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_orderly_ecsite, container, false)
    }

    override fun onDestroy() {
        // Sets the shared flag to true as the fragment is destroyed, so the activity-scoped state
        // ends in the loading state.
        setLoadingVisible(true)
        super.onDestroy()
    }

    override fun onResume() {
        // Resyncs the account on every resume, before super, with an empty completion.
        accountViewModel.reSyncAccount {}
        super.onResume()
        // Logs a page view on every resume, including a return from another screen.
        analytics.logPageView(requireActivity(), CouponEventAlt.CouponAltEventEmpty)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentOrderlyEcsiteBinding.bind(view)
        val url =
            "${apiConstact.ecsiteHost}/default/syvarel/menu?access_token=${preference.auth0AccessToken2}&refresh_token=${preference.auth0RefreshToken2}"
        val webView = binding.webView
        webView.apply {
            loadUrl(url, headers)
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.setGeolocationEnabled(true)
            // Makes analyticsWebInterface callable from page scripts under the name
            // AnalyticsWebInterface.TAG.
            addJavascriptInterface(analyticsWebInterface, AnalyticsWebInterface.TAG)
            webChromeClient = CustomViewChromeClient()

            // Qualified because inside apply the receiver is the WebView, whose own webViewClient
            // property would otherwise be meant; the hooks are set first and the client is
            // attached at the end.
            this@OrderlyECsiteFragment.webViewClient.also { webViewClient ->
                webViewClient.onTopPageOpened = {
                    navController.popBackStack()
                }
                webViewClient.onLoadingChanged = { setLoadingVisible(it) }
                // lowerBaseView is shown only while the client reports the host as allowed.
                webViewClient.onHostAllowedChanged = { isAllowed ->
                    binding.lowerBaseView.visibility = if (isAllowed) View.VISIBLE else View.GONE
                }
                webViewClient.onExternalUrl = { url ->
                    navigation.openExternalUrl(webView.context, url)
                }
                webViewClient.onAmazonRakutenUrl = { url ->
                    navigation.openAmazonRakutenUrl(webView.context, url)
                }
                // Tel links get an empty handler, so nothing is opened for them from this screen.
                webViewClient.onTelUrl = {}
                webViewClient.onScMapUrl =
                    { url ->
                        navigation.openScMapUrl(webView.context, url.toString(), null)
                    }
                // Returns true and opens nothing for these URLs.
                webViewClient.onYoutubeUrl = { true }
                // After handing the response to login, loads the page for redirectTo only if it is
                // non-blank and one of the redirectUrls keys; for example "ec_history" loads
                // history.php with logined=1, while an unknown key leaves the page as it is.
                webViewClient.onAuthTokenReceived = { response, fromTerminalCoupon ->
                    loginInputViewModel.auth0Login(response, fromTerminalCoupon)
                    val access = response.redirectTo
                    Log.d("auth0LoginCompleted", "$access")
                    if (access != null && access.isNotBlank()) {
                        val redirectUrl = redirectUrls[access]
                        if (redirectUrl != null) {
                            Log.d("seni", "redirectUrl")
                            webView.loadUrl(redirectUrl, headers)
                        }
                    }
                }
                // The point warning is shown only when isSmilePointRedeemable returns true.
                webViewClient.onRefreshRequested = {
                    if (loginInputViewModel.isSmilePointRedeemable())
                        showPointWarning()
                }
                webViewClient.onMyPageOpened = {}
                webViewClient.onCouponTabOpened = {
                    loginInputViewModel.gotoCouponTab()
                }
                // The log keeps scheme, host and path only; query and fragment are stripped.
                webViewClient.onOpenUrl = { url ->
                    webView.loadUrl(url, headers)
                    Log.d("MenuLog", "${Uri.parse(url).buildUpon().clearQuery().fragment(null).build()}")
                }
                // Returns true after starting a back press, which is then handled by the
                // dispatcher callback below.
                webViewClient.onCloseRequested = {
                    activity?.onBackPressed()
                    true
                }
                // When arguments carry a non-empty "sku", the first finished page triggers a load
                // of ecsiteHost/default/<sku> with the tokens, e.g. sku "abc" gives
                // host/default/abc?access_token=…, and the callback is cleared so this happens
                // once; with no sku it stays and checks again on each finished page.
                webViewClient.onPageFinishedCallback = {
                    arguments?.getString("sku").isNullOrEmpty().also {
                        if (!it) {
                            val url = webViewClient.apiConstact.ecsiteHost
                            val sku = arguments?.getString("sku")
                            val access = preference.auth0AccessToken2
                            val refresh = preference.auth0RefreshToken2
                            val newUrl =
                                "$url/default/$sku?access_token=$access&refresh_token=$refresh"
                            webView.loadUrl(newUrl, headers)
                            webViewClient.onPageFinishedCallback = null
                        }
                    }
                }
                webView.webViewClient = webViewClient
            }
        }

        // Loads register.php with app_ver from the client, adding main_card only when mainCard()
        // returns non-null; no tokens are added.
        binding.lowerBackButton.onClick {
            val url = Uri.parse(webViewClient.apiConstact.ecsiteHost + "/register.php")
                .buildUpon().also {
                    it.appendQueryParameter("app_ver", webViewClient.appVersionName)
                    webViewClient.preference.cardInfo().mainCard()
                        ?.also { mc -> it.appendQueryParameter("main_card", mc) }
                }.build().toString()
            binding.webView.loadUrl(url, headers)

        }
        activity?.let {
            val parent = it.onBackPressedDispatcher
            parent?.let {
                // Tied to viewLifecycleOwner so it is removed with the view; the menu check is a
                // substring match, but the register check needs an exact URL, so
                // register.php?app_ver=… from the lower button does not match and falls through to
                // goBack or pop.
                it.addCallback(viewLifecycleOwner) {
                    if (binding.webView.url?.contains("default/syvarel/menu") == true) {
                        navController.popBackStack()
                    } else if (binding.webView.url == "${apiConstact.ecsiteHost}/register.php") {
                        // Loads the menu without tokens or query.
                        val menuURl =
                            apiConstact.ecsiteHost + "/default/syvarel/menu"
                        binding.webView.loadUrl(menuURl, headers)
                    } else if (binding.webView.canGoBack()) {
                        binding.webView.goBack()
                    } else {
                        navController.popBackStack()
                    }
                }
            }
        }
    }

    /**
     * Shows at most one full-screen view at a time, laid over the first child of the activity's
     * content root; the three fields hold it until onHideCustomView.
     */
    private inner class CustomViewChromeClient : WebChromeClient() {
        private var customView: View? = null
        private var customViewCallback: WebChromeClient.CustomViewCallback? = null
        private var customViewContainer: ViewGroup? = null

        override fun onHideCustomView() {
            // Acts only while a view is showing: removes it, tells the page through the callback,
            // clears loading and locks portrait.
            customView?.let {
                customViewContainer?.removeView(it)
                customView = null
                customViewCallback?.onCustomViewHidden()
                activity?.also {
                    setLoadingVisible(false)
                    it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        }

        override fun onShowCustomView(paramView: View, paramCustomViewCallback: WebChromeClient.CustomViewCallback) {
            // A second request while one is shown is declined at once through its own callback.
            if (customView != null) {
                paramCustomViewCallback.onCustomViewHidden()
                return
            }

            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            activity?.also {
                // The first child of the content root must be a ViewGroup, or this cast throws.
                customViewContainer =
                    it.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
                customView = paramView
                customViewCallback = paramCustomViewCallback
                customViewContainer?.addView(paramView, params)
                setLoadingVisible(false)
                // Any rotation is allowed while full screen; onHideCustomView returns to portrait.
                it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            }
        }
    }
}

/**
 * The EC page's request for the coupon tab (the web client's onCouponTabOpened hook). The login
 * view model keeps no tab state, so there is nothing for it to change; the request is only logged.
 */
private fun LoginInputViewModel.gotoCouponTab() {
    Log.d("OrderlyECsiteFragment", "coupon tab requested")
}
