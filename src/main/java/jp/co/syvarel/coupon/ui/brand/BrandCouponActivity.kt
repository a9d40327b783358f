/*
 * Shows one brand's coupons as a category bar over a scrolling coupon list, and turns taps into
 * analytics events, detail screens, basket adds or a takeout order. The view model is loaded once
 * in onCreate from the intent extras or the last known location, and refreshed on each resume; its
 * LiveData outputs drive the list, the category bar, the toolbar styling and the confirmation
 * dialogs. Each dialog is shown under a string tag, and its button press comes back through
 * onDialogResult, which switches on that same tag. Two fields link a tap to its later outcome:
 * pendingOrderCoupon and pendingCouponItem hold a takeout order until a dialog or basket result
 * finishes it, and pendingCouponParams holds the analytics data for the use-coupon dialog.
 */
package jp.co.syvarel.coupon.ui.brand

import analytics.CouponEvent
import analytics.CouponEvent3
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.coupon.brand.BrandCouponErrorObserver
import app.coupon.brand.BrandCouponViewModel
import com.google.android.gms.location.LocationServices
import couponlist.CouponCategory2 as CouponCategory
import couponlist.CouponDpo
import couponlist.CouponList
import app.databinding3.BrandCouponBinding
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.CouponTimeoutDialogFragment
import jp.co.syvarel.core.view.CustomDialogFragment
import jp.co.syvarel.core.view.RegisterDialogFragment
import jp.co.syvarel.core.view.UseCouponDialogFragment
import jp.co.syvarel.core.view.setClickListener
import jp.co.syvarel.coupon.ui.detail.CouponDetailActivity
import jp.co.syvarel.payment.ui.PaymentActivity
import livedata.transform
import app.navigation.Navigator
import app.state2.Resource
import app.model.TakeoutCoupon
import org.threeten.bp.LocalDateTime
import app.analytics.Analytics
import app.util2.hasLocationPermission
import app.util2.showConnectionError
import javax.inject.Inject

/**
 * Implements CustomDialogFragment.Callback so that every dialog shown here reports its button
 * press to onDialogResult with the tag it was shown under.
 */
class BrandCouponActivity : BaseActivity(), CustomDialogFragment.Callback {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigation: Navigator

    @Inject
    lateinit var analytics: Analytics

    /**
     * Filled when selectedCoupon emits a non-null coupon, with isAccept false; onDialogResult
     * sends it again with isAccept true on the positive button and false on the negative one.
     */
    private var pendingCouponParams: CouponEvent3.UseConfirmCouponClick? = null

    /**
     * Lazy, so viewModelFactory must be injected before the first access in onCreate.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        ).get(BrandCouponViewModel::class.java)
    }

    private val brandIdExtra by lazy {
        intent.getStringExtra(BrandCouponActivity.EXTRA_BRAND_ID) ?: ""
    }

    private val storeIdExtra by lazy { intent.getStringExtra(BrandCouponActivity.EXTRA_STORE_ID) }

    /**
     * Int.MIN_VALUE marks a missing extra and becomes null, so a real distance equal to
     * Int.MIN_VALUE would also read as absent; for example, a stored 350 stays 350.
     */
    private val distanceExtra by lazy {
        val distanceOrDefault = intent.getIntExtra(BrandCouponActivity.EXTRA_DISTANCE, Int.MIN_VALUE)
        if (distanceOrDefault != Int.MIN_VALUE) distanceOrDefault else null
    }

    private val locationClient by lazy {
        LocationServices.getFusedLocationProviderClient(this)
    }
    /**
     * Set when an order button is tapped and cleared when the order dialog is declined or the
     * coupon has expired; while it is true, a successful addBasketResult starts the takeout order.
     */
    private var pendingOrderCoupon: Boolean = false
    /**
     * The coupon tied to the pending order. It is never reset, so later dialog or basket results
     * reuse the last coupon that was tapped.
     */
    private var pendingCouponItem: CouponDpo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lifecycle owner is set so the layout's bindings to viewModel LiveData refresh while
        // the activity is active.
        val binding: BrandCouponBinding = DataBindingUtil.setContentView(this, R.layout.activity_brand_coupon)
        binding.lifecycleOwner = this
        binding.setViewModel(this.viewModel)

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.basket -> {
                    analytics.setConfig(CouponEvent.BrandCouponBasketTap)
                    navigation.openBasket(this)
                    true
                } else -> false
            }
        }

        // Tapping anywhere on the toolbar opens the basket and logs the same event as the basket
        // menu item.
        binding.toolbar.setClickListener {
            analytics.setConfig(CouponEvent.BrandCouponBasketTap)
            navigation.openBasket(this@BrandCouponActivity)
        }
        // Collapse state and scroll offset are passed to the view model's observable fields, which
        // the layout reads through data binding.
        binding.appBarLayout.onOffsetCollapse = {
            this@BrandCouponActivity.viewModel.loading.set(it)
        }
        binding.appBarLayout.onVerticalOffsetChanged = {
            this@BrandCouponActivity.viewModel.alphaFraction.set(it)
        }
        binding.toolbarLayoutWithStore.buttonOpenMap.setClickListener {
            // The map opens only when the loaded store has a location. The StoreClick event is
            // logged only when a store id came in the intent; inside that inner let, it is the
            // store id, while openMap's it is the location again.
            binding.viewModel?.couponDetailResult?.value?.data?.store?.location?.let {
                storeIdExtra?.let {
                    val brandName = binding.viewModel?.couponDetailResult?.transform { it.name }?.value ?: ""
                    analytics.setConfig(CouponEvent.StoreClick(it, brandName))
                }
                navigation.openMap(this@BrandCouponActivity, it.latitude, it.longitude)
            }
        }
        binding.couponListView.onClickCoupon = {
            analytics.setConfig(CouponEvent.CouponDetailsClick(it.coupon.code, it.coupon.subtitle, it.coupon.type))
            navigation.openCouponDetail(this@BrandCouponActivity, CouponDetailActivity.IntentArgs.toBundle(it.coupon))
        }
        // A coupon that converts to a list item goes to viewModel.clickUseButton; otherwise it
        // either opens the detail screen or is added to the basket, and that add's result is
        // observed for errors.
        binding.couponListView.onClickUseButton = {
            analytics.setConfig(CouponEvent.UseCoupon(it.coupon.code, it.coupon.subtitle, it.coupon.type, it.coupon.description.orEmpty()))
            binding.viewModel?.configureMarketingCloud()
            it.coupon.toListItem()?.let {listItem ->
                viewModel.clickUseButton(listItem)
            } ?: run {
                if (it.showDetail) {
                    navigation.openCouponDetail(this@BrandCouponActivity, CouponDetailActivity.IntentArgs.toBundle(it.coupon))
                } else {
                    viewModel.addBasket(it.coupon)
                        .observe(this@BrandCouponActivity, BrandCouponErrorObserver(this@BrandCouponActivity))
                }
            }
        }
        binding.couponListView.onClickOrderButton = {
            analytics.setConfig(CouponEvent.CouponBasketClick(it.code, it.subtitle, it.type))
            navigation.openBasket(this@BrandCouponActivity)
        }
        binding.couponListView.collapseToolbar = {
            binding.appBarLayout.setExpanded(false)
        }
        // Any register dialog under this tag is dismissed first and then shown again; a positive
        // press returns in onDialogResult and opens registration.
        binding.couponListView.onClickSignUpButton = {
            RegisterDialogFragment.RegisterDialogActions.dismiss(this@BrandCouponActivity, "tag_register_account")
            RegisterDialogFragment.RegisterDialogActions.show(this@BrandCouponActivity, "tag_register_account")
        }
        // Both pending fields are set before the checks, so any later dialog or basket result can
        // finish the order for this coupon.
        binding.couponListView.onClickCouponOrderButton = {
            pendingOrderCoupon = true
            pendingCouponItem = it
            val coupon = it.coupon
            if (LocalDateTime.now() > coupon.expiryDate) {
                // Expired coupons only get the timeout dialog, and the pending order flag set above
                // is cleared again.
                pendingOrderCoupon = false
                CouponTimeoutDialogFragment.CouponTimeoutHelper.showTimeoutDialog(this)
            } else if (coupon.isUsable || coupon.isEnabled) {
                // When orderInfo is present the takeout order starts at once, with no confirmation
                // dialog.
                if (it.orderInfo != null) startTakeoutOrder(it)
                else {
                    // Kotlin evaluates && before ||, so this is isUsable || (isEnabled &&
                    // isPinned): usable=false, enabled=true, pinned=false gives false, and the
                    // order starts without a dialog.
                    val canUseCoupon = coupon.isUsable || coupon.isEnabled && coupon.isPinned
                    val useCouponDialogInfo = UseCouponDialogFragment.UseCouponDialogLauncher.buildDialogText(this, coupon.coupon, true)
                    // On a positive press onDialogResult starts the order with pendingCouponItem;
                    // any other button clears pendingOrderCoupon.
                    if (canUseCoupon && useCouponDialogInfo != null) {
                        UseCouponDialogFragment.UseCouponDialogLauncher.dismiss(this@BrandCouponActivity, "tag_is_use_order_special_coupon")
                        UseCouponDialogFragment.UseCouponDialogLauncher.show(this@BrandCouponActivity, "tag_is_use_order_special_coupon",
                            useCouponDialogInfo.first, useCouponDialogInfo.second, true)
                    } else {
                        startTakeoutOrder(it)
                    }
                }
            } else {
                startTakeoutOrder(it)
            }
        }
        // Table payment skips the basket and dialogs and passes the coupon summary straight to the
        // payment screen.
        binding.couponListView.onClickUseTablePaymentButton = {
            analytics.setConfig(CouponEvent.UseCoupon(it.coupon.code, it.coupon.subtitle, it.coupon.type, it.coupon.description.orEmpty()))
            navigation.openPayment(this, PaymentActivity.CouponArgs.createArguments(it.coupon.coupon.summary))
        }
        binding.couponListView.updateSelectedTabPosition = {
            binding.categoryView.selectCategory(it)
        }
        // scrollFromCategory is cleared before the list scrolls, and the list then jumps to the
        // first coupon in the tapped category. If no coupon matches, the list stays where it is,
        // but the category is still marked as selected.
        binding.categoryView.clickCouponCategory = { categoryId ->
            val couponListView = binding.couponListView
            couponListView.scrollFromCategory = false
            val currentCoupons = couponListView.currentCoupons
            if (currentCoupons != null) {
                val target = currentCoupons.firstOrNull { categoryId == it.coupon.category.id }
                if (target != null) {
                    couponListView.selectItemPosition(currentCoupons.indexOf(target))
                }
            }
            binding.categoryView.selectCategory(categoryId)
        }

        // pendingCategories lives on this observer object, so the category bar is filled only from
        // the first resource that carries data; later emissions replace only the coupons.
        viewModel.couponItems.observe(this, object : Observer<Resource<CouponList>> {
            var pendingCategories = true
            override fun onChanged(resource: Resource<CouponList>) {
                resource.data?.let {
                    if (pendingCategories) {
                        pendingCategories = false
                        binding.categoryView.categories = it.categories
                    }
                    binding.couponListView.coupons = it.coupons
                }
            }
        })
        // The dialog text is built for every emission, including null ones, and shares its tag
        // with couponToAdd, so a positive press from either dialog ends in useSpecialCoupon.
        viewModel.selectedCoupon.observe(this, Observer<CouponCategory?> {
            if (it != null) {
                pendingCouponParams = CouponEvent3.UseConfirmCouponClick(
                    couponId = it.title,
                    couponName = it.coupon.subtitle,
                    couponType = it.coupon.type,
                    origin = "BrandCoupon",
                    isOnetime = it.isAvailable,
                    isAccept = false
                )
            }
            // buildDialogText returns null when no dialog text applies, and in that case nothing
            // is shown.
            val useCouponDialogInfo =
                UseCouponDialogFragment.UseCouponDialogLauncher.buildDialogText(this, it!!.coupon.coupon, false)
            if (useCouponDialogInfo != null) {
                UseCouponDialogFragment.UseCouponDialogLauncher.dismiss(this@BrandCouponActivity, "tag_is_use_special_coupon")
                UseCouponDialogFragment.UseCouponDialogLauncher.show(this@BrandCouponActivity, "tag_is_use_special_coupon",
                    useCouponDialogInfo.first, useCouponDialogInfo.second, false)            }
        })
        // Only a successful result while an order is pending starts takeout, and the flag is
        // cleared first so that a repeated emission cannot start a second order.
        viewModel.addBasketResult.observe(this, Observer {
            if (it.status.isSuccess() && pendingOrderCoupon) {
                pendingOrderCoupon = false
                pendingCouponItem?.let {
                    startTakeoutOrder(it)
                }
            }
            // The message is shown under tag_use_special_coupon, whose negative button opens the
            // information page in onDialogResult.
            it.message?.let {
                this@BrandCouponActivity.showConnectionError(BrandCouponActivity.Companion.TAG_USE_SPECIAL_COUPON, it)
            }
        })
        viewModel.couponSelection.observe(this, Observer {
            navigation.openCouponDetail(this@BrandCouponActivity, CouponDetailActivity.IntentArgs.toBundle(it.coupon))
        })
        viewModel.errorEvent.observe(this, Observer {
            this@BrandCouponActivity.showConnectionError(BrandCouponActivity.Companion.TAG_NOTIFY_EXCEPTION, it)
        })
        // The basket menu item is visible only when the count is above zero, for example 2, and
        // the collapsing title styles and collapsed colour switch with it.
        val selectedCountObserver = object : Observer<Number> {
            override fun onChanged(it: Number) {
                val hasBasketCoupon = it.toInt() > 0
                binding.toolbar.menu.findItem(R.id.basket).isVisible = hasBasketCoupon
                if (hasBasketCoupon) {
                    binding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.TextAppearance_Toolbar_BrandCoupon)
                    binding.collapsingToolbar.setCollapsedTitleTextAppearance(R.style.TextAppearance_Toolbar_BrandCoupon)
                    binding.collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this@BrandCouponActivity, R.color.whiteTwo))
                } else {
                    binding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.TextAppearance_Headline2)
                    binding.collapsingToolbar.setCollapsedTitleTextAppearance(R.style.TextAppearance_Toolbar)
                    binding.collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this@BrandCouponActivity, R.color.greyishBrown))
                }
            }
        }
        viewModel.selectedCount.observe(this, selectedCountObserver)
        // A true emptyState switches the back icon to the white drawable; false switches it back
        // to the regular one.
        viewModel.emptyState.observe(this, Observer {
            if (it) binding.toolbar.setNavigationIcon(R.drawable.ic_back_white)
            else binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        })
        // Both a store id and a distance are needed to load without a location lookup. Without
        // them, a granted permission adds the last location, null if the lookup failed, and
        // otherwise loading uses the extras alone.
        val hasStoreAndDistance = storeIdExtra != null && distanceExtra != null
        if (hasStoreAndDistance) {
            viewModel.loadData(brandIdExtra, storeIdExtra, distanceExtra)
        } else if (this.hasLocationPermission()) {
            // Without a store and distance from the intent, the last known location is used
            @Suppress("MissingPermission")
            locationClient.lastLocation.addOnCompleteListener { task ->
                viewModel.loadData(brandIdExtra, storeIdExtra, distanceExtra, task.takeIf { it.isSuccessful }?.result)
            }
        } else {
            viewModel.loadData(brandIdExtra, storeIdExtra, distanceExtra)
        }

        // Shows the same use-coupon dialog as selectedCoupon under the same tag, but leaves
        // pendingCouponParams unchanged.
        viewModel.couponToAdd.observe(this, Observer {
            val coupon = it.coupon
            val useCouponDialogInfo =
                UseCouponDialogFragment.UseCouponDialogLauncher.buildDialogText(this, coupon, false)
            if (useCouponDialogInfo != null) {
                UseCouponDialogFragment.UseCouponDialogLauncher.dismiss(this@BrandCouponActivity, "tag_is_use_special_coupon")
                UseCouponDialogFragment.UseCouponDialogLauncher.show(this@BrandCouponActivity, "tag_is_use_special_coupon",
                    useCouponDialogInfo.first, useCouponDialogInfo.second, false)
            }
        })
    }

    /**
     * Runs on every resume, so returning from the detail, basket or map screen logs a page view
     * again and reloads the coupons.
     */
    override fun onResume() {
        super.onResume()
        analytics.logPageView(this, CouponEvent.DefaultCouponEvent)
        analytics.setConfig(CouponEvent.ShowBrand(brandIdExtra))
        viewModel.refresh()
    }

    /**
     * dialogTag matches the tag string each dialog was shown under in this class; any other tag is
     * ignored.
     */
    override fun onDialogResult(resultCode: Int, dialogTag: String?) {
        when(dialogTag) {
            "tag_is_use_order_special_coupon" -> {
                if (resultCode == DialogInterface.BUTTON_POSITIVE) {
                    pendingCouponItem?.let {
                        startTakeoutOrder(it)
                    }
                }
                else {
                    // Any button other than positive cancels the pending order, so a later
                    // successful basket add does not start takeout.
                    pendingOrderCoupon = false
                }
            }
            "tag_notify_exception" -> {
                // Negative opens the information page, and positive retries by refreshing the view
                // model.
                when (resultCode) {
                    DialogInterface.BUTTON_NEGATIVE -> {
                        navigation.openUrl(
                            this,
                            getString(R.string.html_url_click_here_for_information)
                        )
                    }
                    DialogInterface.BUTTON_POSITIVE -> {
                        viewModel.refresh()
                    }
                }
            }
            "tag_add_brand_coupon_to_basket" -> {
                when (resultCode) {
                    DialogInterface.BUTTON_NEGATIVE -> {
                        navigation.openUrl(
                            this,
                            getString(R.string.html_url_click_here_for_information)
                        )
                    }
                }
            }
            "tag_use_special_coupon" -> {
                when (resultCode) {
                    DialogInterface.BUTTON_NEGATIVE -> {
                        navigation.openUrl(
                            this,
                            getString(R.string.html_url_click_here_for_information)
                        )
                    }
                }
            }
            "tag_register_account" -> {
                when (resultCode) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        navigation.openRegister(this, false, false)
                    }
                }
            }
            "tag_is_use_special_coupon" -> {
                // Positive logs the stored parameters with isAccept true and then redeems the
                // coupon held by the view model; negative logs the same parameters with isAccept
                // false.
                when (resultCode) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        // When no coupon has been selected yet, pendingCouponParams is null and
                        // nothing is logged, but the coupon is still used.
                        pendingCouponParams?.run {
                            analytics.setConfig(
                                CouponEvent3.UseConfirmCouponClick(
                                    couponId = couponId,
                                    couponName = couponName,
                                    couponType = couponType,
                                    origin = origin,
                                    isOnetime = isOnetime,
                                    isAccept = true
                                )
                            )
                        }
                        viewModel.configureMarketingCloud()
                        viewModel.useSpecialCoupon()
                    }
                    DialogInterface.BUTTON_NEGATIVE -> {
                        pendingCouponParams?.also {
                            analytics.setConfig(
                                CouponEvent3.UseConfirmCouponClick(
                                    it.couponId,
                                    it.couponName,
                                    it.couponType,
                                    it.origin,
                                    it.isOnetime,
                                    false
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Packs the coupon and brand data into a TakeoutCoupon, opens the online order route and
     * finishes this activity, so the user does not return here from the order flow.
     */
    private fun startTakeoutOrder(item: CouponDpo) {
        val coupon = item.coupon
        analytics.setConfig(CouponEvent.CouponTakeoutClick(coupon.code, coupon.subtitle, coupon.type, coupon.description.orEmpty()))
        // The third boolean argument is true only when the coupon has a title, which is passed
        // alongside it.
        val returnBundle = Bundle()
        returnBundle.putParcelable(
            "TAKEOUT_COUPON", TakeoutCoupon(
                coupon.coupon.note,
                item.brand.foodMenuUrl,
                coupon.code,
                coupon.subtitle,
                coupon.coupon.footer,
                coupon.title != null,
                coupon.title,
                coupon.coupon.couponId,
                item.brand.image.url,
                coupon.coupon.isRepeatable
            )
        )
        navigation.openForResult(this, "onlineorder", returnBundle)
        // finish is called right after openForResult, so this activity does not stay on the back
        // stack under the order screen.
        finish()
    }

    companion object {
        /** The code the toolbar's basket callback reads with the screen. */
        const val DEFAULT_CODE = 0

        /**
         * Keys for the intent extras read by the lazy fields brandIdExtra, storeIdExtra and
         * distanceExtra.
         */
        private const val EXTRA_BRAND_ID = "brandId"
        private const val EXTRA_STORE_ID = "storeId"
        private const val EXTRA_DISTANCE = "distance"

        /**
         * The same strings appear as literals in the when branches of onDialogResult, so both must
         * stay identical.
         */
        private const val TAG_NOTIFY_EXCEPTION = "tag_notify_exception"
        private const val TAG_USE_SPECIAL_COUPON = "tag_use_special_coupon"
    }
}
