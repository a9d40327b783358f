/*
 * Shows the online-order takeout page in a web view and wires it to the app's navigation.
 * onViewCreated reads the optional takeout coupon argument into the coupon row and the coupon
 * fields, then installs callbacks on the injected web client that route its links to the
 * navigator, the back stack or the web view itself. Then it picks the starting tab from the
 * activity-scoped ShopListViewModel. The tab buttons hand the fragment and its binding to
 * OrderlyTakeoutClickListener, and every page this fragment loads itself carries webHeaders.
 */
package jp.co.syvarel.orderly.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import analytics.ScreenViewEvent
import app.analytics.Analytics
import app.api2.ConfigSource
import app.api2.DeviceInfo
import app.model.TakeoutCoupon
import app.navigation.Navigator
import app.orderly.OrderlyTakeoutClickListener
import app.orderly.TakeoutViewModel
import app.prefs.AccountStore
import app.webview.OrderlyWebViewClient
import binding.DetailBinding
import binding.DetailBindingImpl
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.javascript.AnalyticsWebInterface
import jp.co.syvarel.model.api.MemberType

/**
 * The takeout screen of the online order (reached by action_orderly_to_orderlyTakeout, with the
 * takeout coupon when one was chosen): a web view with the nearby and visited shop tabs, the
 * coupon row, and the shared web client's links handed to the navigator.
 */
class OrderlyTakeoutFragment : DaggerFragment() {

    companion object {
        const val FLAG_NONE = 0
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var navigation: Navigator
    @Inject
    lateinit var webViewClient: OrderlyWebViewClient
    @Inject
    lateinit var moduleNavigation: Navigator
    @Inject
    lateinit var preference: AccountStore
    @Inject
    lateinit var apiContact: ConfigSource
    @Inject
    lateinit var analyticsWebInterface: AnalyticsWebInterface
    @Inject
    lateinit var analytics: Analytics

    /**
     * Scoped to the activity, so the chosen tab outlives this fragment and is read again when the
     * view is rebuilt.
     */
    val viewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(ShopListViewModel::class.java)
    }
    /**
     * Scoped to this fragment's own store, so it is dropped with the fragment rather than shared
     * across the activity.
     */
    private val takeoutViewModel by lazy {
        ViewModelProvider(viewModelStore, viewModelFactory).get(TakeoutViewModel::class.java)
    }

    /**
     * Built once per fragment instance from DeviceInfo and sent with every loadUrl call made here.
     */
    val webHeaders: Map<String, String> by lazy {
        mapOf(
            "X-OS-TYPE" to "Android",
            "X-APP-VERSION" to DeviceInfo.getAppVersion(),
            "X-OS-VERSION" to DeviceInfo.getOsVersion(),
            "X-MODEL-NAME" to DeviceInfo.getModel(),
            "X-APP-STYLE-VER" to "2"
        )
    }

    /** The nearby tab's page; the visited tab's page is built by the click listener. */
    @JvmField
    var startUrl: String = ""
    @JvmField
    var sessionUrl: String = ""
    @JvmField
    var memberType: MemberType? = null
    @JvmField
    var orderId: String = ""
    @JvmField
    var brandId: String = ""
    @JvmField
    var couponCode: String = ""

    /**
     * Assigned in onViewCreated; applyTabState called before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_orderly_takeout, container, false)

    /** Marks the chosen tab's button: the nearby one when [near], else the visited one. */
    fun applyTabState(near: Boolean) {
        binding.btnNear.isSelected = near
        binding.btnVisited.isSelected = !near
    }

    /**
     * Logs on every resume, including a return from a page opened through the navigator.
     */
    override fun onResume() {
        super.onResume()
        analytics.logPageView(requireActivity(), ScreenViewEvent.DefaultScreenViewEvent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DetailBindingImpl(view, null)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setHandler(viewModel)
        // Only a member gets MEMBER; any other user leaves memberType null.
        memberType = if (preference.userTypeMember) MemberType.MEMBER else null
        startUrl = apiContact.storeBaseUrl

        // A missing coupon hides the row and leaves the coupon fields as they were, empty strings
        // on a new fragment.
        val coupon = arguments?.getParcelable<TakeoutCoupon>("TAKEOUT_COUPON")
        binding.couponLayout.visibility = if (coupon != null) View.VISIBLE else View.GONE
        if (coupon != null) {
            binding.couponNameView.text = coupon.couponName
            binding.setTitle(coupon.smallLogoUrl)
            // A null coupon field becomes an empty string here.
            orderId = coupon.couponId.orEmpty()
            brandId = coupon.brandId.orEmpty()
            couponCode = coupon.displayNumber.orEmpty()
        }

        // Throws if the binding has no web view.
        val webView = binding.webView!!
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.addJavascriptInterface(analyticsWebInterface, AnalyticsWebInterface.TAG)
        // The callbacks are set again on each view creation, so they always capture the current
        // web view and NavController.
        webView.webViewClient = webViewClient.apply {
            onOrderDetailClick = {
                navigation.openWebView(webView.context, it.toString(), null)
                true
            }
            onCloseRequest = {
                findNavController().popBackStack()
            }
            onBackRequest = {
                findNavController().popBackStack()
            }
            onExternalLink = { navigation.openExternalLink(webView.context, it) }
            onUrlNavigate = { webView.loadUrl(it, webHeaders) }
            // The client's loading flag is written straight into the takeout view model's
            // loggedIn.
            onLoadingChanged = { takeoutViewModel.loggedIn.value = it }
        }

        binding.btnNear.setOnClickListener(OrderlyTakeoutClickListener(this, binding, 0))
        binding.btnVisited.setOnClickListener(OrderlyTakeoutClickListener(this, binding, 1))
        binding.btnBack.setOnClickListener { findNavController().popBackStack() }
        // Bound to the view lifecycle, so the callback goes away with the view; web history is
        // used up before the fragment leaves the back stack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (webView.canGoBack()) webView.goBack() else findNavController().popBackStack()
        }

        // Any tab other than VISITED, including none yet, marks the nearby button.
        applyTabState(viewModel.tab.value != ShopListViewModel.Tab.VISITED)
        // For VISITED the tab is first put back to NEAR and the visited button clicked, so the
        // listener starts from the nearby state just as it would on a user tap; otherwise the
        // start page loads with the headers.
        if (viewModel.tab.value == ShopListViewModel.Tab.VISITED) {
            viewModel.mutableTab.value = ShopListViewModel.Tab.NEAR
            binding.btnVisited.performClick()
        } else {
            webView.loadUrl(startUrl, webHeaders)
        }
    }
}
