/*
 * Hosts the payment flow by turning view model events into moves on the navigation graph of the
 * embedded host fragment. Before each move, the back stack is popped to the launching destination,
 * because every action used here starts from there. The coupon ID from the launch extras is passed
 * on to the manual-input and scanner screens. The view model is started only on a fresh creation,
 * with the current destination and its arguments.
 */
package jp.co.syvarel.payment.ui

import app.analytics.Analytics
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import jp.co.syvarel.payment.databinding.ActivityPaymentBinding
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import kotlinx.coroutines.launch

class PaymentActivity : BaseActivity() {

    private lateinit var binding: ActivityPaymentBinding
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var analytics: Analytics

    /**
     * Created on first access, so the injected factory must already be set by then.
     */
    private val viewModel: PaymentViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[PaymentViewModel::class.java]
    }

    /**
     * クーポン対象の ID
     */
    private val couponId: String? by lazy {
        // Null when the intent has no extras or no value under this key; read once and then
        // cached.
        this.intent.extras?.getString(EXTRA_SEND_COUPON_ID)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.title = ""

        val navController = binding.fragmentContainer.getFragment<NavHostFragment>().navController
        lifecycleScope.launch {
            // Collection runs while the activity is at least CREATED and stops when it is
            // destroyed.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.events.collect { event: PaymentViewModel.Event ->
                    when (event) {
                        is PaymentViewModel.Event.Idle -> {
                        }
                        is PaymentViewModel.Event.Login -> {
                            // The false argument keeps launching on the stack, so the action that
                            // leaves from launching is valid to navigate next.
                            if (navController.currentDestination?.id != R.id.launching) {
                                navController.popBackStack(R.id.launching, false)
                            }
                            navController.navigate(R.id.action_launching_to_login)
                        }
                        is PaymentViewModel.Event.PaymentDetail -> {
                            val currentDestinationId = navController.currentDestination?.id
                            // Navigation is not done here; this throws IllegalStateException
                            // unless the graph is already on payment_detail.
                            check(currentDestinationId == R.id.payment_detail)
                        }
                        is PaymentViewModel.Event.ManualInput -> {
                            // Read before the pop below, which would otherwise change the current
                            // destination.
                            val hasPaymentDetail = navController.currentDestination?.id == R.id.payment_detail
                            if (navController.currentDestination?.id != R.id.launching) {
                                navController.popBackStack(R.id.launching, false)
                            }
                            navController.navigate(
                                R.id.action_launching_to_manual,
                                bundleOf(
                                    "order_id" to event.orderId?.rawValue,
                                    EXTRA_SEND_COUPON_ID to couponId,
                                    "is_from_payment_detail" to hasPaymentDetail,
                                )
                            )
                        }
                        is PaymentViewModel.Event.Scanner -> {
                            if (navController.currentDestination?.id != R.id.launching) {
                                navController.popBackStack(R.id.launching, false)
                            }
                            navController.navigate(
                                R.id.action_launching_to_scanner,
                                bundleOf(
                                    EXTRA_SEND_COUPON_ID to couponId,
                                )
                            )
                        }
                    }
                }
            }
        }
        // On recreation the existing navigation state is kept, so start is called only on the
        // first creation.
        if (savedInstanceState == null){
            viewModel.start(
                navController.currentDestination,
                navController.currentBackStackEntry?.arguments
            )
        }
    }

    companion object CouponArgs {
        private const val EXTRA_SEND_COUPON_ID = "send_coupon_id"

        /**
         * Stores the ID under the same key that couponId reads back from the intent extras.
         */
        fun createArguments(couponId: String): Bundle = bundleOf(
            EXTRA_SEND_COUPON_ID to couponId
        )
    }
}
