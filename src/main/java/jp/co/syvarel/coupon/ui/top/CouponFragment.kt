/*
 * Drives the coupon top screen. It binds the layout to an activity-scoped CouponViewModel, fills
 * in the view model's click callbacks, and observes its LiveData to rebuild brand tabs, show
 * coupons and basket state, and raise dialogs and error snackbars. A brand selection flows from
 * BrandTabsObserver to the tab listener, which stores selectedBrandTag and CouponApp memberId and
 * runs checkLocationProvider; every location path ends in refreshWithLocation for that brand.
 * Dialog answers come back through onDialogResult, keyed by the tag each dialog was shown with,
 * while the order flow keeps pendingCoupon and hasPendingCoupon between a tap, its dialog and a
 * later loading success.
 */
package jp.co.syvarel.coupon.ui.top

import account.ui.AccountViewModel
import app.analytics.Analytics
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.salesforce.marketingcloud.MarketingCloudSdk
import app.coupon3.CouponItem
import couponlist.CouponCategory2
import couponlist.CouponDpo
import app.coupon2.CouponApp
import app.coupon2.CouponListExtractor
import app.coupon2.CouponViewModel
import app.coupon2.ErrorExtractor
import dagger.android.support.DaggerFragment
import app.databinding3.AbstractCouponTopBinding
import analytics.CouponEvent3
import location.LOCATION_PERMISSIONS
import helpers.parseOrNull
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.ConnectionFailureDialogFragment
import jp.co.syvarel.core.view.CouponTimeoutDialogFragment
import jp.co.syvarel.core.view.CustomDialogFragment
import jp.co.syvarel.core.view.DebouncedClickAdapter
import jp.co.syvarel.core.view.RegisterDialogFragment
import jp.co.syvarel.core.view.SnackbarHelper
import jp.co.syvarel.core.view.UseCouponDialogFragment
import jp.co.syvarel.core.view.setClickListener
import jp.co.syvarel.coupon.ui.detail.CouponDetailActivity
import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.Store
import jp.co.syvarel.payment.ui.PaymentActivity
import app.messaging.callbacks.DispatchCallback
import menu.MenuItemClickListener
import app.navigation.Navigator
import app.model.TakeoutCoupon
import permissions.dispatcher.PermissionUtils
import app.state2.Resource
import app.state2.Status
import app.analytics3.Named
import app.util2.getErrorMessage
import app.util2.getErrorTitle
import app.util2.hasLocationPermission
import org.threeten.bp.LocalDateTime

/**
 * Implements CustomDialogFragment.Callback so the dialogs shown below with this fragment report
 * their buttons to onDialogResult.
 */
class CouponFragment : DaggerFragment(), CustomDialogFragment.Callback {

  @Inject
  lateinit var moduleNavigation: Navigator

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject
  lateinit var analytics: Analytics

  /**
   * Used only by openOnlineOrder for the "onlineorder" route; every other screen is opened through
   * moduleNavigation.
   */
  @Inject
  lateinit var navigation: Navigator

  /**
   * Scoped to the host activity, so this instance is shared with anything else in that activity
   * that asks for it the same way. It is created on first access, which needs the fragment
   * attached and viewModelFactory injected.
   */
  val viewModel: CouponViewModel by lazy {
    ViewModelProviders.of(requireActivity(), viewModelFactory)
      .get(CouponViewModel::class.java)
  }
  /**
   * Activity-scoped AccountViewModel, used for the account resync in onResume and for the
   * loggedOutStatus flag set by the toolbar navigation button.
   */
  private val tabViewModel: AccountViewModel by lazy {
    ViewModelProviders.of(requireActivity(), viewModelFactory)
      .get(AccountViewModel::class.java)
  }
  private val fusedLocationClient: FusedLocationProviderClient by lazy {
    LocationServices.getFusedLocationProviderClient(requireActivity())
  }
  /**
   * Assigned in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
   */
  lateinit var binding: AbstractCouponTopBinding
  /**
   * Kept so that onDestroyView can unregister the same listener instance.
   */
  private var tabListener: TabLayout.OnTabSelectedListener? = null
  /**
   * Set by the events observer when it builds a confirm event; onDialogResult copies its fields
   * with isAccept true or false once the user answers.
   */
  private var pendingAnalyticsEvent: CouponEvent3.UseConfirmCouponClick? = null

  /**
   * True from an order tap until ordering opens, the coupon proves expired, or the order dialog
   * closes without OK. While it is true, a Status.SUCCESS from loadingStatus opens ordering for
   * pendingCoupon.
   */
  private var hasPendingCoupon = false
  private var pendingCoupon: CouponDpo? = null
  /**
   * Brand id of the current tab. It stays empty until BrandTabsObserver or onTabSelected sets it,
   * and every refreshWithLocation call passes it.
   */
  var selectedBrandTag: String = ""

  /**
   * Opens online ordering for a coupon. It logs a takeout event, packs brand and coupon fields
   * into a TakeoutCoupon under the "TAKEOUT_COUPON" key, and navigates to the "onlineorder" route.
   * It then finishes the host activity, so the coupon screen does not remain open behind ordering.
   */
  fun openOnlineOrder(dpo: CouponDpo) {
    val item: CouponItem = dpo.item
    Log.d("CHANNELLOG", item.description ?: "")
    analytics.setConfig(
      CouponEvent3.CouponTakeoutClick(
        item.code,
        item.subtitle,
        item.type,
        item.description ?: ""
      )
    )
    val bundle = Bundle()
    // Only a non-blank title is parsed. The TakeoutCoupon flag below is true when parseOrNull
    // returns a value, so a null, blank or unparseable title gives false, while the raw title is
    // still passed along.
    val parsedTitle = if (!item.title.isNullOrBlank()) parseOrNull(item.title ?: "") else null
    bundle.putParcelable(
      "TAKEOUT_COUPON",
      TakeoutCoupon(
        dpo.brand.id,
        dpo.brand.foodMenuUrl,
        item.code,
        item.subtitle,
        item.coupon.orderName,
        parsedTitle != null,
        item.title,
        item.coupon.orderCode,
        dpo.brand.image.smallLogoUrl,
        item.coupon.isOrderable
      )
    )
    navigation.navigate(requireContext(), "onlineorder", bundle)
    activity?.finish()
  }

  /**
   * Each branch matches a dialog tag shown from this fragment; results that fit no branch, such as
   * OK on the connection failure dialog, are ignored.
   */
  override fun onDialogResult(resultCode: Int, tag: String?) {
    if (tag == "tag_register_account" && resultCode == Activity.RESULT_OK) {
      moduleNavigation.openRegister(requireContext(), false, false)
    } else if (tag == "tag_is_use_special_coupon" && resultCode == Activity.RESULT_OK) {
      // OK on the special coupon confirmation uses the coupon, then logs the pending confirm event
      // as accepted; when no pending event exists, nothing is logged.
      viewModel.useSpecialCoupon()
      pendingAnalyticsEvent?.let {
        analytics.setConfig(
          CouponEvent3.UseConfirmCouponClick(
            it.couponId,
            it.couponName,
            it.couponType,
            it.origin,
            it.isOnetime,
            isAccept = true
          )
        )
      }
      // The messaging SDK is requested again after the coupon is used.
      MarketingCloudSdk.requestSdk(DispatchCallback())
    } else if (tag == "tag_is_use_special_coupon" && resultCode == DialogInterface.BUTTON_NEGATIVE) {
      // user wants to cancel dont use special coupon
      pendingAnalyticsEvent?.let {
        analytics.setConfig(
          CouponEvent3.UseConfirmCouponClick(
            it.couponId,
            it.couponName,
            it.couponType,
            it.origin,
            it.isOnetime,
            isAccept = false
          )
        )
      }
    } else if (tag == "tag_is_use_order_special_coupon") {
      // For the order confirmation, OK opens ordering for the coupon stored at tap time. Any other
      // result clears hasPendingCoupon, so a later loading success does not open ordering.
      if (resultCode == Activity.RESULT_OK) {
        // user wants to order food
        pendingCoupon?.let {
          openOnlineOrder(it)
        }
      } else {
        hasPendingCoupon = false
      }
    } else if (tag == "tag_is_request_special_coupon" && resultCode == DialogInterface.BUTTON_NEGATIVE) {
      // The negative button on the connection failure dialog opens the information web page; with
      // no attached context, nothing happens.
      context
        ?.let { context ->
          moduleNavigation.openWebPage(
            context,
            getString(R.string.html_url_click_here_for_information)
          )
        }
    } else if ((tag == "tag_add_special_coupon_to_basket" ||
        tag == "tag_add_coupon_to_basket") && resultCode == DialogInterface.BUTTON_NEGATIVE
    ) {
      // Both basket dialogs give their negative button the same information-page link.
      context
        ?.let { context ->
          moduleNavigation.openWebPage(
            context,
            getString(R.string.html_url_click_here_for_information)
          )
        }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_coupon, container, false)
  }

  override fun onDestroyView() {
    // The listener captures binding and this fragment, so it is detached before the view goes
    // away.
    tabListener?.let {
      binding.tabLayout.removeOnTabSelectedListener(it)
    }
    super.onDestroyView()
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Request code 0 is the one onClickTopEnableLocation uses. On grant, the last location is
    // fetched. On denial with no rationale to show, which Android reports once the user has chosen
    // not to be asked again, the list refreshes with no location. Otherwise the permission is
    // checked once more, and a location is fetched if it is now held.
    if (requestCode == 0) {
      if (PermissionUtils.verifyPermissions(*grantResults)) {
        requestLastLocation()
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *LOCATION_PERMISSIONS)) {
        viewModel.refreshWithLocation(false, null, selectedBrandTag)
      } else context?.let {
        if (it.hasLocationPermission()) {
          requestLastLocation()
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // The page view is logged on every resume, not just the first.
    analytics.logPageView(requireActivity(), CouponEvent3.CouponEmpty)

    // The account is resynced on each resume with an empty completion block.
    tabViewModel.reSyncAccount {
    }
  }

  override fun onStart() {
    super.onStart()
    // Every start re-checks GPS and permission state, which, while attached, ends in either a
    // location fetch or a refresh without location for the current brand.
    checkLocationProvider()
  }

  override fun onStop() {
    super.onStop()
    // A SecurityException from removing updates is swallowed, and locationClient is reset to null
    // afterwards either way.
    try {
      locationClient?.removeLocationUpdates(locationCallback)
    } catch (e: SecurityException) {
    }
    locationClient = null
  }

  @Suppress("CheckResult")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding = AbstractCouponTopBinding.bind(view)
    // The lifecycle owner lets LiveData expressions in the layout update while the view is active.
    binding.lifecycleOwner = this
    binding.viewModel = viewModel

    val toolbar = binding.toolbar
    toolbar.inflateMenu(R.menu.menu_coupon)
    toolbar.setNavigationOnClickListener(DebouncedClickAdapter {
      analytics.setConfig(CouponEvent3.CouponMypageTap)
      // Sets loggedOutStatus to true on the shared AccountViewModel after logging the tap.
      tabViewModel.loggedOutStatus.setValue(true)
    })
    toolbar.setOnMenuItemClickListener(MenuItemClickListener(this, binding))

    val tabLayout = binding.tabLayout
    // Selected tabs get full alpha and unselected ones 0.5, matching the 0.5 that
    // BrandTabsObserver gives every new tab.
    val listener = object : TabLayout.OnTabSelectedListener {
      override fun onTabReselected(tab: TabLayout.Tab?) {
        tab?.customView?.alpha = 1f
      }

      override fun onTabSelected(tab: TabLayout.Tab?) {
        // The tag is the brand id that BrandTabsObserver stored; a missing or non-String tag
        // becomes an empty id.
        val id = (tab?.tag as? String).orEmpty()
        selectedBrandTag = id
        if (binding.viewModel != null) {
          CouponApp.getInstance().memberId = id
        }

        analytics.setConfig(CouponEvent3.ShowBrand(selectedBrandTag))
        // Re-running the location check refreshes coupons for the newly selected brand id.
        checkLocationProvider()

        binding.couponTopView.scrollToPosition(0)
        tab?.customView?.alpha = 1f
        // Recolors the tab indicator from the selected brand's main color each time the extracted
        // brand list changes.
        binding.viewModel?.let {
          it.couponResult.map(CouponListExtractor::apply)
            .distinctUntilChanged().observe(viewLifecycleOwner, TabColorObserver(this@CouponFragment, tabLayout))
        }
        tabLayout.alpha = 1f
      }

      override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView?.alpha = 0.5f
      }

    }
    tabListener = listener
    tabLayout.addOnTabSelectedListener(listener)
    tabLayout.setSmoothScrollingEnabled(true)

    viewModel.run {
      // A card tap logs a details event and opens the coupon detail screen.
      onClickCoupon = { couponDpo ->
        val item = couponDpo.item
        val event = CouponEvent3.CouponDetailsClick(item.code, item.subtitle, item.type)
        analytics.setConfig(event)
        moduleNavigation.openCouponDetail(
          binding.root.context, CouponDetailActivity.IntentArgs.toBundle(
            item
          )
        )
      }
      // Any register dialog already under "tag_register_account" is dismissed before a new one is
      // shown; OK then reaches openRegister through onDialogResult.
      onClickSignUpButton = {
        fragmentManager?.findFragmentByTag("tag_register_account")
          .let { it as? CustomDialogFragment }
          ?.dismiss()
        CustomDialogFragment.showFromFragment(
          this@CouponFragment,
          "tag_register_account",
          R.drawable.ic_member_only,
          null,
          getString(R.string.dialog_this_is_member_coupon),
          getString(R.string.dialog_easy_can_use_member_coupon),
          true,
          getString(R.string.login_register),
          neutralText = getString(R.string.dialog_do_not)
        )
      }
      // A tap with an area logs the area event, and one without logs the brand event; both open
      // the list filtered by brand, optional area and expire.
      onClickCouponAll = { brand: Brand, area: Store?, expire: Int? ->
        //クーポンを見る(ブランド、エリアのクーポン)
        val brandId = brand.id
        val event =
          if (area != null) CouponEvent3.ShowCouponForAreaClick(area.id)
          else CouponEvent3.ShowCouponForBrandClick(brandId, brand.name)
        analytics.setConfig(event)
        moduleNavigation.openCouponList(binding.root.context, brandId, area?.id, expire)
      }
      onClickUseButton = CouponClickHandler(
        binding = binding,
        fragment = this@CouponFragment,
        viewModel = this
      )
      // The order button logs a basket event and opens the basket, whatever the coupon.
      onClickOrderButton = { couponItem ->
        val event = CouponEvent3.CouponBasketClick(
          couponId = couponItem.code, couponName = couponItem.subtitle,
          couponType = couponItem.type
        )
        analytics.setConfig(event)
        moduleNavigation.openBasket(binding.root.context)
      }
      // Runs only while attached. If either permission check passes, the last location is fetched;
      // otherwise LOCATION_PERMISSIONS is requested with code 0, and the answer arrives in
      // onRequestPermissionsResult.
      onClickTopEnableLocation = {
        context?.let {
          if (it.hasLocationPermission()) {
            requestLastLocation()
          } else if (PermissionUtils.hasSelfPermissions(requireActivity(), *LOCATION_PERMISSIONS)) {
            requestLastLocation()
          } else {
            requestPermissions(LOCATION_PERMISSIONS, 0)
          }
        }
      }
      onClickCouponHeaderAll = { brand: Brand, area: Store?, expire: Int? ->
        val event = CouponEvent3.ShowAllCouponHeaderClick(brand.id, brand.name)
        analytics.setConfig(event)
        moduleNavigation.openCouponList(binding.root.context, brand.id, area?.id, expire)
      }
      // Order tap flow. When LocalDateTime.now() is past the expiry date, the timeout dialog shows. An already
      // used coupon goes straight to ordering. A usable coupon with dialog messages asks for
      // confirmation first. Everything else opens ordering directly.
      onClickCouponOrderButton = { dpo ->
        hasPendingCoupon = true
        pendingCoupon = dpo
        val item = dpo.item
        val listItem = item.toListItem()
        if (LocalDateTime.now() > item.expiryDate) {
          // An expired coupon clears the pending flag and shows the timeout dialog with an empty
          // tag, which matches no branch in onDialogResult.
          hasPendingCoupon = false
          CouponTimeoutDialogFragment.showFromFragment(this@CouponFragment, "")
        } else
          if (listItem != null || item.isEnabled) {
            if (dpo.usedCoupon != null) {
              openOnlineOrder(dpo)
            } else {
              // Because && binds tighter than ||, usable means isUsable or (isEnabled and
              // isPinned). For example, isUsable false, isEnabled true and isPinned true gives
              // true.
              val usable = item.isUsable || item.isEnabled && item.isPinned
              val messages = UseCouponDialogFragment.UseCouponDialogLauncher.getDialogMessages(
                requireContext(),
                item.coupon,
                true
              )
              // When messages exist, the answer returns to onDialogResult under
              // "tag_is_use_order_special_coupon"; when getDialogMessages gives null, ordering
              // opens at once.
              if (usable && messages != null) {
                UseCouponDialogFragment.UseCouponDialogLauncher.dismissFromFragment(
                  this@CouponFragment,
                  "tag_is_use_order_special_coupon"
                )
                UseCouponDialogFragment.UseCouponDialogLauncher.showFromFragment(
                  this@CouponFragment,
                  "tag_is_use_order_special_coupon",
                  messages.first,
                  messages.second,
                  true
                )
              } else {
                openOnlineOrder(dpo)
              }
            }
          } else {
            // An item with no list item that is also not enabled opens ordering without any
            // dialog.
            openOnlineOrder(dpo)
          }
      }

      // Logs the same UseCouponClick event as the use button, then opens payment with the coupon's
      // paymentId.
      onClickUseTablePaymentButton = { dpo ->
        val event: Named
        val item = dpo.item
        event =
          CouponEvent3.UseCouponClick(
            couponId = item.code,
            couponName = item.subtitle, couponType = item.type,
            channel = item.description.orEmpty()
          )
        analytics.setConfig(event)
        moduleNavigation.openPayment(
          binding.root.context,
          PaymentActivity.CouponArgs.createArguments(
            item.coupon.paymentId
          )
        )
      }
    }
    // Tabs are rebuilt only when the extracted brand list differs from the last one, since
    // distinctUntilChanged drops equal lists.
    viewModel.couponResult.map(CouponListExtractor::apply)
      .distinctUntilChanged().observe(viewLifecycleOwner, BrandTabsObserver(binding, this, viewModel))


    // LiveData delivers its latest value to observers added after this call once the view is
    // active, so starting the load first loses no result.
    viewModel.request()
    // Items for any brand other than CouponApp.getInstance().memberId are dropped, so a late result for
    // a previous tab does not replace the list.
    viewModel.uiState.observe(viewLifecycleOwner, Observer { (brandId, items) ->
      if (brandId == CouponApp.getInstance().memberId) {
        binding.couponTopView.items = items
      }
    })
    viewModel.couponCount.observe(viewLifecycleOwner, object : Observer<Int> {
      override fun onChanged(t: Int) {
        // Example: a count of 0 shows both empty-basket items, hides fillBasket, and makes taps do
        // nothing; a count of 3 shows fillBasket, and a tap opens the basket.
        val onEmpty = t == 0
        val menu = binding.toolbar.menu
        menu.findItem(R.id.emptyBasketName).setVisible(onEmpty)
        menu.findItem(R.id.emptyBasketIcon).setVisible(onEmpty)
        menu.findItem(R.id.fillBasket).setVisible(!onEmpty)
        // The toolbar click handler is replaced on every count change, so its onEmpty always
        // matches the latest count.
        binding.toolbar.setClickListener(BasketButtonHandler(this@CouponFragment, onEmpty)::invoke)
      }
    })
    viewModel.events.observe(viewLifecycleOwner, object : Observer<CouponCategory2> {
      override fun onChanged(t: CouponCategory2) {
        if (t != null) {
          // isAccept starts as false here, and onDialogResult rebuilds the event with the real
          // answer; couponId comes from the category title.
          val event = CouponEvent3.UseConfirmCouponClick(
            couponId = t.title, couponName = t.coupon.subtitle,
            couponType = t.coupon.type, origin = "CouponTopCard",
            isOnetime = t.isAvailable, isAccept = false
          )
          pendingAnalyticsEvent = event
          val messages = UseCouponDialogFragment.UseCouponDialogLauncher.getDialogMessages(
            requireContext(),
            t.coupon.coupon,
            false
          )
          // When getDialogMessages returns null, no dialog is shown, but pendingAnalyticsEvent has
          // already been replaced.
          if (messages != null) {
            UseCouponDialogFragment.UseCouponDialogLauncher.dismissFromFragment(
              this@CouponFragment,
              "tag_is_use_special_coupon"
            )
            UseCouponDialogFragment.UseCouponDialogLauncher.showFromFragment(
              this@CouponFragment,
              "tag_is_use_special_coupon",
              messages.first,
              messages.second,
              false
            )
          }
        }
      }
    })
    viewModel.loadingStatus.observe(viewLifecycleOwner, object : Observer<Resource<*>> {
      override fun onChanged(t: Resource<*>) {
        // Success while an order is pending opens ordering and clears the flag.
        if (t?.status == Status.SUCCESS && hasPendingCoupon) {
          hasPendingCoupon = false
          pendingCoupon?.let {
            openOnlineOrder(it)
          }
        }

        // Any message, whatever the status, shows the connection failure dialog under
        // "tag_is_request_special_coupon", whose negative button opens the information page.
        t?.message?.let {
          ConnectionFailureDialogFragment.DialogHelper.dismissFromFragment(
            this@CouponFragment,
            "tag_is_request_special_coupon"
          )
          ConnectionFailureDialogFragment.DialogHelper.showFragmentErrorDialog(
            this@CouponFragment,
            "tag_is_request_special_coupon",
            it.getErrorMessage(requireContext()),
            false
          )
        }
      }
    })
    viewModel.toastEvents.observe(viewLifecycleOwner, object : Observer<CouponCategory2> {
      override fun onChanged(t: CouponCategory2) {
        // Each toast event opens the detail screen for that category's coupon.
        moduleNavigation.openCouponDetail(
          binding.root.context,
          CouponDetailActivity.IntentArgs.toBundle(t.coupon)
        )
      }
    })
    viewModel.couponResult.map(ErrorExtractor::apply).observe(viewLifecycleOwner, object : Observer<Throwable?> {
      override fun onChanged(t: Throwable?) {
        // The snackbar's retry runs RetryAction, which calls viewModel.request() again.
        if (t != null) {
          SnackbarHelper.show(
            binding.errorSnackBar,
            t.getErrorTitle(requireContext()),
            RetryAction(this@CouponFragment)
          ).show()
        }
      }
    })
    viewModel.resultStatus.observe(viewLifecycleOwner, object : Observer<CouponItem?> {
      override fun onChanged(t: CouponItem?) {
        // Shows the same confirmation as the events observer under the same tag, so OK also calls
        // useSpecialCoupon; this path leaves pendingAnalyticsEvent as it was.
        val messages = UseCouponDialogFragment.UseCouponDialogLauncher.getDialogMessages(
          requireContext(),
          t!!.coupon,
          false
        )
        if (messages != null) {
          UseCouponDialogFragment.UseCouponDialogLauncher.dismissFromFragment(
            this@CouponFragment,
            "tag_is_use_special_coupon"
          )
          UseCouponDialogFragment.UseCouponDialogLauncher.showFromFragment(
            this@CouponFragment,
            "tag_is_use_special_coupon",
            messages.first,
            messages.second,
            false
          )
        }
      }
    })
  }

  fun requestLastLocation() {
    // The result arrives asynchronously in onLocationResultReceived.
    fusedLocationClient.lastLocation.addOnCompleteListener(::onLocationResultReceived)
  }

  private fun onLocationResultReceived(task: Task<Location>) {
    // A failed task still triggers a refresh, with a null location and the flag true; a successful
    // task can also yield a null location.
    val location = if (task.isSuccessful) task.result else null
    viewModel.refreshWithLocation(true, location, selectedBrandTag)
  }

  /**
   * Each non-null location in a batch triggers its own refresh, so a batch of two locations
   * refreshes twice.
   */
  val locationCallback = object : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
      for (loc in locationResult.locations) {
        loc?.let {
          viewModel.refreshWithLocation(true, it, selectedBrandTag)
        }
      }
    }
  }

  var locationClient: FusedLocationProviderClient? = null

  /**
   * With GPS off, it refreshes with a null location, passing true only when a rationale should be
   * shown for both fine and coarse location, and returns. Otherwise, a held permission leads to a
   * last-location fetch, and a missing one to the same null-location refresh; if no
   * LocationManager is available, the GPS test is skipped. Example: GPS on, permission missing,
   * rationale true for fine and false for coarse gives refreshWithLocation(false, null,
   * selectedBrandTag).
   */
  fun checkLocationProvider() {
    context?.let {
      (it.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.let { locationManager ->
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        Log.d("gpsEnabled", gpsEnabled.toString())
        if (!gpsEnabled) {
          viewModel.refreshWithLocation(
            shouldShowRequestPermissionRationale(
              Manifest.permission.ACCESS_FINE_LOCATION
            )
                &&
                shouldShowRequestPermissionRationale(
                  Manifest.permission.ACCESS_COARSE_LOCATION
                ),
            null,
            selectedBrandTag
          )
          return
        }
      }
    }
    context?.let {
      if (it.hasLocationPermission()) {
        requestLastLocation()
      } else {
        viewModel.refreshWithLocation(
          shouldShowRequestPermissionRationale(
            Manifest.permission.ACCESS_FINE_LOCATION
          )
              &&
              shouldShowRequestPermissionRationale(
                Manifest.permission.ACCESS_COARSE_LOCATION
              ),
          null,
          selectedBrandTag
        )
      }
    }
  }
}
