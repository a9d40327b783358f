/*
 * Runs the payment authorization step in a WebView and turns the PaymentAuthViewModel's states
 * into screen changes. onViewCreated sets up back handling, the toolbar close item and the WebView
 * client, starts collecting stateFlow, and finally calls pay with the fields of the PaymentRequest
 * argument. A NeedAuth state loads its start URL in the WebView and a Failed state opens the alert
 * destination. Idle pops this screen, and Finished logs a PaymentSuccess event before moving to
 * the completion screen. Reaching the view model's callback URL in the page calls check(false),
 * while closing the screen calls check(true) and logs the close tap.
 */
package jp.co.syvarel.payment.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import app.analytics.Analytics
import app.api2.ConfigSource
import jp.co.syvarel.app.gusto.R
import app.analytics3.AnalyticsEvent
import app.navigation.Navigator
import app.webview.WebClientBuilder
import app.gusto.util.WebViewBinding
import jp.co.syvarel.payment.model.ExternalPointService
import jp.co.syvarel.payment.ui.model.PaymentRequest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PaymentAuthFragment : DaggerFragment(R.layout.fragment_payment_auth) {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var paymentRepository: ConfigSource

    @Inject
    lateinit var eventLogger: Navigator

    /**
     * Read on first access, which is the pay call in onViewCreated; requireNotNull throws
     * IllegalArgumentException if the caller put no PaymentRequest under KEY_REQUEST.
     */
    private val request: PaymentRequest by lazy { requireNotNull(requireArguments().getParcelable<PaymentRequest>(KEY_REQUEST)) }
    /**
     * Only read when a close is logged, so a missing issuer fails at that tap rather than when the
     * screen opens.
     */
    private val issuer by lazy {
        requireNotNull(requireArguments().getString(KEY_ISSUER))
    }

    /**
     * Scoped to this fragment and built with the injected factory, so it keeps its state across
     * view recreation for as long as the fragment lives.
     */
    private val viewModel by lazy { ViewModelProviders.of(this, viewModelFactory).get(PaymentAuthViewModel::class.java) }

    override fun onViewCreated(
        view: View,
        savedInstanceState: android.os.Bundle?,
    ) {
        val binding = WebViewBinding.bindView(view)
        val hostActivity = requireActivity() as AppCompatActivity
        // Bound to viewLifecycleOwner, so it is removed with the view; it is always enabled and
        // intercepts every back press while the view exists.
        hostActivity.onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val webView = binding.webView
                    // Back first walks the WebView's history and only counts as a close once the
                    // first loaded page is reached.
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else {
                        viewModel.check(true)
                        analytics.addConfig(AnalyticsEvent.PaymentTapAuthClose(issuer))
                    }
                }
            },
        )
        // Active only while the view is at least RESUMED; it inflates no items and only sets the
        // title and swaps the navigation icon for a close icon.
        hostActivity.addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(
                    menu: Menu,
                    menuInflater: MenuInflater,
                ) {
                    hostActivity.supportActionBar?.let {
                        it.title = getString(R.string.payment_detail_auth_title)
                    }
                    hostActivity.findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_close)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    // android.R.id.home is the toolbar navigation button, now drawn as the close
                    // icon; returning true consumes the tap so no default up navigation happens.
                    if (menuItem.itemId == android.R.id.home) {
                        viewModel.check(true)
                        analytics.addConfig(AnalyticsEvent.PaymentTapAuthClose(issuer))
                        return true
                    }
                    return false
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED,
        )

        // The spinner stays up until the first page finishes or fails, or a state hides it.
        binding.progressBar.show()
        binding.webView.settings.javaScriptEnabled = true
        val client =
            with(WebClientBuilder()) {
                // 親ドメインのみ許可する
                domainWhiteList.addAll(listOf(Regex("^checkout(-dev|-stg|)\\.example")))
                // The match is a case-sensitive prefix test, so the callback URL with a query
                // string appended still matches; on a match check(false) runs and true is
                // returned, and any other URL returns false.
                urlOverride = { _, url ->
                    with(viewModel) {
                        if (url.toString().startsWith(config.callbackUrl(), false)) {
                            check(false)
                            true
                        } else {
                            false
                        }
                    }
                }
                // Both the finished and error hooks only hide the spinner; a later state change
                // can show it again.
                pageFinishedAction = {
                    binding.progressBar.hide()
                }
                receivedErrorAction = { _, _ ->
                    binding.progressBar.hide()
                }
                build()
            }
        binding.webView.webViewClient = client

        // Collection runs while the view lifecycle is at least CREATED, so states are handled even
        // while the fragment is stopped, and it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.stateFlow.collect(
                    object : FlowCollector<PaymentAuthViewModel.State> {
                        override suspend fun emit(value: PaymentAuthViewModel.State) {
                            when (value) {
                                // Initial and Checking only show the spinner and leave the page as
                                // it is.
                                PaymentAuthViewModel.State.Initial,
                                is PaymentAuthViewModel.State.Checking,
                                -> {
                                    binding.progressBar.show()
                                }

                                is PaymentAuthViewModel.State.NeedAuth -> {
                                    binding.progressBar.show()
                                    val url = value.auth.authStartUrl
                                    // The spinner shown just before this stays up until the
                                    // WebView client's finished or error hook hides it.
                                    binding.webView.loadUrl(url)
                                }

                                is PaymentAuthViewModel.State.Failed -> {
                                    binding.progressBar.hide()

                                    // The alert destination receives its title, message and
                                    // follow-up destination under the keys "title", "message" and
                                    // "destination_id".
                                    this@PaymentAuthFragment
                                        .findNavController()
                                        .navigate(
                                            R.id.action_to_alert,
                                            bundleOf(
                                                "title" to value.titleResId,
                                                "message" to value.messageResId,
                                                "destination_id" to value.actionOrDestinationId,
                                            ),
                                        )
                                }

                                // Idle leaves this screen by popping it off the back stack; that
                                // is also how a close ends up here if the view model moves to
                                // Idle.
                                PaymentAuthViewModel.State.Idle ->
                                    this@PaymentAuthFragment
                                        .findNavController()
                                        .popBackStack()

                                is PaymentAuthViewModel.State.Finished -> {
                                    analytics.addConfig(
                                        event =
                                            AnalyticsEvent.PaymentSuccess(
                                                pointType =
                                                    when (value.result.linkedPointService) {
                                                        ExternalPointService.R_POINT -> AnalyticsEvent.PointType.R_POINT
                                                        ExternalPointService.T_POINT -> AnalyticsEvent.PointType.T_POINT
                                                        ExternalPointService.D_POINT -> AnalyticsEvent.PointType.D_POINT
                                                        ExternalPointService.UNKNOWN -> AnalyticsEvent.PointType.NONE
                                                        null -> AnalyticsEvent.PointType.NONE
                                                    },
                                                amount = value.result.totalAmount,
                                                point = value.result.gainedPoints?.toInt() ?: 0,
                                                brand = value.result.brandName,
                                                shopName = value.result.shopName,
                                                // 1: coupon id given, 2: only a discount rate given, 3: neither
                                                discountType =
                                                    if (request.couponId != null) {
                                                        // couponId wins over the rate, so a request with
                                                        // both a coupon id and a discount rate reports 1.
                                                        1
                                                    } else if (request.couponDiscountRate != null) {
                                                        2
                                                    } else {
                                                        3
                                                    },
                                                couponId = request.couponId,
                                                discountPrice = value.result.calculatedCouponDiscountPrice,
                                                // 4: SK points, 1-3: external point services, 5: none
                                                usePointType =
                                                    when (val usePointType = value.result.usePointType) {
                                                        "SK_POINT" -> 4
                                                        null -> 5
                                                        else ->
                                                            when (ExternalPointService.fromCode(usePointType)) {
                                                                ExternalPointService.T_POINT -> 1
                                                                ExternalPointService.R_POINT -> 2
                                                                ExternalPointService.D_POINT -> 3
                                                                ExternalPointService.UNKNOWN -> 5
                                                            }
                                                    },
                                                usePointValue = value.result.redemptionPointQuantity,
                                            ),
                                    )

                                    // The completion destination reads the result under the key
                                    // "result".
                                    this@PaymentAuthFragment
                                        .findNavController()
                                        .navigate(
                                            R.id.action_payment_auth_to_payment_complete,
                                            bundleOf(KEY_PAYMENT_RESULT to value.result),
                                        )
                                }
                            }
                        }
                    },
                )
            }
        }

        // This runs on every view creation, so pay is called again whenever the view is recreated
        // for this fragment.
        with(viewModel) {
            pay(
                orderId = request.orderId,
                cardId = request.cardId,
                usePoint = request.pointService,
                usePointQuantity = request.redemptionPoint,
                tPointNumber = request.tPointMemberId,
                rPointId = request.rPointRedemptionId,
                pointService = request.usePointService,
                couponId = request.couponId,
                couponDescription = request.couponName,
                isUsedCoupon = request.isUsedCoupon,
                couponDisplayType = request.couponDisplayType,
                couponDiscountRate = request.couponDiscountRate,
                couponDiscountPrice = request.couponDiscountPrice,
                couponExpiredDate = request.expiredDate,
                couponReleaseDate = request.releaseDate,
                couponNextAvailableDays = request.nextAvailableDays,
            )
        }
    }

    /**
     * Callers must put the request and issuer under these exact keys, and KEY_PAYMENT_RESULT is
     * the key the completion destination reads.
     */
    private companion object {
        const val KEY_REQUEST = "request"
        const val KEY_ISSUER = "issuer"
        const val KEY_PAYMENT_RESULT = "result"
    }
}
