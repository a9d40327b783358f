/*
 * Shows a login web page in a WebView and turns the injected web client's callbacks into view
 * model calls and navigation. onViewCreated wires everything: it clears cache and cookies, loads
 * the login URL, sets handlers for reload, close, token completion and page load, and observes
 * loginStatus. A successful loginStatus deletes coupons, starts observing userbase and then
 * requests the account. The userbase result picks the next screen and finishes the activity. A
 * force-logout argument makes close and back step through web history first and changes the
 * toolbar icon per page.
 */
package jp.co.syvarel.login.ui

import app.analytics.Analytics
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.api2.ConfigSource
import app.layout.binding.AbstractSimpleWebBinding
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.ConnectionFailureDialogFragment
import jp.co.syvarel.core.view.CustomDialogFragment
import jp.co.syvarel.model.api.Auth0TokenResponse
import jp.co.syvarel.model.api.TokenResponse
import kotlinx.coroutines.launch
import app.navigation.Navigator
import analytics.SilentEventGroupA
import app.util2.showPointWarning
import app.login.ui.LoginInputViewModel
import app.login.ui.LoginViewModel
import app.login.ui.deleteCoupons
import app.login.ui.getAccount
import app.login.ui.login
import app.state2.Resource
import app.webview.AppWebViewClient

class LoginInputFragment : DaggerFragment(), CustomDialogFragment.Callback {

    @Inject
    lateinit var apiConstant: ConfigSource

    @Inject lateinit var webViewClient: AppWebViewClient

    @Inject
    lateinit var navigation: Navigator

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: Analytics

    /**
     * Scoped to this fragment's ViewModelStore, so it lives as long as this fragment.
     * sharedViewModel below is scoped to the activity, so its loadingState and guestEnabled are
     * seen by other users of the same activity-scoped instance.
     */
    val loginViewModel: LoginInputViewModel by lazy {
        ViewModelProvider(this.viewModelStore, viewModelFactory).get(
            LoginInputViewModel::class.java
        )
    }

    val sharedViewModel: LoginViewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory).get(
            LoginViewModel::class.java
        )
    }

    private val navController by lazy { findNavController() }

    /**
     * Only "completed_error" results are handled. The negative button opens the information URL,
     * and any other button navigates up. Every other result is ignored.
     */
    override fun onDialogResult(requestCode: Int, result: String?) {
        if(result== "completed_error" && requestCode==DialogInterface.BUTTON_NEGATIVE){
            context?.apply{
                val url = getString(R.string.html_url_click_here_for_information)
                navigation.openUrl(this, url)
            }
        }else if(result== "completed_error"){
            navController.navigateUp()
        }
    }

    /**
     * Null when the fragment has no arguments. Bundle.getBoolean returns false when the key is
     * absent. Callers compare with == true, so null and false behave alike.
     */
    private val forceLogoutArg: Boolean? by lazy {
        arguments?.getBoolean(
            "extra_is_force_logout"
        )
    }

    val isForceLogout: Boolean?
        get() = forceLogoutArg

    /**
     * A null navIcon removes the toolbar icon. Each call registers another back callback tied to
     * the view lifecycle, and the dispatcher runs the most recently added enabled one, so the
     * latest onBack wins.
     */
    fun setupToolbar(binding: AbstractSimpleWebBinding, @DrawableRes navIcon: Int?, onBack:() -> Unit) {
        if (navIcon == null) {
            binding.toolbar.navigationIcon = null
        } else {
            binding.toolbar.setNavigationIcon(navIcon)
        }

        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBack()
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_login_input, container, false)
    }

    override fun onResume() {
        super.onResume()
        analytics.logPageView(requireActivity(), SilentEventGroupA.SilentEvent)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resets the shared loading state to success with no data whenever the view is created.
        sharedViewModel.loadingState.value = Resource.success(null)

        val binding: AbstractSimpleWebBinding = AbstractSimpleWebBinding.bind(view)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = loginViewModel
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        binding.url = getString(R.string.login_title)

        // JavaScript is turned on for the login page, which is why the lint warning is suppressed
        // on this method.
        binding.webView.settings.apply {
            javaScriptEnabled = true
        }

        binding.webView.webViewClient = webViewClient


        // After a reload, the point warning is shown only when the view model reports redeemable
        // points.
        webViewClient.onReload = {
            if (loginViewModel.isSmilePointRedeemable()) {
                showPointWarning()
            }
        }

        // In force-logout mode with web history, for example on a second page, close steps back
        // one page. Otherwise it leaves this screen.
        webViewClient.onClose = {
            if (isForceLogout == true && binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                navController.navigateUp()
            }
        }

        // login runs in viewModelScope, so it is not cancelled with the view. The cast throws if
        // the payload is not a TokenResponse.
        webViewClient.onLoginComplete = {
            loginViewModel.viewModelScope.launch {
                loginViewModel.login((it as TokenResponse))
            }
        }
        webViewClient.onAuth0LoginComplete = {
            loginViewModel.auth0Login((it as Auth0TokenResponse),false)
        }

        // The page title received by the WebView replaces the toolbar text bound to url.
        binding.webView.getReceivedTitle = {
            binding.url = it
        }

        // Only in force-logout mode. A page whose path is /v2/login gives isLoginUrl true, so the
        // icon is removed and system back does nothing. Any other path, or an unparseable URL
        // giving null, gets a back icon that steps back in web history.
        webViewClient.onPageLoaded = {
            if (isForceLogout == true) {
                val url = it?.run { try { Uri.parse(this).path } catch (e: Exception) { null } }

                val isLoginUrl = url == "/login" || url == "/v2/login"

                if (isLoginUrl){
                    setupToolbar(binding, null) { }
                }else{
                    setupToolbar(binding, R.drawable.ic_back) {
                    binding.webView.apply { if (canGoBack()) goBack() }
                    }
                }
            }
        }

        // Cache and cookies are cleared before loading, so no cookies from an earlier session are
        // sent with the login page.
        binding.webView.run {
            clearCache(true)
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        }
        binding.webView.loadUrl(apiConstant.loginUrl())

        // Any dialog with the same tag is dismissed before a new one is shown, so repeated errors
        // leave one dialog.
        loginViewModel.loginStatus.observe(viewLifecycleOwner) {
            if(it.message!=null){
                ConnectionFailureDialogFragment.dismissFromFragment(this, "completed_error")
                ConnectionFailureDialogFragment.showFragmentErrorDialog(this, "completed_error", it.message?.localizedMessage?:"", false)
            }
            if (it.data == true) {
                loginViewModel.viewModelScope.launch {
                    loginViewModel.deleteCoupons()
                }

                // The observer is registered before getAccount is launched below.
                loginViewModel.userbase.observe(viewLifecycleOwner) { user ->
                    if (user?.message != null) {
                        Log.d("user err", user?.message?.message ?: "")
                    }

                    // A blank or null brand leads to navigateAfterLogin. A brand marks the user
                    // logged in, then shows the point guide if notifications are disabled, or else
                    // clears the session cache and opens main. Null data also leads to
                    // navigateAfterLogin.
                    if (user.data != null) {
                        val brand = user.data?.brand
                        if(brand.isNullOrBlank()){
                            navigation.navigateAfterLogin(requireActivity(), sharedViewModel.guestEnabled)
                        }else{
                            loginViewModel.usecase.anonymousPreference.setLoggedIn(true)
                            if(!loginViewModel.usecase.anonymousPreference.isNotificationsEnabled()){
                                navigation.navigateToPointGuide(requireActivity())
                            }else{
                                loginViewModel.usecase.anonymousPreference.clearSessionCache()
                                navigation.navigateToMain(requireActivity())
                            }
                        }
                    } else
                        navigation.navigateAfterLogin(requireActivity(), sharedViewModel.guestEnabled)
                    // Runs after every userbase emission, whichever branch was taken.
                    activity?.finish()
                }

                loginViewModel.viewModelScope.launch {
                    loginViewModel.getAccount()
                }
            }
        }
        // Force logout enables guest mode in the shared view model and starts with no nav icon and
        // a no-op back handler.
        if (isForceLogout == true) {
            sharedViewModel.guestEnabled = true
            setupToolbar(binding, null) { }
        }
    }



    companion object {
        const val DEFAULT_STATE = 0
    }
}
