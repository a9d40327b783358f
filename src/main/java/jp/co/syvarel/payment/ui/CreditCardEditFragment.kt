/*
 * Lets the user change the holder name of a registered credit card that arrives in the fragment
 * arguments. onViewCreated shows the card's data, sets the toolbar title and back handling, and
 * wires the name field so each edit runs validateHolderName, which emits a
 * CreditCardValidationResult into eventFlow. A collector of eventFlow shows the field error and
 * enables or disables the submit button. Submitting calls updateCard, which hands the card id and
 * name to the view model, and a collector of its stateFlow shows loading, pops back with a
 * fragment result on success, or opens an error alert on failure. Both collectors run only while
 * the view lifecycle is at least RESUMED.
 */
package jp.co.syvarel.payment.ui

import app.analytics.Analytics
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import jp.co.syvarel.payment.databinding.FragmentCreditCardEditBinding
import dagger.android.support.DaggerFragment
import org.threeten.bp.format.DateTimeFormatter
import app.analytics3.AnalyticsEvent.ScreenView
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import javax.inject.Inject
import javax.net.ssl.SSLException
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.model.exception.CreditCardPaymentHttpException
import jp.co.syvarel.payment.model.CreditCard
import jp.co.syvarel.payment.ui.CreditCardEditViewModel.CreditCardUpdateState
import jp.co.syvarel.payment.ui.CreditCardEditViewModel.CreditCardValidationResult
import jp.co.syvarel.payment.ui.model.brandIconResource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import payment.listeners.NameInputFilter
import payment.listeners.PaymentEditorActionListener
import retrofit2.HttpException

class CreditCardEditFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: Analytics

    /**
     * Read on first use; requireArguments throws if the fragment has no arguments, and
     * requireNotNull throws if the "credit_card" parcelable is missing, so the caller must always
     * supply it.
     */
    private val creditCardArgument by lazy {
        requireNotNull(
            requireArguments().getParcelable<CreditCard.Registered>(
                "credit_card"
            )
        )
    }

    /**
     * Lazy so the injected factory is set before the first access; the fragment is the owner, so
     * the view model is scoped to this fragment.
     */
    private val viewModel: CreditCardEditViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CreditCardEditViewModel::class.java]
    }

    /**
     * No replay or buffer, so a result emitted while no collector is active (view not resumed) is
     * dropped rather than queued.
     */
    internal val eventFlow = MutableSharedFlow<CreditCardValidationResult>()

    /**
     * Only the root is returned; onViewCreated gets a binding for the same view again with
     * bind(view).
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        FragmentCreditCardEditBinding.inflate(inflater, container, false).root

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs another screen view.
        analytics.addConfig(ScreenView(10, "CreditCardRegistrationDialogFragment"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentCreditCardEditBinding.bind(view)
        // (1) Bind datas to views.
        val locale = Locale.JAPANESE
        // Month and two-digit year, so an expiry in March 2027 shows as "03/27".
        val dateFormatter = DateTimeFormatter
            .ofPattern("MM/yy", locale)
        binding.apply {
            maskedNumber.text = creditCardArgument.maskedNumber
            expireDate.setText(dateFormatter.format(creditCardArgument.expireDate))
            brandIcon.setImageResource(creditCardArgument.brand.brandIconResource())
        }
        // (2) Update a screen title.
        (requireActivity() as AppCompatActivity).also { activity ->
            activity.addMenuProvider(object : MenuProvider {
                // Handle menu item selection.
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        android.R.id.home -> {
                            val navController = findNavController()
                            // Pops only while the edit screen is the current destination, so a
                            // second tap after navigation has moved on does not pop another
                            // screen.
                            if (navController.currentDestination?.id == R.id.credit_card_edit) {
                                navController.popBackStack()
                            }
                        }
                        else -> return false
                    }
                    // Only the home item is consumed; other items return false and are left to
                    // other menu handlers.
                    return true
                }

                // Set the title and the back icon of the toolbar.
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // Runs whenever the menu is created while this provider is registered; passing
                    // viewLifecycleOwner removes the provider when the view is destroyed.
                    activity.supportActionBar
                        ?.title = getString(R.string.credit_cards_edit_page_title)
                    activity.findViewById<Toolbar>(R.id.toolbar)
                        .setNavigationIcon(R.drawable.ic_back)
                }
            }, viewLifecycleOwner)
        }
        // (3) Initialize view events.
        binding.apply {
            submitButton.setOnClickListener {
                // Sends the field's current text as it is; whether the button can be tapped
                // depends on the last validation result.
                updateCard(creditCardEditHolderName.text.toString())
            }
            creditCardEditHolderName.apply {
                setOnEditorActionListener(
                    PaymentEditorActionListener(
                        this@CreditCardEditFragment,
                        binding,
                        0
                    )
                )
                // Replaces any filters set on the view; AllCaps upper-cases what is typed.
                filters = arrayOf(NameInputFilter(0), InputFilter.AllCaps())
                // Each text change validates again and emits a fresh result for the collector
                // below.
                addTextChangedListener(
                    afterTextChanged = {
                        validateHolderName(this@CreditCardEditFragment, binding)
                    }
                )
            }
        }
        // (4) Observe validation results.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                eventFlow
                    .map { it to binding.creditCardEditHolderName.inputType }
                    .collect { (result, _) ->
                        binding.creditCardEditHolderName.error = result.holderNameError
                            ?.takeIf { it != 0 }
                            ?.let { getString(it) }

                        // Enabled only with no error id and a non-blank name: "JOHN SMITH"
                        // enables, "" disables, and a name with digits disables.
                        binding.submitButton.isEnabled =
                            result.holderNameError == null && result.isReady
                    }
            }
        }
        // (5) Update the view based on the update state.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.stateFlow
                    .collect {
                        when (it) {
                            is CreditCardUpdateState.Idle -> {
                                // Validate the current holder name.
                                validateHolderName(this@CreditCardEditFragment, binding)
                            }

                            is CreditCardUpdateState.Loading -> {
                                // Disabled while the request is running so a second tap cannot
                                // send another update.
                                binding.submitButton.isEnabled = false
                                binding.submitButton.text =
                                    getString(R.string.credit_card_button_updating)
                            }

                            is CreditCardUpdateState.Success -> {
                                val navController = findNavController()
                                if (navController.currentDestination?.id == R.id.credit_card_edit) {
                                    navController.popBackStack()
                                }
                                // Listeners for "edit_credit_card" get true under
                                // "result_need_update_card_list" as the signal to reload the card
                                // list.
                                setFragmentResult(
                                    requestKey = "edit_credit_card",
                                    result = bundleOf(
                                        "result_need_update_card_list" to true
                                    )
                                )
                            }

                            is CreditCardUpdateState.Failed -> {
                                // Enable the button.
                                binding.submitButton.isEnabled = true
                                // Restores the button label that Loading replaced, so the user can
                                // try again.
                                binding.submitButton.text =
                                    getString(R.string.credit_card_button_edit)
                                // On failure the same key carries null instead of true.
                                setFragmentResult(
                                    requestKey = "edit_credit_card",
                                    result = bundleOf(
                                        "result_need_update_card_list" to null
                                    )
                                )
                                // Display an error dialog.
                                val error = it.error
                                val messageId: Int
                                when (error) {
                                    is CreditCardPaymentHttpException -> {
                                        // Checked in order: an unknown host, socket or SSL cause
                                        // gives the network message; then a "timeout" reason, a
                                        // SocketTimeoutException cause or an HTTP 504 also gives
                                        // the network message; any other
                                        // CreditCardPaymentHttpException gives the update error. A
                                        // 504 response therefore shows the network message.
                                        messageId = when {
                                            // Network error.
                                            CreditCardPaymentHttpException.isCausedBy(error, UnknownHostException::class.java)
                                                    || CreditCardPaymentHttpException.isCausedBy(error, SocketException::class.java)
                                                    || CreditCardPaymentHttpException.isCausedBy(error, SSLException::class.java) ->
                                                R.string.payment_error_dialog_message_network
                                            // Timeout.
                                            error.errorResponse.reason == "timeout"
                                                    || CreditCardPaymentHttpException.isCausedBy(error, SocketTimeoutException::class.java)
                                                    || (CreditCardPaymentHttpException.unwrapHttpException(error) as HttpException?)
                                                ?.code() == 504 ->
                                                R.string.payment_error_dialog_message_network
                                            // Other errors.
                                            else -> R.string.credit_card_update_error_message
                                        }
                                    }

                                    else -> messageId = R.string.payment_error_dialog_message_unexpected
                                }
                                // Title and message are passed to the alert destination as string
                                // resource ids, not as text.
                                findNavController().navigate(
                                    resId = R.id.action_to_alert,
                                    args = bundleOf(
                                        "title" to R.string.credit_card_update_error_title,
                                        "message" to messageId
                                    )
                                )
                            }
                        }
                    }
            }
        }
    }

    /**
     * Always emits a result, even when nothing is wrong; both callers pass this same fragment.
     */
    private fun validateHolderName(
        fragment: CreditCardEditFragment,
        binding: FragmentCreditCardEditBinding
    ) {
        // A null text is treated as empty.
        val holderName: CharSequence = binding.creditCardEditHolderName.text ?: ""
        val holderNameError = holderName.let {
            when {
                // matches needs the whole name to consist of ASCII letters, whitespace, '.', '\''
                // or '-', so "O'NEIL-SMITH JR." passes and a name with digits or Japanese
                // characters gets the error; an empty name gets no error.
                it.isNotEmpty() && !it.matches("^[a-zA-Z\\s.'-]+".toRegex()) ->
                    R.string.credit_card_error_invalid_holder_name

                else -> null
            }
        }
        // A blank name such as "  " passes the pattern but is not ready, which keeps the button
        // disabled.
        val isReady = holderName.isNotBlank()
        // emit suspends, so it runs in a coroutine tied to the view lifecycle and is cancelled
        // along with the view.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            eventFlow.emit(CreditCardValidationResult(holderNameError, isReady))
        }
    }

    fun updateCard(holderName: String) {
        // Does no validation of its own; the result comes back through viewModel.stateFlow.
        viewModel.updateCard(creditCardArgument.id, holderName)
    }

    companion object {
        const val defaultFlags = 0
    }
}
