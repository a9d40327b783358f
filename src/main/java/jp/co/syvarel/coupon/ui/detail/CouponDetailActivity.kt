/*
 * Shows the detail screen for one coupon and handles ordering, using and paying with it. onCreate
 * requires a logged-in session and binds the layout to CouponDetailViewModel. It then asks the
 * view model to load a coupon from one of three sources: a parcelled coupon in the extras, a
 * "coupon_id" extra, or the "id" query parameter of a dynamic link or the intent's data URI.
 * Observers on the view model's LiveData redraw the title, badges and visibility, and they react
 * to payloads and use results by opening confirmation or error dialogs. Dialog buttons come back
 * through onDialogResult, keyed by tag. pendingRequest, isUseOrderPending and selectedCoupon carry
 * state from a click to the dialog answer and the later use result.
 */
package jp.co.syvarel.coupon.ui.detail

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import base.BaseActivity
import coupon.detail.jobs.BasketErrorObserver
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import app.coupon5.Coupon
import app.databinding3.CouponDetailBinding
import app.util2.getErrorMessage
import app.util2.getErrorTitle
import analytics.CouponDetailEvent as CouponEvent
import analytics.CouponEvent3 as CouponUseEvent
import app.coupon3.CouponItem
import app.state2.Status
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.ConnectionFailureDialogFragment
import jp.co.syvarel.core.view.CouponTimeoutDialogFragment
import jp.co.syvarel.core.view.CustomDialogFragment
import jp.co.syvarel.core.view.RegisterDialogFragment
import jp.co.syvarel.core.view.SnackbarHelper
import jp.co.syvarel.core.view.UseCouponDialogFragment
import jp.co.syvarel.core.view.setClickListener
import jp.co.syvarel.payment.ui.PaymentActivity
import app.navigation.Navigator
import app.model.TakeoutCoupon
import app.analytics.Analytics
import couponlist.CardActionViewModel
import org.threeten.bp.LocalDateTime

class CouponDetailActivity : BaseActivity(), CustomDialogFragment.Callback {

    /**
     * Created lazily through the injected factory, so it must not be read before viewModelFactory
     * has been injected; onCreate first reads it after super.onCreate.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[CouponDetailViewModel::class.java]
    }

    /**
     * Checks the keys in a fixed order, from "campaign" through "geo", and returns the Coupon
     * parcelled under the first key present. Extras holding both "normal" and "geo" yield the
     * "normal" coupon. With no extras, or none of these keys, the result is null. The keys are the
     * ones toBundle writes.
     */
    private val initialCoupon by lazy {
        intent.extras?.run {
            var coupon: Coupon? = null
            if (containsKey("campaign")) {
                coupon = getParcelable<Coupon>("campaign")
            } else if (containsKey("firstTime")) {
                coupon = getParcelable<Coupon>("firstTime")
            } else if (containsKey("normal")) {
                coupon = getParcelable<Coupon>("normal")
            } else if (containsKey("scenarioArea")) {
                coupon = getParcelable<Coupon>("scenarioArea")
            } else if (containsKey("scenarioBirth")) {
                coupon = getParcelable<Coupon>("scenarioBirth")
            } else if (containsKey("scenarioGroup")) {
                coupon = getParcelable<Coupon>("scenarioGroup")
            } else if (containsKey("segment")) {
                coupon = getParcelable<Coupon>("segment")
            } else if (containsKey("geo")) {
                coupon = getParcelable<Coupon>("geo")
            }
            coupon
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: CouponDetailBinding

    @Inject
    lateinit var navigation: Navigator

    @Inject
    lateinit var analytics: Analytics

    /**
     * Analytics event stored when a payload arrives. When the use dialog is confirmed,
     * onDialogResult re-sends it with its last flag set to true. It stays null until the first
     * payload.
     */
    private var pendingRequest: CouponUseEvent.UseConfirmCouponClick? = null

    /**
     * Set to true by the order-with-coupon button. The useResult observer navigates only while it
     * is true and clears it first. Any answer other than positive on the
     * TAG_IS_USE_ORDER_SPECIAL_COUPON dialog also clears it.
     */
    private var isUseOrderPending: Boolean = false

    /**
     * Item captured by the same tap. It is used later for navigation after a successful use or a
     * positive dialog answer.
     */
    private var selectedCoupon: CardActionViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Users without a session go to login and this screen closes. The early return skips all
        // binding, so binding stays uninitialized and no observers are registered.
        if (!viewModel.repository.session.isLoggedIn()) {
            navigation.showLogin(this)
            finish()
            return
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupon_detail)
        // Lets the layout's LiveData expressions, such as those reading detailState, follow this
        // activity's lifecycle.
        binding.lifecycleOwner = this
        binding.detailState = viewModel

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // The menu click is logged only once detail data has loaded, but navigation to the order
        // screen happens either way.
        binding.orderButton.setClickListener {
            viewModel.detailState.value?.data?.let {
                analytics.setConfig(
                    CouponEvent.MenuClickCoupon(
                        it.coupon.couponId,
                        it.coupon.coupon.name,
                        it.coupon.coupon.type
                    )
                )
            }
            navigation.navigateToOrder(this)
        }

        // Dismissing by the same tag first keeps a second register dialog from stacking on one
        // that is already open.
        binding.signUpButton.setClickListener {
            RegisterDialogFragment.RegisterDialogActions.dismissRegisterDialog(
                this,
                TAG_DIALOG_REGISTER_ACCOUNT
            )
            RegisterDialogFragment.RegisterDialogActions.showMemberCouponDialog(
                this,
                TAG_DIALOG_REGISTER_ACCOUNT
            )
        }

        // Each tap observes a new LiveData returned by addToBasket, and BasketErrorObserver
        // handles its outcome.
        binding.useCouponButton.setClickListener {
            viewModel.addToBasket().observe(this, BasketErrorObserver(this))
        }

        binding.useCouponOrderButton.setClickListener {
            // Both flags are set before any check, so they are also set when the timeout dialog is
            // shown. The branch order is: expired; neither one-time nor product-limited (direct
            // order); already used, meaning usedCoupon is non-null (direct order); otherwise
            // confirm if needed. For example, an unexpired, unused one-time coupon with dialog
            // text opens the confirmation. A positive answer then calls useCoupon, and a
            // successful useResult navigates.
            viewModel.detailState.value?.data?.let { item ->
                isUseOrderPending = true
                selectedCoupon = item
                val coupon = item.coupon
                // When LocalDateTime.now() is greater than coupon.expiryDate, the timeout dialog is shown and
                // nothing is used or navigated.
                if (LocalDateTime.now() > coupon.expiryDate) {
                    CouponTimeoutDialogFragment.showTimeoutDialog(this)
                } else if (!coupon.isOnetime && !coupon.hasProductLimit) {
                    navigateToOnlineOrder(item)
                } else if (item.usedCoupon != null) {
                    navigateToOnlineOrder(item)
                } else {
                    // Every one-time coupon needs confirmation. A product-limited coupon needs it
                    // only when requiresConfirmation is set. If buildDialogText returns null, the
                    // dialog is skipped and navigation happens directly.
                    val needsConfirmation =
                        coupon.isOnetime || (coupon.hasProductLimit && coupon.requiresConfirmation)
                    val dialogText = UseCouponDialogFragment.UseCouponDialogLauncher.buildDialogText(
                        this,
                        coupon.coupon,
                        true
                    )
                    if (needsConfirmation && dialogText != null) {
                        // Shows the same dialog tag that the payload observer uses, but with true
                        // as the last argument instead of false.
                        UseCouponDialogFragment.UseCouponDialogLauncher.run {
                            dismiss(this@CouponDetailActivity, TAG_DIALOG_USE_SPECIAL_COUPON)
                            show(
                                this@CouponDetailActivity,
                                TAG_DIALOG_USE_SPECIAL_COUPON,
                                dialogText.first,
                                dialogText.second,
                                true
                            )
                        }
                    } else {
                        navigateToOnlineOrder(item)
                    }
                }
            }
        }

        binding.useTablePaymentButton.setClickListener {
            // The coupon summary is both logged and passed to PaymentActivity.createArguments. A
            // null keyword is logged as an empty string.
            viewModel.detailState.value?.data?.let {
                val couponData = it.coupon.coupon
                analytics.setConfig(
                    CouponEvent.TablePaymentClick(
                        couponData.summary,
                        couponData.name,
                        couponData.type,
                        couponData.keyword ?: ""
                    )
                )
                navigation.open(this, PaymentActivity.createArguments(couponData.summary))
            }
        }

        viewModel.let {
            // A coupon that is not enabled gets the "not alone use" string and a space before its
            // body. For an enabled coupon the body is shown unchanged.
            it.detailState.observe(this, Observer {
                it.data?.run {
                    binding.coupon = this
                    binding.couponTitle =
                        if (coupon.coupon.isEnabled()) coupon.coupon.body
                        else "${getString(R.string.coupon_not_alone_use)} ${coupon.coupon.body}"
                }
            })

            // Each non-null payload replaces pendingRequest before the dialog text is built, so
            // the event is replaced even when buildDialogText returns null and no dialog appears.
            // A null newFlag is recorded as false.
            it.payloadResult.observe(this, Observer {
                it?.let {
                    pendingRequest = CouponUseEvent.UseConfirmCouponClick(
                        it.summary,
                        it.name,
                        it.type,
                        "CouponDetail",
                        it.newFlag ?: false,
                        false
                    )

                    UseCouponDialogFragment.UseCouponDialogLauncher.buildDialogText(
                        this,
                        it,
                        false
                    )?.let {
                        UseCouponDialogFragment.UseCouponDialogLauncher.run {
                            dismiss(this@CouponDetailActivity, TAG_DIALOG_USE_SPECIAL_COUPON)
                            show(
                                this@CouponDetailActivity,
                                TAG_DIALOG_USE_SPECIAL_COUPON,
                                it.first,
                                it.second,
                                false
                            )
                        }
                    }
                }
            })

            // Clearing isUseOrderPending before navigating stops a repeated success emission from
            // navigating twice.
            it.useResult.observe(this, Observer {
                if (it.status == Status.SUCCESS && isUseOrderPending) {
                    isUseOrderPending = false
                    selectedCoupon?.let { item ->
                        navigateToOnlineOrder(item)
                    }
                }

                // A non-null message opens the network error dialog whatever the status is, after
                // dismissing any copy already shown under the same tag.
                it.message?.let { error ->
                    ConnectionFailureDialogFragment.DialogHelper.run {
                        dismissFromActivity(this@CouponDetailActivity, TAG_IS_REQUEST_SPECIAL_COUPON)
                        showNetworkErrorDialog(
                            this@CouponDetailActivity,
                            TAG_IS_REQUEST_SPECIAL_COUPON,
                            error.getErrorMessage(this@CouponDetailActivity)
                        )
                    }
                }
            })

            // Each non-null error shows a snackbar whose action reloads the detail through the
            // view model.
            it.error.observe(this, Observer { e ->
                e?.let {
                    SnackbarHelper.make(
                        binding.errorSnackBar,
                        it.getErrorTitle(this@CouponDetailActivity)
                    ) {
                        viewModel.reload()
                    }.show()
                }
            })

            // Up to three load requests can arrive, in this order: the parcelled coupon, then
            // "coupon_id", then the dynamic link, which arrives asynchronously. Each later call to
            // setPayloadState comes after the earlier ones.
            initialCoupon?.run {
                it.setPayloadState(CouponDetailViewModel.CouponLoadState.CouponPayload(this))
            }

            intent.extras?.run {
                getString("coupon_id")?.let { couponId ->
                    it.setPayloadState(CouponDetailViewModel.CouponLoadState.UniqueId(couponId))
                }
            }

            // dynamic link
            FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                .addOnSuccessListener(this) { linkData ->
                    val uri = linkData?.link ?: intent.dataString?.let { Uri.parse(it) }
                    // A link resolved by Firebase takes precedence over the intent's data string.
                    // A URI whose query holds id=123 loads UniqueId("123"). A URI without "id"
                    // does nothing, and failures are ignored.
                    uri?.getQueryParameter("id")?.let { couponId ->
                        viewModel.setPayloadState(CouponDetailViewModel.CouponLoadState.UniqueId(couponId))
                    }
                }
                .addOnFailureListener(this) { }

            // isUsable controls whether limitText is visible, and remainingCount sets its wording.
            // A positive count formats the available-days string with that number, while zero or
            // less shows the only-once string.
            it.isUsable.observe(this, Observer {
                binding.limitText.visibility = if (it) View.VISIBLE else View.GONE
            })

            it.remainingCount.observe(this, Observer {
                binding.limitText.text =
                    if (it > 0) getString(R.string.coupon_onetime_badge_available_days, it)
                    else getString(R.string.coupon_onetime_badge_only_once)
            })

            it.isAvailable.observe(this, Observer {
                binding.priceText.visibility = if (it) View.VISIBLE else View.GONE
            })

            // Only a positive stock count rewrites priceText. Zero or less leaves the previous
            // text in place, and isAvailable alone decides visibility.
            it.stockCount.observe(this, Observer {
                if (it > 0) binding.priceText.text =
                    getString(R.string.coupon_onetime_badge_max_product, it)
            })

            // The footer and the main container are always shown or hidden together.
            it.isSelectable.observe(this, Observer {
                binding.footerView.root.visibility = if (it) View.VISIBLE else View.GONE
                binding.mainContainer.visibility = if (it) View.VISIBLE else View.GONE
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen name is reported on every resume, not only on the first creation.
        analytics.setScreenName(this, CouponEvent.BasketMarker)
    }

    /**
     * Results are routed by the dialog tag first and then by button. Buttons not listed for a tag
     * are ignored, except under TAG_IS_USE_ORDER_SPECIAL_COUPON, where any button other than
     * positive clears the pending flag.
     */
    override fun onDialogResult(requestCode: Int, tag: String?) {
        when (tag) {
            TAG_DIALOG_REGISTER_ACCOUNT -> {
                when (requestCode) {
                    DialogInterface.BUTTON_POSITIVE -> {
                       navigation.showRegisterAccount(this, false,false)
                    }
                }
            }

            TAG_DIALOG_USE_SPECIAL_COUPON -> when (requestCode) {
                DialogInterface.BUTTON_POSITIVE -> {
                    // Re-sends the stored event with its last argument set to true. Nothing is
                    // logged if no payload has arrived yet.
                    pendingRequest?.run {
                        analytics.setConfig(
                            CouponUseEvent.UseConfirmCouponClick(
                                couponId,
                                couponName,
                                couponType,
                                origin,
                                isOnetime,
                                true
                            )
                        )
                    }

                    // Push removal is requested before the use call. The use outcome returns later
                    // through the useResult observer.
                    viewModel.requestToRemovePush()
                    viewModel.useCoupon()
                }
            }

            TAG_ADD_SPECIAL_COUPON_TO_BASKET -> {
                when (requestCode) {
                    DialogInterface.BUTTON_NEGATIVE -> {
                        // The negative button, not the positive one, opens the information URL
                        // taken from a string resource.
                        navigation.openUrl(this, R.string.html_url_click_here_for_information.run { getString(this) } )
                    }
                }
            }

            TAG_IS_USE_ORDER_SPECIAL_COUPON -> {
                when (requestCode) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        // A positive answer navigates with the item stored at the last
                        // order-with-coupon tap. If no tap has happened, selectedCoupon is null
                        // and nothing occurs.
                        selectedCoupon?.let {
                            navigateToOnlineOrder(it)
                        }
                    }

                    else -> isUseOrderPending = false
                }
            }
        }
    }

    /**
     * Logs a takeout click, using an empty string when the keyword is null. It then passes a
     * TakeoutCoupon under "TAKEOUT_COUPON" to the "onlineorder" route. The takeout flag is true
     * only when item.takeoutInfo is non-null, and the brand supplies the menu URL and image URL.
     */
    private fun navigateToOnlineOrder(item: CardActionViewModel) {
        val coupon = item.coupon
        val couponData = coupon.coupon
        val couponTag = couponData.keyword ?: ""

        analytics.setConfig(
            CouponEvent.TakeoutClick(
                coupon.couponId,
                couponData.name,
                couponData.type,
                couponTag
            )
        )

        navigation.navigate(this, "onlineorder", Bundle().apply {
            putParcelable(
                "TAKEOUT_COUPON",
                TakeoutCoupon(
                    couponData.note,
                    coupon.brand.foodMenuUrl,
                    coupon.couponId,
                    couponData.name,
                    couponData.footer,
                    item.takeoutInfo != null,
                    couponData.label,
                    couponData.couponId,
                    coupon.brand.image.url,
                    couponData.isRepeatable
                ))
        })
        // Closing after navigating means going back from the order flow does not return to this
        // detail screen.
        finish()
    }

    /**
     * Holds the dialog tags that onDialogResult matches on, plus toBundle, which builds the extras
     * this screen reads.
     */
    companion object IntentArgs {

        /** The value the click dispatcher reads for this screen's close click. */
        const val defaultCode = 0

        private const val TAG_DIALOG_REGISTER_ACCOUNT = "TAG_DIALOG_REGISTER_ACCOUNT"
        private const val TAG_DIALOG_USE_SPECIAL_COUPON = "TAG_DIALOG_USE_SPECIAL_COUPON"
        private const val TAG_IS_REQUEST_SPECIAL_COUPON = "TAG_IS_REQUEST_SPECIAL_COUPON"
        private const val TAG_IS_USE_ORDER_SPECIAL_COUPON = "tag_is_use_order_special_coupon"
        private const val TAG_ADD_SPECIAL_COUPON_TO_BASKET = "tag_add_special_coupon_to_basket"

        /**
         * Maps each CouponItem subtype to the extras key that initialCoupon looks for. The key
         * chosen decides which branch of the lookup in initialCoupon applies.
         */
        fun toBundle(coupon: CouponItem): Bundle {
            return when (coupon) {
                is CouponItem.Group -> bundleOf("scenarioGroup" to null)
                is CouponItem.FirstTime -> bundleOf("firstTime" to coupon.coupon)
                is CouponItem.Area -> bundleOf("scenarioArea" to coupon.coupon)
                is CouponItem.BirthDay -> bundleOf("scenarioBirth" to coupon.coupon)
                is CouponItem.Campaign -> bundleOf("campaign" to null)
                is CouponItem.Normal -> bundleOf("normal" to coupon.coupon)
                is CouponItem.Segment -> bundleOf("segment" to coupon.coupon)
                is CouponItem.Geo -> bundleOf("geo" to null)
            }
        }
    }
}
