/*
 * Shows the saved credit cards and switches between a progress indicator, an error group and the
 * card list as the view model's state changes. The view is bound in onViewCreated, and the state
 * and cards flows are collected for as long as that view exists. The binding is released in
 * onDestroyView. Tapping a card opens the edit screen, and the register button opens the register
 * screen. A result posted under "register_credit_card" either inserts the new card or reloads the
 * list, and removing a card runs the unregister call in the view model's scope.
 */
package jp.co.syvarel.payment.ui.creditcards

import app.analytics.Analytics
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.creditcards.CreditCardsAdapter
import dagger.android.support.DaggerFragment
import jp.co.syvarel.payment.databinding.FragmentCreditCardsBinding
import app.analytics3.AnalyticsEvent
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.model.CreditCard
import kotlinx.coroutines.launch

class CreditCardsFragment : DaggerFragment(R.layout.fragment_credit_cards) {

    /**
     * Sets the toolbar title and close icon when the menu is created, and handles the home button
     * by finishing the whole activity instead of going back one screen.
     */
    class MenuProvider(
        private val activity: AppCompatActivity,
        private val fragment: CreditCardsFragment
    ) : androidx.core.view.MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            val actionBar = activity.supportActionBar

            actionBar?.title = fragment.getString(R.string.credit_cards_page_title)

            activity.findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_close)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                android.R.id.home -> {
                    activity.finish()
                    true
                }
                else -> false
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: Analytics

    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    private var _binding: FragmentCreditCardsBinding? = null

    /**
     * Reading this while no view exists throws IllegalStateException from checkNotNull.
     */
    private val binding: FragmentCreditCardsBinding
        get() = checkNotNull(_binding)

    /**
     * Lazy, so the factory is read only on first use, after Dagger has injected it.
     */
    private val viewModel: CreditCardsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
            .get(CreditCardsViewModel::class.java)
    }

    /**
     * Built once per fragment instance, so it outlives each view; that is why onEmptyChanged
     * writes through the nullable _binding rather than binding.
     */
    private val adapter = CreditCardsAdapter(
        onEmptyChanged = {
            _binding?.creditCards?.isGone = it
        },
        onRemoveClick = { creditCard ->
            viewModel.viewModelScope.launch {
                viewModel.unregisterCard(creditCard)
            }
        },
        onCardClick = { creditCard ->
            println(creditCard.maskedNumber)
            findNavController().navigate(
                R.id.action_credit_cards_to_credit_card_edit, bundleOf(
                    "credit_card" to creditCard,
                )
            )
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate so the result from the register screen is delivered once this
        // fragment is started again. A bundle without a card triggers a full reload instead of an
        // insert.
        setFragmentResultListener("register_credit_card") { requestKey, bundle ->
            if (requestKey != "register_credit_card") {
                return@setFragmentResultListener
            }

            val creditCard = bundle.getParcelable<CreditCard.Inputted>("credit_card")

            if (creditCard != null) {
                viewModel.addNewCard(creditCard)
            } else {
                viewModel.refresh()
            }
        }
    }

    /**
     * The binding is dropped before super so nothing keeps the old view alive after it is
     * destroyed.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        analytics.addConfig(AnalyticsEvent.ScreenView(11, "CreditCardsFragment"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as AppCompatActivity
        // Passing viewLifecycleOwner removes the menu provider when the view is destroyed, so
        // providers do not pile up across view recreations.
        activity.addMenuProvider(MenuProvider(activity, this), viewLifecycleOwner)

        _binding = FragmentCreditCardsBinding.bind(view)
        binding.creditCards.adapter = adapter
        binding.creditCards.isVisible = true
        binding.registerCreditCard.setOnClickListener {
            findNavController().navigate(R.id.action_credit_cards_to_credit_card_register)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // With CREATED, collection runs from now until the view is destroyed, so the UI also
            // updates while the fragment is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect {
                    // Loading shows only the spinner, Loaded shows the list and register button,
                    // and Failed shows only the error group.
                    when (it) {
                        is CreditCardsViewModel.UiState.Loading -> {
                            binding.progress.show()

                            binding.groupError.isGone = true
                            binding.creditCards.isGone = true
                            binding.registerCreditCard.isGone = true
                        }
                        is CreditCardsViewModel.UiState.Loaded -> {
                            binding.progress.hide()

                            binding.groupError.isGone = true
                            binding.creditCards.isVisible = true
                            binding.registerCreditCard.isVisible = true
                        }
                        is CreditCardsViewModel.UiState.Failed -> {
                            binding.progress.hide()

                            binding.groupError.isVisible = true
                            binding.creditCards.isGone = true
                            binding.registerCreditCard.isGone = true
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.cards.collect {
                    adapter.submitList(it)
                }
            }
        }

        // Loads on first creation, and also when restoring state if the adapter holds no cards
        // yet.
        if (savedInstanceState == null || adapter.currentList.isEmpty()) {
            viewModel.refresh()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
