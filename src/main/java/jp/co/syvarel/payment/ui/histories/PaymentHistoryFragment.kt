/*
 * Shows one payment history record, taken from the fragment arguments, by filling four included
 * sub-layouts: the shop and status header, the payment ID, the payment method and the amount
 * breakdown. The record is decoded lazily from the "history" argument on first access, so
 * arguments must be set before the view is built. onViewCreated sets up the toolbar through a menu
 * provider tied to the view lifecycle, builds a formatter fixed to the Tokyo zone and binds the
 * child views. It then fills each section from top to bottom, hiding rows whose values are missing
 * or zero. onResume reports a screen view to analytics.
 */
package jp.co.syvarel.payment.ui.histories

import app.analytics.Analytics
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.payment.databinding.AmountBinding
import jp.co.syvarel.payment.databinding.OrderShopBinding
import jp.co.syvarel.payment.databinding.PaymentDetailBinding
import com.squareup.picasso.Picasso
import dagger.android.support.DaggerFragment
import app.analytics3.AnalyticsEvent
import jp.co.syvarel.payment.databinding.PaymentIdBinding
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.model.CreditCard
import jp.co.syvarel.payment.model.brand
import jp.co.syvarel.payment.model.maskedNumber
import jp.co.syvarel.payment.ui.model.PaymentHistory
import jp.co.syvarel.payment.ui.model.brandIconResource
import jp.co.syvarel.payment.ui.model.brandLogoResId
import jp.co.syvarel.payment.ui.model.formatStatus
import jp.co.syvarel.payment.ui.model.nameResId
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/** Fragment that shows single usage history and payment (payment and given point) information */
class PaymentHistoryFragment : DaggerFragment(R.layout.fragment_payment_history) {

    /**
     * Not injected. It is assigned in onViewCreated before its one use for the payment date, so
     * reading it before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var dateTimeFormatter: DateTimeFormatter

    /**
     * Filled by Dagger injection when the DaggerFragment attaches, and used only in onResume.
     */
    @Inject
    lateinit var analytics: Analytics

    /**
     * Decoded once on first access and then cached. requireArguments and requireNotNull throw
     * IllegalStateException if the arguments or the "history" entry are missing.
     */
    private val history: PaymentHistory by lazy {
        // API 33 added the typed getParcelable overload. Older versions use the deprecated untyped
        // call and then cast, which throws ClassCastException if the entry is another Parcelable
        // type.
        if (Build.VERSION.SDK_INT >= 33) {
            requireNotNull(requireArguments().getParcelable("history", PaymentHistory::class.java))
        } else {
            @Suppress("DEPRECATION")
            requireNotNull(requireArguments().getParcelable<Parcelable>("history")) as PaymentHistory
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen from another one logs another screen
        // view.
        analytics.addConfig(AnalyticsEvent.ScreenView(7, "PaymentHistoryFragment"))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Throws ClassCastException if the host activity is not an AppCompatActivity. The activity
        // is needed both for addMenuProvider and for its toolbar.
        val activity = requireActivity() as AppCompatActivity

        // region [Toolbar]

        activity.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(
                menu: Menu,
                menuInflater: MenuInflater
            ) {
                // The toolbar belongs to the activity layout, not to this fragment, so the shared
                // toolbar gets the back icon and this page's title each time the menu is created
                // while this view is RESUMED.
                activity.findViewById<Toolbar>(R.id.toolbar).run {
                    setNavigationIcon(R.drawable.ic_back)
                    title = getString(R.string.payment_detail_page_title)
                }
            }

            // Returning true consumes the Up press. Returning false leaves it to other menu
            // providers or to the activity.
            override fun onMenuItemSelected(menuItem: MenuItem) =
                when (menuItem.itemId) {
                    android.R.id.home -> {
                        val controller = findNavController()
                        // Navigates up only while payment_history is the current destination, so
                        // an Up press never pops a different destination that is on top of the
                        // back stack.
                        if (controller.currentDestination?.id == R.id.payment_history) {
                            controller.navigateUp()
                            true
                        } else {
                            false
                        }
                    }

                    else -> false
                }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // endregion

        // initialize date formatter
        dateTimeFormatter =
            DateTimeFormatter
                .ofPattern(
                    getString(R.string.payment_detail_format_timestamp)
                )
                .withZone(
                    ZoneId.of("Asia/Tokyo")
                )

        // finds a required child view or fails with its resource name
        fun requireChildView(id: Int): View =
            ViewBindings.findChildViewById<View>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        // Each section is an included layout. requireChildView throws NullPointerException with
        // the resource name when an ID is missing, so a layout mismatch fails here and not on a
        // later field access.
        val amount = AmountBinding.bind(requireChildView(R.id.amount))
        val orderShop = OrderShopBinding.bind(requireChildView(R.id.order_shop))
        val paymentDetail = PaymentDetailBinding.bind(requireChildView(R.id.payment_detail))
        val paymentId = PaymentIdBinding.bind(requireChildView(R.id.payment_id))
        val constraintLayout = view as ScrollView

        // region [OrderShopBinding]

        // show payment status and date data
        orderShop.paymentStatus.visibility = View.VISIBLE
        orderShop.date.visibility = View.VISIBLE

        // A known brand loads its small logo URL through Picasso and shows the error drawable if
        // loading fails. A null brand shows the default placeholder at once.
        val brand = history.brand
        if (brand != null) {
            Picasso.get()
                .load(brand.image.smallLogoUrl)
                .error(R.drawable.ic_error_brand)
                .into(orderShop.brandLogo)
        } else {
            // set unassigned image
            orderShop.brandLogo.setImageResource(R.drawable.ic_default_brand)
        }

        // format status and bind payment status
        orderShop.paymentStatus.text = history.paymentStatus.formatStatus(requireContext())
        // bind shop name
        orderShop.shopName.text = history.shopName
        // bind date
        orderShop.date.text = dateTimeFormatter.format(history.paymentAt)

        // endregion

        // region [PaymentIdBinding]

        paymentId.paymentId.text = history.paymentId

        // endregion

        // region [PaymentDetailBinding]

        val paymentMethod = history.paymentMethod
        // Three outcomes. A null method hides the whole payment detail card. A full discount hides
        // the credit area and shows a label. Any other method fills the card details according to
        // the CreditCard subtype.
        if (paymentMethod == null) {
            // hide payment method component
            paymentDetail.root.visibility = View.GONE
        } else if (paymentMethod.isFullDiscount) {
            // full discount label
            paymentDetail.paymentMethodCreditArea.visibility = View.GONE
            // fullDiscountLabelResId gives a string resource ID, so setText resolves it against
            // the current locale.
            paymentDetail.paymentMethodFullPaymentLabel.apply {
                // show full payment label
                visibility = View.VISIBLE
                // format full payment label
                setText(history.fullDiscountLabelResId())
            }
        } else {
            // set credit card brand logo and masked number
            when (val creditCard = paymentMethod.creditCard) {
                is CreditCard.TypeOnly -> {
                    // hide card logo, masked number and transaction id label
                    paymentDetail.creditCardBrandLogo.visibility = View.GONE
                    // Only the card type is known here, so the logo, masked number and transaction
                    // ID fields are hidden. The surrounding credit area stays visible.
                    paymentDetail.paymentMethodIdentifier.visibility = View.GONE
                    paymentDetail.paymentMethodTransactionIdLabel.visibility = View.GONE
                    // hide transaction id
                    paymentDetail.paymentMethodTransactionId.visibility = View.GONE
                }

                is CreditCard.AdHoc,
                is CreditCard.Inputted,
                is CreditCard.Partial,
                is CreditCard.Registered -> {
                    // set card brand logo
                    val cardBrand = creditCard.brand
                    // A brand icon resource of 0 counts as no icon. The logo is then cleared with
                    // a null drawable, so the ImageView keeps no image from its layout.
                    if (cardBrand != null && cardBrand.brandIconResource() != 0) {
                        paymentDetail.creditCardBrandLogo.setImageResource(
                            cardBrand.brandIconResource()
                        )
                    } else {
                        // set default logo (null)
                        paymentDetail.creditCardBrandLogo.setImageDrawable(null)
                    }

                    // set masked credit card number
                    paymentDetail.paymentMethodIdentifier.text =
                        creditCard.maskedNumber

                    // set transaction id
                    paymentDetail.paymentMethodTransactionId.text =
                        paymentMethod.transactionId
                }
            }
        }

        // endregion

        // region [AmountBinding]

        // bind order amount
        if (history.amountWithoutTax != null && history.amount != null) {
            // Both amounts must be non-null. The format receives the amount without tax first and
            // the amount with tax second, for example 1000 and then 1100.
            amount.orderAmount.text = getString(
                R.string.payment_detail_format_order_amount,
                history.amountWithoutTax,
                history.amount
            )
        } else {
            // Hides the whole row, label included, not only the value text.
            amount.orderAmountArea.visibility = View.GONE
        }

        // bind service price
        if ((history.servicePrice ?: 0) > 0) {
            // Null is treated as 0, so a null, zero or negative service price hides the row. For
            // example, 300 is shown and 0 is hidden.
            amount.servicePrice.text = getString(
                R.string.payment_detail_format_service_price,
                history.servicePrice
            )
        } else {
            amount.servicePriceArea.visibility = View.GONE
        }

        // bind used coupon amount
        val couponDiscountPrice = history.calculatedCouponDiscountPrice
        // Only null or exactly zero hides the row. A negative discount value would still be shown.
        if (couponDiscountPrice != null && couponDiscountPrice != 0) {
            amount.usedCoupon.text = getString(
                R.string.payment_detail_format_used_coupon,
                couponDiscountPrice
            )
        } else {
            amount.usedCouponArea.visibility = View.GONE
        }

        // bind used point
        val usePointType = history.usePointType
        // Only a null type hides the row. Any other code, including one not listed, shows it, and
        // an unlisted code gets the unknown point service name. redemptionPointQuantity is passed
        // to the format as it is.
        if (usePointType == null) {
            amount.usedPointArea.visibility = View.GONE
        } else {
            // determine label
            when (usePointType) {
                "R_POINT" -> R.string.point_service_name_r_point
                "D_POINT" -> R.string.point_service_name_d_point
                "T_POINT" -> R.string.point_service_name_t_point
                "SK_POINT" -> R.string.point_service_name_sk_point
                else -> R.string.payment_detail_label_unknown_point_service
            }.let { resId ->
                // bind used point label
                amount.usedPointLabel.text = getString(
                    R.string.payment_detail_label_used_point,
                    getString(resId)
                )
                // bind used point
                amount.usedPointValue.text = getString(
                    R.string.payment_detail_format_used_point,
                    history.redemptionPointQuantity
                )
            }
        }

        // bind gained points or Sk points
        val linkedPointService = history
            .linkedPointService
        // Read apart from linkedPointService, because the Sk point row depends only on this value
        // and can show even when the grant point area is hidden.
        val gainedSkPoints = history
            .estimatedGainedSkPoint

        // With no linked service the whole grant area is hidden. With a linked service a null
        // gainedPoints is shown as 0 points.
        if (linkedPointService == null) {
            // if point service is null then hide area
            amount.grantPointArea.visibility = View.GONE
        } else {
            // resolve the point service name resource
            val pointServiceNameResId = linkedPointService.nameResId()

            // nameResId returns 0 for a service that has no name string. That case uses the plain
            // unknown label, without the grant point template.
            if (pointServiceNameResId == 0) {
                // set label unknown point service
                amount.grantPointLabel.text =
                    getString(R.string.payment_detail_label_unknown_point_service)
            } else {
                // The resolved service name is put into the grant point label template, for
                // example "<name>" inside the grant point wording.
                val pointServiceName = getString(linkedPointService.nameResId())
                // set label grant point
                amount.grantPointLabel.text =
                    getString(R.string.payment_detail_label_grant_point, pointServiceName)
            }
            // set grant point value
            (history.gainedPoints ?: 0).let { points ->
                getString(R.string.payment_detail_format_gained_points, points)
            }.also { value ->
                amount.gainedPoints.text = value
            }
        }

        // bind gained Sk points
        if (gainedSkPoints == null) {
            // Only null hides this row. A zero value is still shown, unlike service price and
            // coupon, which hide on zero.
            amount.grantSkPointArea.visibility = View.GONE
        } else {
            // Uses the same format string as the gained points row, so both point values look the
            // same.
            gainedSkPoints.let { skPoints ->
                getString(R.string.payment_detail_format_gained_points, skPoints)
            }.also { value ->
                amount.grantSkPoints.text = value
            }
        }

        // bind total amount
        amount.totalAmount.text = getString(
            R.string.payment_detail_format_total_amount,
            history.totalAmount
        )

        // endregion
    }
}
