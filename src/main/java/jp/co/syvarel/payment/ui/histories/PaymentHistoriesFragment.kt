/*
 * Lists payment histories and turns the view model's state into progress, list updates and
 * navigation. The adapter lives as long as the fragment and starts holding only a header item. In
 * onViewCreated the fragment themes the activity toolbar, listens for the error dialog's result,
 * attaches the adapter, and collects `viewModel.state` while the view is started. A load is asked
 * for only while the view model is still Loading, has no histories, and the adapter holds just the
 * header. An error dialog whose arguments carry `close_with_screen` set to true reports back under
 * the same key and ends the whole activity.
 */
package jp.co.syvarel.payment.ui.histories

import app.analytics.Analytics
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import dagger.android.support.DaggerFragment
import app.analytics3.AnalyticsEvent
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.databinding.FragmentPaymentHistoriesBinding
import kotlinx.coroutines.launch

/**
 * DaggerFragment injects the two `lateinit` fields in onAttach, so they are set before
 * onViewCreated and onResume read them.
 */
class PaymentHistoriesFragment: DaggerFragment(R.layout.fragment_payment_histories) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: Analytics

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the receipt screen or an error dialog logs the
        // screen view again.
        analytics.addConfig(AnalyticsEvent.ScreenView(6, "PaymentHistoriesFragment"))
    }


    /**
     * `lazy` defers reading `viewModelFactory` until first use; a read before injection would
     * throw for the unset `lateinit` field.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PaymentHistoriesViewModel::class.java)
    }

    /**
     * The click lambdas read `viewModel` and `analytics` only when called, so building the adapter
     * at construction needs no injected values; `registerNum` is passed on as `posId`.
     */
    private val adapter = PaymentHistoriesAdapter(
            onReceiptClick = {
                viewModel.loadReceipt(
                    receiptType = it.receiptType.name,
                    slipNo = it.slipNo,
                    branchCode = it.branchCode,
                    posId = it.registerNum,
                    receiptNum = it.receiptNum,
                    businessDate = it.businessDate,
                    paymentDatetime = it.paymentDatetime
                )
            },
            onBrandMissing = {
                analytics.addConfig(AnalyticsEvent.ReceiptHistoriesGetLogoFailed(it))
            },
            onStoreMissing = {
                analytics.addConfig(AnalyticsEvent.ReceiptHistoriesGetBranchNameFailed(it))
            }
        ).apply {
            // RecyclerView holds off restoring the saved scroll position while this adapter has no
            // items.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        val activity = requireActivity() as AppCompatActivity

        // Tied to `viewLifecycleOwner` with RESUMED, the provider is added on each resume, removed
        // on pause, and dropped when the view is destroyed.
        activity.addMenuProvider(object: MenuProvider {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when(menuItem.itemId) {
                    // The navigation icon (set to a close icon below) ends the whole activity
                    // instead of popping this destination.
                    android.R.id.home -> {
                        activity.finish()
                        true
                    }
                    else -> false
                }
            }

            // No menu items are inflated; this only restyles the activity's toolbar each time the
            // provider is added, and it needs `R.id.toolbar` in the activity layout.
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
                toolbar.run {
                    setNavigationIcon(R.drawable.ic_close)
                    title = getString(R.string.payment_histories_page_title)
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // `getBoolean` gives false when the key is absent, so only a dialog opened with
        // `close_with_screen` set to true finishes the activity.
        setFragmentResultListener("payment_histories_error_dialog_fragment") { requestKey, bundle ->
            if (requestKey == "payment_histories_error_dialog_fragment" && bundle.getBoolean("close_with_screen")) {
                requireActivity().finish()
            }
        }

        FragmentPaymentHistoriesBinding.bind(view).run {
            // On a recreated view the retained adapter is reset to the header alone; a Loaded
            // state replayed by the collector fills it again.
            adapter.submitList(listOf(PaymentHistoriesAdapter.ListItem.Header))
            histories.adapter = adapter
            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // Clearing the adapter when the view is destroyed stops the fragment-lived
                    // adapter from keeping the old RecyclerView reachable.
                    histories.adapter = null
                }
            })

            viewLifecycleOwner.lifecycleScope.launch {
                // Collection runs while the view is started, so no navigation comes after the state
                // is saved (it would be dropped); it starts again with the current state when the
                // screen comes back, and is cancelled when the view is destroyed.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // `state` has a current `value`, so each new collection first gets the latest
                    // state and then later changes.
                    viewModel.state.collect { state ->
                        when (state) {
                            is PaymentHistoriesViewModel.ViewState.Loading -> {
                                // Progress stays visible until Failed or Loaded hides it.
                                progress.show()
                            }

                            is PaymentHistoriesViewModel.ViewState.Failed -> {
                                // This dialog carries `close_with_screen` set to true, so its
                                // result makes the listener above finish the activity.
                                progress.hide()
                                // Failed and Empty stay the view model's state, so they come again
                                // each time the view starts, when their dialog may still be open.
                                findNavController().takeIf { it.currentDestination?.id == R.id.payment_histories }?.navigate(
                                    R.id.action_payment_histories_to_payment_histories_error,
                                    bundleOf(
                                        "title" to getString(R.string.payment_histories_error_dialog_title_unexpected),
                                        "message" to getString(R.string.payment_histories_error_dialog_message_unexpected),
                                        "close_with_screen" to true
                                    )
                                )
                            }

                            is PaymentHistoriesViewModel.ViewState.Loaded -> {
                                // The submitted list replaces the header-only list, so later size
                                // checks no longer see one item.
                                adapter.submitList(state.histories)
                                progress.hide()
                            }

                            is PaymentHistoriesViewModel.ViewState.ReceiptLoaded -> {
                                // The detail travels under `receipt_detail`; unlike Failed and
                                // Empty, this branch navigates without checking the current
                                // destination.
                                findNavController().navigate(
                                    R.id.action_payment_histories_to_payment_receipt,
                                    bundleOf("receipt_detail" to state.receiptDetail))
                            }

                            is PaymentHistoriesViewModel.ViewState.ReceiptLoadingFailed -> {
                                // Without `close_with_screen`, dismissing this dialog leaves the
                                // user on the list.
                                findNavController().navigate(
                                    R.id.action_payment_histories_to_payment_histories_error,
                                    bundleOf("title" to getString(R.string.payment_histories_error_dialog_title_unexpected),
                                        "message" to getString(R.string.payment_histories_error_dialog_message_unexpected))
                                )
                            }

                            is PaymentHistoriesViewModel.ViewState.ReceiptLoading -> {
                                // A receipt still being prepared is shown through the same error
                                // dialog, with its own title and message.
                                findNavController().navigate(
                                    R.id.action_payment_histories_to_payment_histories_error,
                                    bundleOf("title" to getString(R.string.payment_histories_error_dialog_title_preparing_receipt),
                                        "message" to getString(R.string.payment_histories_error_dialog_message_preparing_receipt))
                                )
                            }

                            is PaymentHistoriesViewModel.ViewState.Idle -> {
                                // Same service-suspended texts as Empty, but with
                                // `close_with_screen` set to true, so dismissing ends the
                                // activity.
                                findNavController().navigate(
                                    R.id.action_payment_histories_to_payment_histories_error,
                                    bundleOf("title" to getString(R.string.payment_histories_error_dialog_title_receipt_service_suspending),
                                        "message" to getString(R.string.payment_histories_error_dialog_message_receipt_service_suspending),
                                        "close_with_screen" to true
                                    )
                                )
                            }

                            is PaymentHistoriesViewModel.ViewState.Empty -> {
                                // Navigating only from this destination keeps a replayed Empty
                                // from opening a second dialog over one already shown.
                                findNavController().takeIf { it.currentDestination?.id == R.id.payment_histories }?.navigate(
                                    R.id.action_payment_histories_to_payment_histories_error,
                                    bundleOf("title" to getString(R.string.payment_histories_error_dialog_title_receipt_service_suspending),
                                        "message" to getString(R.string.payment_histories_error_dialog_message_receipt_service_suspending))
                                )
                            }

                            else -> {}
                        }
                    }
                }
            }

            // Only the header item is present, so no histories have been loaded yet
            if (viewModel.state.value == PaymentHistoriesViewModel.ViewState.Loading && viewModel.histories == null && adapter.currentList.size == 1) {
                // Histories load while the view model has none and is in its first state: on a
                // fresh start, and after the process was killed (a new view model). After a
                // configuration change the retained ViewModel, once answered, keeps serving its
                // last state through the collector.
                viewModel.load()
            }
        }
    }
}
