/*
 * Runs a payment through PaymentProgressViewModel inside a dialog and shows its progress. The
 * fragment builds its view binding by hand, then collects the view model's state while the view is
 * started. Idle shows a spinner. Finished logs a PaymentSuccess analytics event and navigates to
 * the completion screen with the result. Failed shows error text and a close button that navigates
 * to the target the state names. The arguments must hold a PaymentRequest under "request", and
 * viewModelFactory and analytics must be set before onViewCreated runs.
 */
package jp.co.syvarel.payment.ui

import app.analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import dagger.android.support.DaggerDialogFragment
import jp.co.syvarel.payment.databinding.DialogFragmentPaymentProgressBinding
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.setClickListener
import jp.co.syvarel.payment.model.ExternalPointService
import jp.co.syvarel.payment.ui.model.PaymentRequest
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsEvent

class PaymentProgressDialogFragment : DaggerDialogFragment() {

    /**
     * Read lazily on first use; throws if the fragment has no arguments or the "request" entry is
     * absent.
     */
    private val paymentRequest: PaymentRequest by lazy { requireNotNull(requireArguments().getParcelable<PaymentRequest>("request")) }
    private var _binding: DialogFragmentPaymentProgressBinding? = null
    /**
     * Throws IllegalStateException when read before onCreateView has stored a binding.
     */
    val binding: DialogFragmentPaymentProgressBinding
        get() = checkNotNull(_binding)
    /**
     * Must be assigned before the view model is first touched, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Lazy, so the factory is only read on first access in onViewCreated; scoping to this fragment
     * returns the same instance for as long as the fragment's ViewModelStore lives.
     */
    private val viewModel: PaymentProgressViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        ).get(PaymentProgressViewModel::class.java)
    }
    lateinit var analytics: Analytics

    init {
        // The user cannot dismiss the dialog with back or an outside touch, so it leaves the
        // screen only through the navigation in the Finished and Failed branches.
        setCancelable(false)
    }

    override fun getTheme(): Int = R.style.PaymentDialogTheme_Alert

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here; the dialog attaches the returned view itself.
        val view = inflater.inflate(R.layout.dialog_fragment_payment_progress, container, false)
        // id of the view being looked up, reported when it is missing
        var missingId = R.id.close
        // Each lookup runs only if the one before it succeeded, and missingId is moved forward
        // before each, so the exception names the first absent view. For example, when close and
        // message are found but progress is not, missingId is R.id.progress when the loop of
        // checks falls through.
        val close = ViewBindings.findChildViewById<Button>(view, R.id.close)
        if (close != null) {
            missingId = R.id.message
            val message = ViewBindings.findChildViewById<TextView>(view, R.id.message)
            if (message != null) {
                missingId = R.id.progress
                val progress = ViewBindings.findChildViewById<ContentLoadingProgressBar>(view, R.id.progress)
                if (progress != null) {
                    missingId = R.id.title
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                    if (title != null) {
                        // The root is cast to ConstraintLayout, which throws ClassCastException if
                        // the layout's root is another type.
                        _binding = DialogFragmentPaymentProgressBinding(view as ConstraintLayout, close, message, progress, title)
                        return binding.root
                    }
                }
            }
        }
        // Only reached when one of the four lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and restarts when it is started again,
            // so binding is only read while a view exists.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emitted state fully rewrites title, message, spinner and close button, so
                // the view reflects only the latest state.
                viewModel.state.collect { state ->
                    val analyticsPointType = AnalyticsEvent.PointType.NONE
                    when (state) {
                        is PaymentProgressViewModel.PaymentProgressState.Idle -> {
                            (binding.title as TextView).text = getString(R.string.payment_processing_dialog_title)
                            (binding.message as TextView).text = getString(R.string.payment_processing_dialog_message)
                            (binding.progress as ContentLoadingProgressBar).show()
                            (binding.close as Button).isGone = true
                        }
                        is PaymentProgressViewModel.PaymentProgressState.Finished -> {

                            // The point type comes from the linked point service; any service
                            // other than the three listed falls back to NONE, and missing
                            // gainedPoints are logged as 0.
                            analytics.addConfig(
                                AnalyticsEvent.PaymentSuccess(
                                    when (state.result.linkedPointService) {
                                        ExternalPointService.T_POINT -> AnalyticsEvent.PointType.T_POINT
                                        ExternalPointService.R_POINT -> AnalyticsEvent.PointType.R_POINT
                                        ExternalPointService.D_POINT -> AnalyticsEvent.PointType.D_POINT
                                        else -> analyticsPointType
                                    },
                                    state.result.totalAmount,
                                    state.result.gainedPoints ?: 0,
                                    state.result.brandName,
                                    state.result.shopName,
                                    // 1: coupon id given, 2: only a discount rate given, 3: neither
                                    if (paymentRequest.couponId != null) {
                                        1
                                    } else {
                                        // A coupon id outranks a rate, so a request with both an
                                        // id and a rate reports 1.
                                        if (paymentRequest.couponDiscountRate != null) {
                                            2
                                        } else {
                                            3
                                        }
                                    },
                                    paymentRequest.couponId,
                                    state.result.calculatedCouponDiscountPrice,
                                    // 4: SK points, 1-3: external point services, 5: none
                                    when {
                                        // The literal "SK_POINT" is checked before fromCode is
                                        // tried. For example, null reports 5, "SK_POINT" reports
                                        // 4, and a code that fromCode maps to none of the three
                                        // services also reports 5.
                                        state.result.usePointType == "SK_POINT" -> 4
                                        state.result.usePointType != null -> {
                                            when (
                                                ExternalPointService.fromCode(
                                                    state.result.usePointType!!
                                                )
                                            ) {
                                                ExternalPointService.T_POINT -> 1
                                                ExternalPointService.R_POINT -> 2
                                                ExternalPointService.D_POINT -> 3
                                                else -> 5
                                            }
                                        }
                                        else -> 5
                                    },
                                    state.result.redemptionPointQuantity
                                )
                            )

                            // The result is handed on under the "result" key of the destination's
                            // arguments.
                            findNavController().navigate(
                                R.id.action_payment_progress_to_payment_complete,
                                bundleOf("result" to state.result)
                            )
                        }
                        is PaymentProgressViewModel.PaymentProgressState.Failed -> {
                            (binding.title as TextView).text = getString(state.titleResId)
                            (binding.message as TextView).text = getString(state.messageResId)
                            (binding.progress as ContentLoadingProgressBar).hide()
                            (binding.close as Button).isVisible = true
                            (binding.close as Button).setClickListener(
                                NavigateOnClickListener(
                                    state.actionOrDestinationId,
                                    this@PaymentProgressDialogFragment
                                )
                            )
                        }
                    }
                }
            }
        }

        // The payment is started in the view model's scope, not the view's, so view teardown does
        // not cancel it, and its outcome reaches the view only through the state flow collected
        // above.
        viewModel.viewModelScope.launch { viewModel.pay(
            paymentRequest.orderId,
            paymentRequest.cardId?.rawValue,
            paymentRequest.pointService,
            paymentRequest.redemptionPoint,
            paymentRequest.tPointMemberId,
            paymentRequest.rPointRedemptionId,
            paymentRequest.usePointService,
            paymentRequest.couponId,
            paymentRequest.couponName,
            paymentRequest.isUsedCoupon,
            paymentRequest.couponDisplayType,
            paymentRequest.couponDiscountRate,
            paymentRequest.couponDiscountPrice,
            paymentRequest.expiredDate,
            paymentRequest.releaseDate,
            paymentRequest.nextAvailableDays
        ) }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
