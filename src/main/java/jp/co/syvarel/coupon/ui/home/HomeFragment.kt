/*
 * Builds and drives the home screen: brand tabs, the coupon list and banners for the selected
 * brand, a point-card panel, and the dialogs for location, app rating, point transfer and
 * point-card errors. The lifecycle methods run in a fixed order. onViewCreated binds the layout
 * and registers observers and flow collectors on three activity-scoped view models. onStart asks
 * for home data and shows one-shot dialogs based on stored preferences, and onStop undoes the
 * scheduling that onStart switched on. User choices come back through the dialog callback
 * interfaces, mostly onDialogResult, onPointSelected and onResult. Each choice either opens a
 * screen through the Navigator or writes a display filter or preference flag that observers then
 * act on.
 */
package jp.co.syvarel.coupon.ui.home

import android.content.DialogInterface
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.LocationServices
import com.google.android.material.tabs.TabLayout
import dagger.android.support.DaggerFragment
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.ChangePointCardDialogFragment
import jp.co.syvarel.core.view.ConnectionFailureDialogFragment
import jp.co.syvarel.core.view.CustomDialogFragment
import jp.co.syvarel.core.view.DebouncedClickAdapter
import jp.co.syvarel.core.view.RegisterPointCardDialogFragment
import jp.co.syvarel.core.view.SkidPopInfoDialogFragment
import jp.co.syvarel.core.view.SnackbarHelper
import jp.co.syvarel.model.api.Auth0TokenResponse
import jp.co.syvarel.model.api.CouponTopBannerType as BannerType
import jp.co.syvarel.model.api.InformationTarget
import jp.co.syvarel.model.api.MemberType
import jp.co.syvarel.model.exception.TPointException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import account.ui.AccountViewModel
import app.webview.OrderlyWebViewClient
import app.api2.ConfigSource
import app.databinding3.CouponMainBinding
import app.databinding3.ImageItemBinding as ViewTabCouponBrandBinding
import analytics.HomeEvent
import home.AppStateListener
import home.BarcodeStateHandler
import app.home.smilepoint.ErrorExtractor
import home.HomeClickListener
import app.home.smilepoint.HomeViewModel
import app.home.smilepoint.NetworkErrorObserver
import home.PointCardVisibilityCollector
import app.home.smilepoint.ResourceListMapper
import home.SmilePointBarcodeCollector
import app.home.smilepoint.SmilePointBarcodeStateObserver
import home.UserTypeCollector
import app.home.smilepoint.ViewModelHolder
import linkresult.Inquiry as InquiryResult
import linkresult.InquiryStatus
import location.LocationPermissions
import app.navigation.Navigator
import permission.PermissionUtils
import app.model.PointDisplayType
import app.pointcard.PointCardViewModel
import app.state2.Resource
import app.state2.Status
import schedule.BindingRunnable
import task.IndexedRunnable
import timber.log.Timber
import app.analytics.Analytics
import app.util2.getErrorMessage
import app.util2.getErrorTitle
import app.util2.hasLocationPermission

/**
 * Implements four dialog callback interfaces, so the dialogs it shows with this fragment as owner
 * or target send button results back into the methods near the end of the class.
 */
class HomeFragment : DaggerFragment(), CustomDialogFragment.Callback,
    ChangePointCardDialogFragment.Callback,
    RegisterPointCardDialogFragment.PointCardCallback, SkidPopInfoDialogFragment.SkidPopInfoCallback {

    @Inject
    lateinit var moduleNavigation: Navigator

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var orderlyWebViewClient: OrderlyWebViewClient

    @Inject
    lateinit var apiConstant: ConfigSource

    @Inject
    lateinit var appStateHandler: ViewModelHolder


    /**
     * All three view models are scoped to the activity, so other fragments of the same activity
     * share their state. Each is built lazily on first access, which must come after attach
     * because requireActivity throws before that.
     */
    private val homeViewModel: HomeViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(HomeViewModel::class.java)
    }
    private val appViewModel: AccountViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(AccountViewModel::class.java)
    }
    private val pointViewModel: PointCardViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(PointCardViewModel::class.java)
    }
    /**
     * Built lazily on the first requestLocation call, so no location client exists until a
     * location is actually needed.
     */
    private val locationClient by lazy {
        LocationServices.getFusedLocationProviderClient(
            requireActivity()
        )
    }


    /**
     * Assigned in onViewCreated. Reading it earlier, such as from a dialog callback that arrives
     * before the view exists, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CouponMainBinding

    companion object {
        /**
         * Request code passed to requestPermissions in onDialogResult and matched again in
         * onRequestPermissionsResult.
         */
        private const val REQUEST_LOCATION = 1
    }

    /** The home view model and navigator under the names the smile-point jobs read. */
    internal val viewModel: HomeViewModel get() = homeViewModel
    internal val navigator: Navigator get() = moduleNavigation

    var selectedTag: String? = null

    /**
     * Tag of the last selected tab. It is an empty string until a tab is chosen or when the tag is
     * not a String, and requestBrand sends this value to the view model.
     */
    private var brandId: String = ""

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. onStop
     * clears every pending post on it.
     */
    private val mainHandler = Handler()

    // The home date check (coupon.basket.list.DateRefreshRunnable, any kind but 0): the day last
    // seen, the handler it reposts itself on and the runnable it reposts.
    @JvmField var lastDate: String? = null
    @JvmField val handler = Handler(android.os.Looper.getMainLooper())
    @JvmField var dateCheckRunnable: Runnable? = null

    /** A new day: the home data is requested again. */
    fun onDateChanged() = viewModel.refreshHome()
    /**
     * Replaced by a BindingRunnable in onViewCreated before it is first posted, so the initial
     * IndexedRunnable only holds the field until then.
     */
    private var pendingRunnable: Runnable = IndexedRunnable(1)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_home, container, false)

    private var tabListener: TabLayout.OnTabSelectedListener? = null

    /**
     * The listener captures binding, so it is removed before the view goes away. A new one is
     * added on the next onViewCreated.
     */
    override fun onDestroyView() {
        tabListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Writes -1f to the distance state each time the fragment leaves the foreground, and the
        // distanceStateFlow collector sees that value. Nothing in this class sets it back on
        // resume.
        homeViewModel.distanceState.value = -1f
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the location request is handled here. When every permission is granted, a location
        // fix is fetched.
        when (requestCode) {
            REQUEST_LOCATION -> {
                if (PermissionUtils.allGranted(*grantResults)) {
                    requestLocation()
                } else {
                    PermissionUtils.requestPermissionsFor(this, *LocationPermissions.PERMISSIONS)
                }
            }
            else -> {
                // Ignore all other requests.
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume. The page view is logged each time and the account is re-synced
        // with an empty completion callback.
        analytics.logPageView(requireActivity(), HomeEvent.SilentHomeEvent)
        appViewModel.reSyncAccount { }
    }


    override fun onStart() {
        super.onStart()

        // Set to true here and to false in onStop, so the view model's scheduling only counts as
        // active while the fragment is started.
        homeViewModel.isScheduleActive = true
        homeViewModel.viewModelScope.launch { homeViewModel.loadAccount() }
        // Each dialog below is dismissed by its tag before it is shown, so repeated onStart calls
        // replace the dialog instead of stacking copies.
        if (homeViewModel.homeUseCase.anonymousPreference.isAvatarSet()) {
            CustomDialogFragment.DialogLauncher.dismissInFragment(this, "tag_geo_announcement")
            CustomDialogFragment.DialogLauncher.showFromFragment(
                this,
                "tag_geo_announcement",
                R.drawable.ic_hibari,
                title = getString(R.string.dialog_geo_announcement_title),
                message = getString(R.string.dialog_geo_announcement_message),
                okButtonText = getString(R.string.cmn_ok)
            )
            homeViewModel.homeUseCase.anonymousPreference.setRememberMe(false)
        }
        var preference = homeViewModel.homeUseCase.anonymousPreference
        // The rating dialog appears only when isAvatarReady is false and the retry count has
        // reached 10. For example, a count of 9 shows nothing and 10 shows it. The neutral and
        // negative buttons reset the count to 0 in onDialogResult.
        if (!preference.isAvatarReady() && preference.getRetryCount() >= 10) {
            CustomDialogFragment.DialogLauncher.dismissInFragment(this, "tag_app_evaluation")
            CustomDialogFragment.DialogLauncher.showFromFragment(
                this,
                "tag_app_evaluation",
                R.drawable.ic_hibari,
                title = getString(R.string.evaluation_dialog_title),
                message = getString(R.string.evaluation_dialog_message),
                isCancelable = true,
                okButtonText = getString(R.string.evaluation_dialog_evaluate_now),
                neutralButtonText = getString(R.string.evaluation_dialog_evaluate_later),
                cancelButtonText = getString(R.string.evaluation_dialog_evaluate_not_show)
            )
        }

        // Home data is requested on every start, not only when the view is first created.
        homeViewModel.requestHome()
        // The flag is cleared before the dialog is shown, so the failure popup appears only once
        // per stored flag.
        if (homeViewModel.pointTransferPreference.isDisplayPopupSyvarelPointTransferFailure()) {
            homeViewModel.pointTransferPreference.setDisplayPopupSyvarelPointTransferFailure(false)
            CustomDialogFragment.DialogLauncher.dismissInFragment(this, "point_transfer_failure")
            CustomDialogFragment.DialogLauncher.showFromFragment(
                this,
                "point_transfer_failure",
                title = null,
                message = getString(R.string.guest_point_transfer_failure),
                okButtonText = getString(R.string.cmn_ok),
                isCancelable = true
            )
        }

        // Installed in onStart and cleared in onStop, so a return from background refreshes the
        // smile point only while this fragment is started.
        appStateHandler.onAppComebackFromBackground = AppStateListener {
            Timber.tag("SyvarelPointHome")
            Timber.d("onAppComebackFromBackground")
            homeViewModel.refreshSmilePoint(
                isComebackFromBackground = true
            )
        }
    }

    override fun onStop() {
        Log.d("onStop", "onStop")
        // Passing null drops every pending callback and message on mainHandler, including a
        // BindingRunnable that has not run yet.
        mainHandler.removeCallbacksAndMessages(null)
        homeViewModel.isScheduleActive = false
        homeViewModel.job?.cancel()
        appStateHandler.onAppComebackFromBackground = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setting the lifecycleOwner lets LiveData bound in the layout update with the view's
        // lifecycle.
        binding = CouponMainBinding.bind(view)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = homeViewModel

        binding.toolbar.setNavigationOnClickListener(DebouncedClickAdapter {
            analytics.setConfig(HomeEvent.MenuClick)
            appViewModel.loggedOutAlias.value = true
        })

        // Each clickable view gets its own HomeClickListener index, from 0 for the payment table
        // through 7 below, and the listener branches on that index.
        binding.tablePayment.setOnClickListener(HomeClickListener(this, 0))

        val tabLayout = binding.tabLayout
        tabListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                Log.d("onTab", "onTabReselected")
                tab?.customView?.alpha = (1f)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                Log.d("onTab", "onTabSelected")
                // A null tab or a non-String tag yields an empty brand id. That empty id is still
                // sent to requestPlatinumButton, selectBrand and requestBrand.
                brandId = tab?.tag as? String ?: ""
                binding.model?.requestPlatinumButton(id = brandId)
                binding.model?.selectBrand(brandId)

                analytics.setConfig(HomeEvent.TapBrand(brandId))
                requestBrand()
                binding.brandList.scrollToPosition(0)
                tab?.customView?.alpha = (1f)
                // Recolours the indicator from the brand's colour code. parseColor throws on an
                // empty or malformed string, so a missing brand or an invalid code falls back to
                // black.
                binding.model?.homeSectionLiveData?.map(ResourceListMapper())
                    ?.distinctUntilChanged()
                    ?.observe(viewLifecycleOwner, Observer {
                        val brand = it.firstOrNull { it.id == brandId }
                        tabLayout.setSelectedTabIndicatorColor(
                            try {
                                Color.parseColor(brand?.color?.code ?: "")
                            } catch (e: Throwable) {
                                Color.BLACK
                            }
                        )
                    })

                tabLayout.alpha = (1f)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                Log.d("onTab", "onTabUnselected")
                tab?.customView?.alpha = (0.5f)
            }
        }
        // Not null here because the listener was assigned just above.
        tabLayout.addOnTabSelectedListener(tabListener!!)

        tabLayout.isSmoothScrollingEnabled = true

        // Banner taps branch on type. A LINK banner without a URL and a COUPON banner without a
        // coupon id do nothing, and other types only log the analytics event.
        homeViewModel.onClickBanner = {
            analytics.setConfig(HomeEvent.Banner(it.id))
            when (it.type) {
                BannerType.LINK -> {
                    val link = it.linkUrl
                    if (link != null) {
                        if (it.target == InformationTarget.INSIDE) {
                            moduleNavigation.openInside(requireActivity(), link)
                        } else {
                            moduleNavigation.openExternalUrl(requireActivity(), link)
                        }
                    }
                }
                BannerType.COUPON -> {
                    val couponId = it.couponId
                    if (couponId != null) {
                        moduleNavigation.openCoupon(requireActivity(), couponId)
                    }
                }
                else -> {
                }
            }

        }

        binding.twoImage.setFirstItem(HomeClickListener(this, 1))

        binding.twoImage.setSecondItem(HomeClickListener(this, 2))

        binding.dualImage.setFirstAction(HomeClickListener(this, 3))

        binding.dualImage.setSecondAction(HomeClickListener(this, 4))

        binding.imageActions.setFirstAction(HomeClickListener(this, 5))

        binding.imageActions.setSecondAction(HomeClickListener(this, 6))

        binding.imageAction.setFirstAction(HomeClickListener(this, 7))

        homeViewModel.onClickFoodMenuUrl = {
            analytics.setConfig(HomeEvent.FoodMenu(it.id, it.name))
            moduleNavigation.openExternalUrl(binding.root.context, it.foodMenuUrl)
        }

        // Missing fields get fallbacks only for analytics: id becomes "999" and title becomes "".
        // A platinum fair opens the fair screen. Otherwise the target chooses an inside or an
        // external browser, and any other target opens nothing.
        homeViewModel.onClickFair = {
            val id = it.id ?: "999"
            val title = it.title ?: ""
            val explanationUrl = it.url
            analytics.setConfig(HomeEvent.Coupon(id, title, explanationUrl))
            if (it.isPlatinum == true) {
                analytics.setConfig(HomeEvent.Platinum)
                moduleNavigation.openFair(requireActivity(), it.url, null, bright = it.bright, isPlatinum = true)
            } else {
                when (it.target) {
                    InformationTarget.INSIDE -> moduleNavigation.openInside(requireActivity(), explanationUrl)
                    InformationTarget.OUTSIDE -> moduleNavigation.openExternalUrl(requireActivity(), explanationUrl)
                    else -> {
                    }
                }
            }
        }

        // getAndSet(false) returns true on the first SUCCESS and false afterwards, so the first
        // successful account emission is skipped. For example, the first SUCCESS only flips the
        // flag, while a later one reloads the brand and, when a birthday is present, re-requests
        // the platinum button.
        var observed = AtomicBoolean(true)
        homeViewModel.userbaseLiveData
            .distinctUntilChanged()
            .observe(viewLifecycleOwner, Observer {
                if (it.status == Status.SUCCESS) {
                    Log.d("account.observe", "\u30a2\u30ab\u30a6\u30f3\u30c8\u5909\u308f\u3063\u305f1")
                    if (!observed.getAndSet(false)) {
                        Log.d("account.observe", "\u30a2\u30ab\u30a6\u30f3\u30c8\u5909\u308f\u3063\u305f2")
                        requestBrand()
                        val birthday = it.data?.birthday
                        if (birthday != null) {
                            Log.d(
                                "account.observe",
                                "\u30a2\u30ab\u30a6\u30f3\u30c8\u5909\u308f\u3063\u305f birthday=" + birthday
                            )
                            val id = binding.model?.getSelectedBrandId()
                            if (id != null) {
                                binding.model?.requestPlatinumButton(id)
                            }
                        }
                    }
                }
            })


        // Posted instead of run directly, so the panel binding happens on a later main-loop turn.
        // onStop drops it if it has not run by then.
        pendingRunnable = BindingRunnable(this, binding, 1)
        mainHandler.post(pendingRunnable)
        // The panel follows each later change of the card choice (the point-card screen's "Change").
        pointViewModel.filterState.observe(viewLifecycleOwner) { BindingRunnable(this, binding, 1).run() }

        // Rebuilds every tab when the brand list changes. Tabs are added without being selected,
        // and the selection is applied afterwards so onTabSelected fires only once for the chosen
        // brand.
        homeViewModel.homeSectionLiveData.map(ResourceListMapper())
            .distinctUntilChanged()
            .observe(viewLifecycleOwner, Observer {
                Log.d("brands.observe", "\u30d6\u30e9\u30f3\u30c9\u5909\u308f\u3063\u305f")
                binding.tabLayout.removeAllTabs()
                it.forEach {
                    val tab = binding.tabLayout.newTab()
                    tab.tag = it.id
                    val customView = ViewTabCouponBrandBinding.inflate(
                        LayoutInflater.from(context),
                        binding.tabLayout,
                        false
                    ).apply {
                        image.setImageURI(it.images.logoUrl)
                    }.root
                    customView.alpha = 0.5f
                    tab.customView = customView
                    binding.tabLayout.addTab(tab, false)
                }
                if (it.isNotEmpty()) {
                    // The brand stored in the view model wins, and the first brand in the list is
                    // used only when none is stored.
                    val brandId = homeViewModel.getSelectedBrandId() ?: it.first().id
                    homeViewModel.selectBrand(brandId)
                    this.brandId = brandId

                    binding.model?.requestPlatinumButton(id = brandId)

                    val selectedBrands = it.filter { brand -> brand.id == brandId }
                    // For example, with brands [a, b, c] and b stored, the index is 1. With z
                    // stored, no brand matches, so the index falls back to 0.
                    val index = if (selectedBrands.isNotEmpty()) it.indexOf(selectedBrands.first()) else 0
                    binding.tabLayout.smoothScrollTo(0,0)
                    // Selection waits 300 ms on the view's lifecycle scope, so it is cancelled if
                    // the view is destroyed during the wait.
                    viewLifecycleOwner.lifecycle.coroutineScope.launch {
                        delay(300)
                        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(index), true)
                    }


                }
            })

        val webView = binding.webView
        val settings = webView.settings
        // JavaScript and DOM storage are turned on for the hidden login page that the web view
        // loads below.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // A completed login in the web view can show the popup that showSkidPopInfo guards.
        orderlyWebViewClient.onLoginCompleted =
            { auth0TokenResponse: Auth0TokenResponse, isNewUser: Boolean ->
                Log.d("auth0LoginCompleted", "completed")
                showSkidPopInfo()
            }
        webView.webViewClient = orderlyWebViewClient

        // The terms flag is set before the feature check, so the token page is considered at most
        // once. If the feature flag is off on that first run, the page never loads later.
        if (!homeViewModel.accountPreference.isTPointTermsCompleted()) {
            homeViewModel.accountPreference.setTPointTermsCompleted()
            if (homeViewModel.hasFeatureFlag()) {
                val homeUseCase = homeViewModel.homeUseCase
                val apiConstant = homeUseCase.apiConstant
                val accountStore = homeUseCase.accountPreference
                // The redirect URI is built first with both tokens and then added as the
                // redirectUrl query parameter of the token-set URI. Uri.Builder encodes it as a
                // single parameter value.
                val redirectUri = Uri.parse(apiConstant.authUrl + "v2/authenticate").buildUpon().apply {
                    appendQueryParameter("accessToken", accountStore.accessToken)
                    appendQueryParameter("refreshToken", accountStore.refreshToken)
                }.build()
                val tokenSetUri = Uri.parse(apiConstant.authUrl + "v2/token/set/").buildUpon().apply {
                    appendQueryParameter("accessToken", accountStore.accessToken)
                    appendQueryParameter("refreshToken", accountStore.refreshToken)
                    appendQueryParameter("redirectUrl", redirectUri.toString())
                }.build()
                webView.loadUrl(tokenSetUri.toString())
            }
        }

        // Each emission pairs a brand id with its coupons. Items are shown only for the currently
        // selected brand, so a late response for a previously selected brand is ignored.
        homeViewModel.brandCouponLiveData.observe(viewLifecycleOwner, Observer {
            if (it.first == homeViewModel.getSelectedBrandId()) {
                binding.brandList.setItems(it.second)
            }
        })
        homeViewModel.bannerItemsLiveData.observe(viewLifecycleOwner, Observer {
            binding.brandTab.setItems(it)
        })

        // ErrorExtractor maps a home section result to its error or null. A non-null error shows a
        // snackbar whose action calls refreshHome again.
        homeViewModel.homeSectionLiveData.map(ErrorExtractor()).observe(viewLifecycleOwner, Observer {
            it?.let {
                    SnackbarHelper.make(
                        binding.errorSnackBar,
                        it.getErrorTitle(requireContext()),
                        { homeViewModel.refreshHome() }
                    ).show()
            }
        })

        // The app bar expands when either flag in the pair is true and collapses only when both
        // are false.
        homeViewModel.topViewState
            .onEach { pair ->
                binding.appBar.setExpanded(pair.first || pair.second)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Handles the inquiry result. SUCCESS opens the linked screen, and NO_LINK opens the
        // premium or register-link screen depending on the premium flag. Data and error are
        // checked independently, so one emission could both navigate and show an error.
        val v = Observer<Resource<InquiryResult>> { r ->
            r.data?.let { inquiry ->
                when (inquiry.status) {
                    InquiryStatus.SUCCESS -> {
                        moduleNavigation.openLinked(binding.root.context)
                    }
                    InquiryStatus.NO_LINK -> {
                        if (homeViewModel.homeUseCase.accountPreference.isPremium()) {
                            moduleNavigation.openPremium(binding.root.context)
                        } else {
                            moduleNavigation.openRegisterLink(binding.root.context)
                        }
                    }
                    else -> {
                    }
                }

            }
            r.error?.let {
                showTPointError(it)
            }
        }

        homeViewModel.platinumButtonEvent.observe(viewLifecycleOwner, v )

        // Before a new card-change dialog opens, any open one is dismissed. Its linked flag is
        // true only when the last inquiry status was SUCCESS, and a missing inquiry counts as not
        // linked.
        val w = Observer<Resource<Boolean>> { r ->
            r.data?.let {
                (fragmentManager?.findFragmentByTag("tag_change_point_card") as? ChangePointCardDialogFragment)
                    ?.dismiss()

                var isLinked = homeViewModel.
                platinumButtonEvent.value?.data?.status == InquiryStatus.SUCCESS
                val dialog = ChangePointCardDialogFragment().apply {
                    isCancelable = true
                    arguments = Bundle().apply {
                        putSerializable(
                                    "KEY_DATA",
                                    ChangePointCardDialogFragment.Param(
                                        isLoginRegistered = isLinked
                                    )
                                )
                    }
                }.apply {
                    // The dialog reports back through ChangePointCardDialogFragment.Callback on
                    // this fragment via the target fragment.
                    setTargetFragment(this@HomeFragment, 0)

                }
                fragmentManager?.let { dialog.show(it, "tag_change_point_card") }
                analytics.setConfig(HomeEvent.RegisterCard)
            }

            r.error?.let {
                showTPointError(it)
            }
        }

        homeViewModel.pointCardDialogEvent.observe(viewLifecycleOwner, w)
        // When a session exists, the point-card dialog is shown on each view creation and
        // setTutorialSeen(false) is written.
        if (homeViewModel.homeUseCase.anonymousPreference.hasSession()) {
            RegisterPointCardDialogFragment.PointCardDialogs.dismissPointCardDialog(this)
            RegisterPointCardDialogFragment.PointCardDialogs.showPointCardDialog(this)
            analytics.setConfig(HomeEvent.RegisterCard)
            homeViewModel.homeUseCase.anonymousPreference.setTutorialSeen(false)
        }

        showSkidPopInfo()

        // Runs in the view's lifecycle scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.smilePointBarcodeStateObserverIn(this@HomeFragment)
        }
        requestBrand()

        homeViewModel.pointCardLiveData
            .distinctUntilChanged()
            .observe(viewLifecycleOwner, SmilePointBarcodeStateObserver(this))


        homeViewModel.showPointDialogEvent.observe(viewLifecycleOwner, NetworkErrorObserver(this))

        val pointFlowOwner = viewLifecycleOwner
        // Each collector below receives the view lifecycle owner and STARTED, so its flow is
        // handled only while the view is at least started.
        pointFlowOwner.lifecycleScope.launch(
            block = PointCardVisibilityCollector(pointFlowOwner, Lifecycle.State.STARTED, homeViewModel.pointFlow, this)
        )

        homeViewModel.pointState
            .onEach(BarcodeStateHandler(this))
            .launchIn(viewLifecycleOwner.lifecycleScope)


        val pointRefreshOwner = viewLifecycleOwner
        pointRefreshOwner.lifecycleScope.launch(
            block = UserTypeCollector(pointRefreshOwner, Lifecycle.State.STARTED, homeViewModel.pointRefreshFlow, this)
        )

        val distanceStateOwner = viewLifecycleOwner
        distanceStateOwner.lifecycleScope.launch(
            block = SmilePointBarcodeCollector(distanceStateOwner, Lifecycle.State.STARTED, homeViewModel.distanceStateFlow, this)
        )

        // repeatOnLifecycle cancels the collection when the view drops below RESUMED and restarts
        // it on resume, so the payment table is updated only while resumed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                homeViewModel.isPaymentVisible.collect { isVisible ->
                    binding.tablePayment.visibility = if (isVisible) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * A TPointException shows its own title and message. Any other error shows the network dialog,
     * whose negative button opens an information page in onDialogResult.
     */
    private fun showTPointError(error: Throwable) {
        if (error is TPointException) {
            CustomDialogFragment.DialogLauncher.dismissInFragment(this, "tag_t_point_error")
            val title = error.getErrorTitle(requireActivity())
            val message = error.getErrorMessage(requireActivity())
            CustomDialogFragment.DialogLauncher.showFromFragment(
                this,
                "tag_t_point_error",
                R.drawable.ic_v_card,
                title = title,
                message = message,
                okButtonText = getString(R.string.cmn_ok)
            )
        } else {
            ConnectionFailureDialogFragment.dismissFromFragment(this, "tag_network_error")
            ConnectionFailureDialogFragment.showFragmentErrorDialog(
                this,
                "tag_network_error",
                getString(R.string.error_network_state_message),
                false
            )
        }
    }

    private fun requestLocation() {
        // When the task fails or returns no cached fix, the view model gets a fixed location with
        // 20 m accuracy, stamped with the current time. Otherwise it gets the device's last known
        // location.
        locationClient.lastLocation
            .addOnCompleteListener { task ->
                if (!task.isSuccessful || task.result == null) {
                    homeViewModel.lastLocation = Location("").apply {
                        latitude = 35.6736098
                        longitude = 139.7033026
                        accuracy = 20.0f
                        time = System.currentTimeMillis()
                    }
                } else {
                    homeViewModel.lastLocation = task.result
                }
            }
    }

    /**
     * Closing a popup is only logged.
     */
    override fun onCloseRequested() {
        analytics.setConfig(HomeEvent.ClosePopup)
    }

    override fun onCloseClicked() {

    }


    /**
     * Results are dispatched by dialog tag and button. Combinations not listed here, including
     * every tag_d_point_app_not_support result, do nothing.
     */
    override fun onDialogResult(resultCode: Int, tag: String?) {

        if (tag == "tag_d_point_app_not_found" && resultCode == DialogInterface.BUTTON_POSITIVE) {
            moduleNavigation.openUrl(
                requireActivity(),
                "https://play.google.com/store/apps/details?id=com.nttdocomo.android.dpoint"
            )
            analytics.setConfig(HomeEvent.DPointInstall)
        } else if (tag == "tag_d_point_app_not_found" && resultCode == DialogInterface.BUTTON_NEGATIVE) {
            analytics.setConfig(HomeEvent.DPointCancel)

        } else if (tag == "tag_d_point_app_not_support") {

        } else if (tag == "tag_geo_announcement" && resultCode == DialogInterface.BUTTON_POSITIVE) {

            // With permission already held, the location is fetched at once. Otherwise the result
            // comes back in onRequestPermissionsResult under REQUEST_LOCATION.
            val fragment = requireActivity()
            fragment.let {
                if (PermissionUtils.hasPermissions(fragment, *LocationPermissions.PERMISSIONS)) {
                    requestLocation()
                } else {
                    requestPermissions(
                        LocationPermissions.PERMISSIONS,
                        REQUEST_LOCATION
                    )
                }
            }
        } else if (tag == "tag_register_account" && resultCode == DialogInterface.BUTTON_POSITIVE) {
            moduleNavigation.openRegister(binding.root.context, false, false)
        } else if (tag == "tag_app_evaluation" && resultCode == DialogInterface.BUTTON_POSITIVE) {
            moduleNavigation.openStore(requireContext())
            homeViewModel.homeUseCase.anonymousPreference.markTutorialSeen()
        } else if (tag == "tag_app_evaluation" && resultCode == DialogInterface.BUTTON_NEUTRAL) {
            homeViewModel.homeUseCase.anonymousPreference.setRetryCount(0)
        } else if (tag == "tag_app_evaluation" && resultCode == DialogInterface.BUTTON_NEGATIVE) {
            homeViewModel.homeUseCase.anonymousPreference.setRetryCount(0)
            homeViewModel.homeUseCase.anonymousPreference.markTutorialSeen()
        } else if (tag == "tag_network_error" && resultCode == DialogInterface.BUTTON_NEGATIVE) {
            context?.let {
                val url = getString(R.string.html_url_click_here_for_information)
                moduleNavigation.openUrl(it, url)
            }
        }
    }

    /**
     * Maps the selection codes: -1 is the T point panel, -2 hides every panel, -3 is the D point
     * panel and -4 is the R point panel. Any other value changes nothing and logs no event. For
     * example, -3 runs showDPoint and logs D_POINT_ONLY. onResult below applies the same mapping.
     */
    override fun onPointSelected(radio_1: Int) {
        val type = when (radio_1) {
            -1 -> {
                showTPoint()
                PointDisplayType.T_POINT_ONLY
            }
            -2 -> {
                showPanel(null)
                PointDisplayType.INVISIBLE
            }
            -3 -> {
                showDPoint()
                PointDisplayType.D_POINT_ONLY
            }
            -4 -> {
                showRPoint()
                PointDisplayType.R_POINT_ONLY
            }
            else -> {
                null
            }
        }
        type?.let { analytics.setConfig(HomeEvent.PointDisplay(it)) }
    }

    override fun onResult(radio: Int) {
        val type = when (radio) {
            -1 -> {
                showTPoint()
                PointDisplayType.T_POINT_ONLY
            }
            -2 -> {
                showPanel(null)
                PointDisplayType.INVISIBLE
            }
            -3 -> {
                showDPoint()
                PointDisplayType.D_POINT_ONLY
            }
            -4 -> {
                showRPoint()
                PointDisplayType.R_POINT_ONLY
            }
            else -> {
                null
            }
        }
        type?.let { analytics.setConfig(HomeEvent.PointDisplay(it)) }
    }

    /**
     * Hides all four panels and sets the INVISIBLE filter, then shows the given view if there is
     * one. The show methods call this first and set their own filter afterwards, so their filter
     * is the one that remains.
     */
    fun showPanel(view: View?) {
        pointViewModel.setDisplayFilter(PointDisplayType.INVISIBLE)
        binding.dualImage.root.visibility = View.INVISIBLE
        binding.twoImage.root.visibility = View.INVISIBLE
        binding.imageActions.root.visibility = View.INVISIBLE
        binding.imageAction.root.visibility = View.INVISIBLE
        view?.visibility = View.VISIBLE
    }

    private fun showDPoint() {
        showPanel(binding.dualImage.root)
        pointViewModel.setDisplayFilter(PointDisplayType.D_POINT_ONLY)

        // Checks the installed package list for a fixed package name. Without it, a dialog is
        // shown whose buttons are handled under tag_d_point_app_not_found in onDialogResult.
        val packageManager = requireActivity().packageManager
        val applications: List<ApplicationInfo> =
            packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
        val installed =
            applications.any { it.packageName == "com.nttdocomo.android.dpoint" }
        if (installed) {
            moduleNavigation.openDPoint(requireActivity())
        } else {
            CustomDialogFragment.DialogLauncher.dismissInFragment(
                this,
                "tag_d_point_app_not_found"
            )
            CustomDialogFragment.DialogLauncher.showFromFragment(
                this,
                tag = "tag_d_point_app_not_found",
                iconResourceId = R.drawable.ic_d_card,
                message = getString(R.string.dialog_d_point_app_not_found_message),
                isCancelable = true,
                okButtonText = getString(R.string.cmn_ok),
                cancelButtonText = getString(R.string.cmn_cancel),
            )
            analytics.setConfig(HomeEvent.DPointAppNotFound)

        }

    }


    private fun showRPoint() {
        showPanel(binding.imageActions.root)
        pointViewModel.setDisplayFilter(PointDisplayType.R_POINT_ONLY)
        // Unlike the D point branch, the R point screen opens without any install check.
        moduleNavigation.openRPoint(requireContext())
    }

    private fun showTPoint() {
        showPanel(binding.twoImage.root)

        pointViewModel.setDisplayFilter(PointDisplayType.T_POINT_ONLY)

        // A missing member type, for example before home items have loaded, counts as not a member
        // and leads to the registration dialog.
        var memberType = homeViewModel.homeItemsLiveData.value?.data?.user?.memberType

        if (memberType != MemberType.MEMBER) {
            CustomDialogFragment.DialogLauncher.dismissInFragment(this, "tag_register_account")
            CustomDialogFragment.DialogLauncher.showFromFragment(
                this,
                "tag_register_account",
                R.drawable.ic_member_only,
                title = getString(R.string.t_card_dialog_title),
                message = getString(R.string.t_card_dialog_description),
                isCancelable = true,
                okButtonText = getString(R.string.login_register),
                cancelButtonText = getString(R.string.dialog_do_not)
            )
        } else {
            homeViewModel.viewModelScope.launch {
                // The inquiry result arrives through platinumButtonEvent and is handled by the
                // observer v in onViewCreated.
                homeViewModel.inquire()
            }
        }
    }
    private fun requestBrand() {
        val context = context
        // The location is refreshed only when permission is already held. This method never asks
        // for permission.
        if (context != null && context.hasLocationPermission()) {
            requestLocation()
        }

        val id = brandId
        // The brand state is reset before refreshHome so the refresh works from the new brand id
        // and not from the previous result.
        homeViewModel.isBrandLoaded = false
        homeViewModel.brandResult = null
        homeViewModel.requestBrandId = id
        Log.d("HomeViewModel", "request brandId=$id")
        homeViewModel.refreshHome()
    }

    fun showSkidPopInfo() {
        // Shown only while the preference flag is true. Any copy already showing is dismissed
        // first, and afterwards setDoNotDisplayNextTimeConfirmPhone(false) is written. It is
        // called from onViewCreated and after a web view login.
        if (homeViewModel.accountPreference.isPushSmilePointTokenSuccessfully()) {
            (fragmentManager?.findFragmentByTag("tag_skid_pop_info") as? SkidPopInfoDialogFragment)
                ?.dismiss()

            val dialog = SkidPopInfoDialogFragment().apply {
                isCancelable = true
            }.apply {
                setTargetFragment(this@HomeFragment, 0)
            }
            fragmentManager?.let { dialog.show(it, "tag_skid_pop_info") }

            homeViewModel.accountPreference.setDoNotDisplayNextTimeConfirmPhone(false)
        }
    }
    /**
     * Logs the same ClosePopup event as onCloseRequested.
     */
    fun onSkidPopInfoClosed() {
        analytics.setConfig(HomeEvent.ClosePopup)
    }

}
