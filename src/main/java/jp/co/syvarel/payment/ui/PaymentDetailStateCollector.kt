/*
 * Renders each AmountState emitted by the view model onto the payment detail layout, so every
 * emission redraws the amount section. UnavailableAmountState hides the amount and error areas.
 * Each SimpleAmountState variant shows the error segment, hides the amount areas and opens the
 * alert destination with its own title, message and destination id. LoadedAmountState fills the
 * price breakdown, showing each row only when its field is present or nonzero. The class keeps no
 * state of its own; strings and the nav controller come from the fragment it was given.
 */
package jp.co.syvarel.payment.ui

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import jp.co.syvarel.payment.databinding.FragmentPaymentDetailBinding
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.ui.PaymentDetailViewModel.AmountState
import jp.co.syvarel.payment.ui.PaymentDetailViewModel.AmountState.LoadedAmountState
import jp.co.syvarel.payment.ui.PaymentDetailViewModel.AmountState.SimpleAmountState
import jp.co.syvarel.payment.ui.PaymentDetailViewModel.AmountState.SimpleAmountState.DefaultAmountState
import jp.co.syvarel.payment.ui.PaymentDetailViewModel.AmountState.SimpleAmountState.IdleAmountState
import jp.co.syvarel.payment.ui.PaymentDetailViewModel.AmountState.SimpleAmountState.LoadingAmountState
import jp.co.syvarel.payment.ui.PaymentDetailViewModel.AmountState.SimpleAmountState.ResetAmountState
import jp.co.syvarel.payment.ui.PaymentDetailViewModel.AmountState.UnavailableAmountState
import kotlinx.coroutines.flow.FlowCollector

class PaymentDetailStateCollector(
    private val binding: FragmentPaymentDetailBinding,
    private val fragment: PaymentDetailFragment,
) : FlowCollector<AmountState> {
    /**
     * Called once per flow value. Each branch sets visibility explicitly, because the views keep
     * whatever the previous emission left on them.
     */
    override suspend fun emit(value: AmountState) {
        when (value) {
            is UnavailableAmountState -> {
                binding.amount.apply {
                    segmentAmount.showUnavailable()
                    segmentAmountError.isVisible = false
                    amountArea.isVisible = false
                }
            }
            is SimpleAmountState -> {
                binding.amount.apply {
                    segmentAmount.showAmount()
                    segmentAmountError.isVisible = true
                    amountArea.isVisible = false
                    totalAmountArea.isVisible = false
                }
                // The when has no else, so it compiles only because it covers every
                // SimpleAmountState subtype; a new subtype must get its own Triple here before
                // this destructuring builds.
                val (title, message, destinationId) = when (value) {
                    // The destination id is passed through as a plain int; this variant and
                    // LoadingAmountState send literal numbers, while the other two send resource
                    // ids.
                    DefaultAmountState -> Triple(
                        R.string.payment_error_dialog_title_already_paid,
                        R.string.payment_error_dialog_message_already_paid,
                        0
                    )
                    ResetAmountState -> Triple(
                        R.string.payment_error_dialog_title_internal,
                        R.string.payment_error_dialog_message_reset_point,
                        R.id.payment_detail
                    )
                    LoadingAmountState -> Triple(
                        R.string.payment_error_dialog_title_unexpected,
                        R.string.payment_error_dialog_message_unexpected,
                        -1
                    )
                    IdleAmountState -> Triple(
                        R.string.payment_error_dialog_title_expired,
                        R.string.payment_error_dialog_message_expired,
                        R.id.action_alert_to_scanner
                    )
                }
                // These three keys are the arguments the alert destination receives through
                // action_to_alert.
                val extras = bundleOf(
                    "title" to title,
                    "message" to message,
                    "destination_id" to destinationId,
                )
                // Navigation runs inside emit, so each SimpleAmountState the flow delivers
                // triggers another navigate call.
                fragment.findNavController().navigate(R.id.action_to_alert, extras)
            }
            is LoadedAmountState -> {
                binding.amount.apply {
                    // The containers are shown first; the rows inside them are then shown or
                    // hidden one by one below.
                    amountArea.isVisible = true
                    totalAmountArea.isVisible = true
                    segmentAmount.showAmount()
                    val calculatedAmount = value.calculatedAmount
                    // This row is shown only when the pre-tax amount exists, and it formats that
                    // value together with calculatedAmount.amount.
                    if (calculatedAmount.amountWithoutTax != null) {
                        orderAmountArea.isVisible = true
                        orderAmountText.text = fragment.getString(
                            R.string.payment_detail_format_order_amount,
                            calculatedAmount.amountWithoutTax,
                            calculatedAmount.amount
                        )
                    } else {
                        orderAmountArea.isVisible = false
                    }
                    // A null service price counts as 0, so null or 0 hides the row and a value
                    // such as 150 shows it.
                    if ((calculatedAmount.servicePrice ?: 0) > 0) {
                        servicePriceArea.isVisible = true
                        servicePriceText.text = fragment.getString(
                            R.string.payment_detail_format_service_price,
                            calculatedAmount.servicePrice,
                        )
                    } else {
                        servicePriceArea.isVisible = false
                    }
                    // Both null and 0 hide the coupon row; any other value, negative included, is
                    // formatted and shown.
                    if (calculatedAmount.calculatedCouponDiscountPrice != null &&
                        calculatedAmount.calculatedCouponDiscountPrice != 0
                    ) {
                        usedCouponArea.isVisible = true
                        usedCouponText.text = fragment.getString(
                            R.string.payment_detail_format_used_coupon,
                            calculatedAmount.calculatedCouponDiscountPrice,
                        )
                    } else {
                        usedCouponArea.isVisible = false
                    }
                    if (calculatedAmount.usePointType != null) {
                        usedPointArea.isVisible = true
                        // Maps the point type string to a service name; any unlisted or misspelled
                        // value falls to the unknown-service label instead of failing.
                        val serviceName = when (calculatedAmount.usePointType) {
                            "T_POINT" -> R.string.point_service_name_t_point
                            "R_POINT" -> R.string.point_service_name_r_point
                            "SK_POINT" -> R.string.point_service_name_sk_point
                            "D_POINT" -> R.string.point_service_name_d_point
                            else -> R.string.payment_detail_label_unknown_point_service
                        }
                        // The label is built in two steps: the service name is resolved to text
                        // first and then inserted into the used-point label format.
                        usedPointLabel.text = fragment.getString(
                            R.string.payment_detail_label_used_point,
                            fragment.getString(serviceName)
                        )
                        usedPointText.text = fragment.getString(
                            R.string.payment_detail_format_used_point,
                            calculatedAmount.redemptionPointQuantity,
                        )
                    } else {
                        usedPointArea.isVisible = false
                    }
                    if (calculatedAmount.pointType != null) {
                        grantPointArea.isVisible = true
                        // Unlike the used-point mapping, this one has no SK_POINT entry, so an
                        // SK_POINT grant type gets the unknown-service label. SK plan grants have
                        // their own row below.
                        val serviceName = when (calculatedAmount.pointType) {
                            "T_POINT" -> R.string.point_service_name_t_point
                            "R_POINT" -> R.string.point_service_name_r_point
                            "D_POINT" -> R.string.point_service_name_d_point
                            else -> R.string.payment_detail_label_unknown_point_service
                        }
                        grantPointLabel.text = fragment.getString(
                            R.string.payment_detail_label_grant_point,
                            fragment.getString(serviceName)
                        )
                        grantPointText.text = fragment.getString(
                            R.string.payment_detail_format_gained_points,
                            calculatedAmount.grantPointQuantity,
                        )
                    } else {
                        grantPointArea.isVisible = false
                    }
                    // This row depends only on grantPlanSkPointQuantity, independent of pointType,
                    // so both grant rows can be visible at once.
                    if (calculatedAmount.grantPlanSkPointQuantity != null) {
                        grantSkPointArea.isVisible = true
                        grantSkPointText.text = fragment.getString(
                            R.string.payment_detail_format_gained_points,
                            calculatedAmount.grantPlanSkPointQuantity,
                        )
                    } else {
                        grantSkPointArea.isVisible = false
                    }
                    // The total is always written on a loaded state, whichever optional rows are
                    // shown.
                    totalAmountText.text = fragment.getString(
                        R.string.payment_detail_format_total_amount,
                        calculatedAmount.calculatedAmount
                    )
                    // A null flag counts as false and hides the area.
                    isOverCouponDiscountArea.isVisible =
                        calculatedAmount.isOverCouponDiscountPrice == true
                }
            }
        }
    }
}
