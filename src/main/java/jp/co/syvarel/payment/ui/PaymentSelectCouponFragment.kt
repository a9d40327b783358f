/*
 * Shows the coupons passed in the arguments, lets the user pick one and returns the pick to the
 * previous screen as a fragment result. The view model holds the UI state (coupon list plus
 * selected coupon), a confirm flag and a selected-coupon flow. The fragment seeds the state once
 * from the arguments. The selection tracker's listener writes each pick back into that state, and
 * collectors push state into the adapter, the tracker and the change button.
 */
package jp.co.syvarel.payment.ui

import app.analytics.Analytics
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import dagger.android.support.DaggerFragment
import jp.co.syvarel.payment.databinding.FragmentSelectCouponBinding
import app.analytics3.AnalyticsEvent
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.model.CouponItemData
import jp.co.syvarel.payment.ui.model.CouponRequest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import payment.listeners.CouponAdapter
import payment.listeners.SelectionTracker

class PaymentSelectCouponFragment : DaggerFragment(R.layout.fragment_select_coupon) {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: Analytics

    /**
     * Lazy, so arguments are read on first use; requireNotNull throws if no "couponRequest"
     * parcelable was passed.
     */
    private val couponRequest by lazy {
        requireNotNull(requireArguments().getParcelable<CouponRequest>("couponRequest"))
    }
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PaymentSelectCouponViewModel::class.java)
    }
    private lateinit var couponsTracker: SelectionTracker<CouponItemData>
    /**
     * The adapter gets a lambda rather than the tracker, because couponsTracker is only assigned
     * in onViewCreated; reading the lateinit before then would throw.
     */
    private val couponsAdapter = CouponAdapter { couponsTracker }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen reports another screen view.
        analytics.addConfig(AnalyticsEvent.ScreenView(12, "PaymentSelectCouponFragment"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tool = requireActivity() as AppCompatActivity
        // Bound to viewLifecycleOwner at RESUMED, so the toolbar setup and home handling apply
        // only while this view is resumed.
        tool.addMenuProvider(object : MenuProvider {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    android.R.id.home -> {
                        findNavController().let { controller ->
                            if (controller.currentDestination?.id == R.id.select_coupon) {
                                controller.popBackStack()
                            }
                        }
                        true
                    }

                    else -> false
                }
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                tool.supportActionBar?.title = getString(R.string.select_coupon_page_title)
                tool.supportActionBar?.setBackgroundDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.background_tool_bar)
                )
                tool.findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_back)
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        val binding = FragmentSelectCouponBinding.bind(view)
        binding.couponList.adapter = couponsAdapter

        // Positions are found by equality in the adapter's current list; an item not in the list
        // gives -1.
        couponsTracker = SelectionTracker<CouponItemData>(couponsAdapter) { item ->
            couponsAdapter.currentList.indexOfFirst { it == item }
        }.apply {
            // Keeps the coupon list and replaces only the selected coupon with the tracker's
            // current pick, or null when nothing is selected.
            listeners.add {
                val item = listOfNotNull(couponsTracker.selected).firstOrNull()
                val confirmEnabled = viewModel.mutableConfirmEnabled
                // The first selection only initialises the flag; later ones enable the button.
                if (confirmEnabled.value == null) {
                    confirmEnabled.value = false
                } else if (confirmEnabled.value == false) {
                    confirmEnabled.value = true
                }
                viewModel.mutableUiState.update { uiState ->
                    PaymentSelectCouponViewModel.UiState(uiState.coupons, item)
                }
            }
        }

        // Collected from CREATED, so list and button stay in sync even while stopped. The click
        // listener is replaced on every emission, so a click sends the coupon from the latest
        // state.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.collect { uiState ->
                    couponsAdapter.submitList(uiState.coupons)

                    // The click listener returns the current selection, which is null once the
                    // coupon has been deselected.
                    uiState.selectedCoupon
                        .let { selectedCouponData ->
                            binding.changeButton.setOnClickListener {
                                // The payment detail reads the coupon under "selected_coupon" of
                                // the result "select_coupon".
                                setFragmentResult("select_coupon", bundleOf("selected_coupon" to selectedCouponData))
                                findNavController().popBackStack()
                            }
                        }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // A null emission clears the tracker by hand and notifies with the old selection.
                // That runs the listener above, which writes null into the UI state and also
                // advances the confirm flag.
                viewModel.selectedCouponFlow.collect()
                { item ->
                    if (item != null) {
                        couponsTracker.select(item)
                    } else {
                        val selection = couponsTracker.selected
                        couponsTracker
                            .apply { selected = null }
                            .notifySelectionChanged(selection, null)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // A null flag counts as disabled, so the button stays off until a selection event
                // follows the first one, which only sets the flag to false.
                viewModel.confirmEnabled.collect { enabled ->
                    binding.changeButton.isEnabled = enabled ?: false
                }
            }
        }

        // Seeds from the arguments only on first creation; otherwise the view model's existing
        // state, including any selection made, is kept.
        if (savedInstanceState == null) {
            viewModel.mutableUiState.update {
                PaymentSelectCouponViewModel.UiState(
                    couponRequest.couponList,
                    couponRequest.selectedCoupon
                )
            }
        }
    }
}
