/*
 * Hosts the main screen: onCreate inflates the data-bound layout, then either wires the view
 * models, drawer, bottom navigation, start-up extras and dynamic-link handling (when isFirstLaunch
 * returns true) or hands off to the launcher (when it returns false). Start-up routing runs inside
 * the confirmSmsVisible observer, and extra_toNav is applied before extra_bundle so the bundle
 * navigation targets the chosen tab. onAction sends option strings from dialogs tagged for in-app
 * messaging into handleDeepLink. A local logout broadcast, registered in both branches, logs out
 * and navigates away, and MessageExtractor reads URLs, text and campaign data from in-app message
 * models.
 */
package jp.co.syvarel.main.ui

import account.ui.AccountViewModel
import app.analytics.Analytics
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.setupWithNavController
import base.BaseActivity
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.model.BannerMessage
import com.google.firebase.inappmessaging.model.CardMessage
import com.google.firebase.inappmessaging.model.ImageOnlyMessage
import com.google.firebase.inappmessaging.model.ModalMessage
import app.coupon2.CouponViewModel
import main.ActivityMainBinding
import extras.IntentExtras
import app.model.DialogAction
import app.main.handlers.BottomNavBadgeUpdater
import app.main.handlers.DeepLinkHandler
import app.main.handlers.MainViewModel
import app.main.handlers.checkIsVisibleBadge
import app.home.viewmodel.UseCaseViewModel
import jp.co.syvarel.account.ui.confirmphonenumber.ConfirmPhoneNumberDialogFragment
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.ActionListener
import jp.co.syvarel.core.view.CustomDialogFragment
import jp.co.syvarel.coupon.ui.detail.CouponDetailViewModel
import jp.co.syvarel.model.api.InformationTarget
import jp.co.syvarel.orderly.ui.ShopListViewModel
import kotlinx.coroutines.launch
import app.launcher.ui.LauncherUsecaseViewModel
import listeners.CouponUsecase
import app.coupon.brand.CallbackDispatcher
import app.navigation.Navigator
import java.net.URL
import javax.inject.Inject

class MainActivity : BaseActivity(), ActionListener, CustomDialogFragment.Callback {

    /**
     * Set by injection; a lateinit read before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var moduleNavigation: Navigator

    /**
     * Every lazy view model below reads this factory, so it must be injected before onCreate
     * touches any of them.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appComponent: Analytics

    /**
     * Assigned in the confirmSmsVisible observer and removed from navController in onDestroy;
     * stays null when the false branch of onCreate runs.
     */
    private var backStackListener: CouponUsecase? = null
    private lateinit var viewBinding: ActivityMainBinding

    /** The activity's binding under the name the main handlers read. */
    val binding: ActivityMainBinding get() = viewBinding

    /**
     * Each view model is created on first access and scoped to this activity through
     * ViewModelProvider(this, ...), so later reads return the same instance.
     */
    private val mainViewModel: CouponViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CouponViewModel::class.java]
    }

    val splashViewModel: AccountViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[AccountViewModel::class.java]
    }


    private val navViewModel: MainViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[MainViewModel::class.java]
    }

    /**
     * Held as a Lazy object rather than a delegate, so creation waits until a caller reads value.
     */
    val couponDetailViewModel: Lazy<CouponDetailViewModel> = lazy {
        ViewModelProvider(this, viewModelFactory)[CouponDetailViewModel::class.java]
    }

    private val orderlyViewModel: ShopListViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ShopListViewModel::class.java]
    }

    private val accountViewModel: LauncherUsecaseViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[LauncherUsecaseViewModel::class.java]
    }

    private val couponViewModel: UseCaseViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[UseCaseViewModel::class.java]
    }

    /**
     * findNavController needs the layout containing navHost, so the first read must come after
     * setContentView in onCreate.
     */
    val navController: NavController by lazy {
        Navigation.findNavController(this, R.id.navHost)
    }
    /**
     * Read once on first access; later intent changes are not seen.
     */
    private val toNavExtra by lazy { intent.getStringExtra("extra_toNav") }
    private val bundleExtra: Bundle? by lazy { intent.getBundleExtra("extra_bundle") }

    /**
     * Unregisters itself before logging out, so a second logout broadcast does not start another
     * logout; navigation to the logout screen runs only when the view model calls back.
     */
    private val logoutReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LocalBroadcastManager.getInstance(applicationContext)
                .unregisterReceiver(this)
            splashViewModel.logout {
                moduleNavigation.logout(this@MainActivity)
            }
        }
    }

    /**
     * All five tag and code pairs do the same thing: pass a non-null option to handleDeepLink. A
     * null option, or any other pair, is ignored.
     */
    override fun onAction(requestCode: Int, dialogTag: String?, option: String?) {
        when {
            requestCode == RESULT_OK && dialogTag == "TAG_IN_APP_MESSAGING" -> {
                option?.let { handleDeepLink(it) }
            }
            // Only TAG_IN_APP_MESSAGING also accepts this code besides RESULT_OK.
            requestCode == -3 && dialogTag == "TAG_IN_APP_MESSAGING" -> {
                option?.let { handleDeepLink(it) }
            }

            requestCode == RESULT_OK && dialogTag == "TAG_MODAL_APP_MESSAGING" -> {
                option?.let { handleDeepLink(it) }
            }
            requestCode == RESULT_OK && dialogTag == "TAG_IMAGE_ONLY_APP_MESSAGING" -> {
                option?.let { handleDeepLink(it) }
            }
            requestCode == RESULT_OK && dialogTag == "TAG_TOP_BANNER_APP_MESSAGING" -> {
                option?.let { handleDeepLink(it) }
            }
        }
    }

    override fun onDialogResult(requestCode: Int, dialogTag: String?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding =
            DataBindingUtil.setContentView(
                this,
                R.layout.activity_main,
            )

        // True builds the full main screen; false only opens the launcher, leaving
        // backStackListener null and navController unread. The logout receiver is registered in
        // both cases.
        when (accountViewModel.launcherUsecase.isFirstLaunch()) {
            true -> {
                viewBinding.run {
                    lifecycleOwner = this@MainActivity
                    vm = mainViewModel
                    orderlyViewModelInstance = orderlyViewModel
                }

                // A true value pushes true into the use case; false leaves it unchanged.
                splashViewModel.memberStatusAlias.observe(this@MainActivity) {
                    if (it) {
                        couponViewModel.useCase.update(true)
                    }
                }

                // The drawer tracks the value: true opens it from the start edge, false closes it.
                splashViewModel.loggedOutAlias.observe(this@MainActivity) {
                    if (it) {
                        viewBinding.drawerLayout.openDrawer(GravityCompat.START)
                    }
                    else{
                        viewBinding.drawerLayout.closeDrawer(GravityCompat.START)
                    }
                }

                // Runs only when the URL extra exists. An extra_target equal to INSIDE opens the
                // link in the app; a missing or other target opens it externally.
                intent.getStringExtra(IntentExtras.urlKey(this))?.let { deepLink ->
                    when (intent.getStringExtra("extra_target")) {
                        InformationTarget.INSIDE.value -> moduleNavigation.openDeepLink(this, deepLink)
                        else -> moduleNavigation.openExternalLink(this, deepLink)
                    }
                }

                navViewModel.confirmSmsVisible.observe(this@MainActivity) {
                    // Setup happens only after confirmSmsVisible first emits, so tab clicks do
                    // nothing until then.
                    viewBinding.bottomNavigation.setupWithNavController(navController)

                    // Clearing the tint list keeps the menu icons' own colours instead of a state
                    // tint.
                    viewBinding.bottomNavigation.itemIconTintList = null

                    // "coupontop" selects the coupon tab and "onlineorder" the orderly tab; blank
                    // or other values keep the default selection.
                    toNavExtra?.let {
                        if (it.isNotBlank()) {
                            when(toNavExtra){
                                "coupontop" -> viewBinding.bottomNavigation.selectedItemId = R.id.nav_coupon
                                "onlineorder" -> viewBinding.bottomNavigation.selectedItemId = R.id.nav_orderly

                            }
                        }
                    }

                    // If click_action matches the point-history action string, that screen opens;
                    // otherwise the bundle becomes arguments for the destination whose id equals
                    // the selected tab's id, so the tab chosen above decides the target.
                    bundleExtra?.let {
                        val category = it.getString("click_action")
                        if (category != null && category == getString(R.string.notification_smile_point_history_click_action)) {
                            moduleNavigation.openSmilePointHistory(this@MainActivity,true)
                        } else {
                            navController.navigate(
                                viewBinding.bottomNavigation.selectedItemId,
                                it
                            )
                        }
                    }

                    // The badge updater observes with this activity as owner, so updates stop when
                    // the activity is destroyed.
                    couponViewModel.uiState.observe(this@MainActivity, BottomNavBadgeUpdater(this@MainActivity))

                    // unregister on destroy
                    backStackListener = CouponUsecase(this@MainActivity)
                    // Uses the field just set, which onDestroy reads to remove the listener.
                    navController.addOnDestinationChangedListener(backStackListener!!)

                    // Handle an incoming dynamic link
                    FirebaseDynamicLinks.getInstance()
                        .getDynamicLink(intent)
                        .addOnSuccessListener(this@MainActivity, DeepLinkHandler(this@MainActivity))
                        .addOnFailureListener(this@MainActivity, object : OnFailureListener {
                            // A failed dynamic-link lookup is only printed; start-up continues.
                            override fun onFailure(e: Exception) {
                                e.printStackTrace()
                            }
                        })
                }


                // Collection runs only while the activity is at least STARTED; it is cancelled on
                // stop and restarted on the next start.
                lifecycleScope.launch {
                    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        navViewModel.accountState.collect { state ->
                            if (state == DialogAction.Confirm) {
                                // Dismissing any dialog already under this tag before showing a
                                // new one keeps repeated Confirm states from stacking copies.
                                val fragment = supportFragmentManager
                                    .findFragmentByTag("tag_confirm_phone_number") as? ConfirmPhoneNumberDialogFragment
                                fragment?.dismiss()
                                ConfirmPhoneNumberDialogFragment().apply {
                                    // Not cancelable, so back presses and outside touches cannot
                                    // close it.
                                    isCancelable = false
                                }.show(supportFragmentManager, "tag_confirm_phone_number")
                            }
                        }
                    }
                }

            }
            false -> {
                moduleNavigation.openLauncher(this)
            }
        }

        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            logoutReceiver, IntentFilter("jp.co.syvarel.action.LOGOUT")
        )
    }

    override fun onDestroy() {
        // Removes the receiver in case no logout broadcast arrived during the activity's life.
        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(logoutReceiver)

        // Null when onCreate took the launcher branch or the observer never ran, in which case
        // navController is not read here.
        backStackListener?.let { navController.removeOnDestinationChangedListener(it) }

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Both events are triggered on every resume, before the display component is set.
        FirebaseInAppMessaging.getInstance().triggerEvent("splash_screen_view")
        FirebaseInAppMessaging.getInstance().triggerEvent("brand_screen_view")
        // The component set here is cleared again in onPause, so in-app messages are only handled
        // while the activity is resumed.
        FirebaseInAppMessaging.getInstance().setMessageDisplayComponent(CallbackDispatcher(this, 0))
    }

    override fun onPause() {
        // Cleared before super.onPause so no message callback runs while the activity is pausing.
        FirebaseInAppMessaging.getInstance().clearDisplayListener()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        splashViewModel.checkIsVisibleBadge()
    }

    /**
     * URL needs a scheme, and toURI rejects strings that are not valid URIs; either failure is
     * caught below and nothing is opened. A link whose query has to=onlineorder selects the
     * orderly tab; any other link, even with no "to" parameter, is passed whole to openDeepLink.
     */
    private fun handleDeepLink(deepLink: String) {
        try {
            val url = URL(deepLink)
            val uri: Uri = Uri.parse(url.toURI().toString())

            when (uri.getQueryParameter("to")) {
                "onlineorder" -> {
                    viewBinding.bottomNavigation.selectedItemId = R.id.nav_orderly
                }

                else -> {
                    moduleNavigation.openDeepLink(this@MainActivity, uri.toString())
                }
            }
        } catch (_: Exception) {
        }
    }

    companion object {
        /** The first tab's index, read by the in-app message display callback. */
        const val DEFAULT_INDEX = 0

        /** Read by the shared task-success listener. */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Each getter takes Any and checks the runtime type, so callers need no casts; unsupported
     * types give null rather than an exception.
     */
    object MessageExtractor {

        /**
         * Returns null for any type not listed. isExpanded only changes the result for CardMessage.
         */
        @JvmStatic
        fun getMessageText(message: Any, isExpanded: Boolean = false): String? {
            return when (message) {
                is CardMessage -> {
                    // With isExpanded true, a card without a secondary action yields null; with
                    // false, the primary action always exists but its URL may still be null.
                    if (isExpanded) message.secondaryAction?.actionUrl else message.primaryAction.actionUrl
                }
                is ModalMessage -> message.action?.actionUrl
                is BannerMessage -> message.action?.actionUrl
                is ImageOnlyMessage -> message.action?.actionUrl
                else -> null
            }
        }
        /**
         * Image and action URLs are read only for BannerMessage and ModalMessage. Every other type gives null.
         */
        @JvmStatic
        fun getMessageImageUrl(message: Any): String? {
            return when {
                message is BannerMessage -> {
                    message.imageData?.imageUrl
                }
                message is ModalMessage -> {
                    message.imageData?.imageUrl
                }
                else -> null
            }
        }
        @JvmStatic
        fun getMessageActionUrl(message: Any): String? {
            // Unlike getMessageText, this returns null for CardMessage and ImageOnlyMessage.
            return when {
                message is BannerMessage -> {
                    message.action?.actionUrl
                }
                message is ModalMessage -> {
                    message.action?.actionUrl
                }
                else -> null
            }
        }
        @JvmStatic
        fun getMessageTitle(message: Any): String? {
            // ImageOnlyMessage has no title here and gives null.
            return when (message) {
                is CardMessage -> message.title.text
                is ModalMessage -> message.title.text
                is BannerMessage -> message.title.text
                else -> null
            }
        }

        @JvmStatic
        fun getMessageBody(message: Any): String? {
            // Card, modal and banner messages give null when they have no body.
            return when (message) {
                is CardMessage -> message.body?.text
                is ModalMessage -> message.body?.text
                is BannerMessage -> message.body?.text
                is ImageOnlyMessage -> message.imageData.imageUrl
                else -> null
            }
        }

        @JvmStatic
        fun getMessageCampaignId(message: Any): String? {
            // Only card, modal and banner messages give a campaign id; ImageOnlyMessage gives
            // null.
            return when (message) {
                is CardMessage -> message.campaignMetadata.campaignId
                is ModalMessage -> message.campaignMetadata.campaignId
                is BannerMessage -> message.campaignMetadata.campaignId
                else -> null
            }
        }

        @JvmStatic
        fun getMessageCampaignName(message: Any): String? {
            // Follows the same type split as getMessageCampaignId, so the id and the name are both
            // present or both null for a given message type.
            return when (message) {
                is CardMessage -> message.campaignMetadata.campaignName
                is ModalMessage -> message.campaignMetadata.campaignName
                is BannerMessage -> message.campaignMetadata.campaignName
                else -> null
            }
        }
    }
}
