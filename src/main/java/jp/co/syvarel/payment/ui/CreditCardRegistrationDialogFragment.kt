/*
 * Collects credit card details in a dialog, checks them on every edit, shows an error on each
 * field and turns the register button on or off. Each field's text watcher calls
 * onFormInputChanged, which validates the whole form and emits the result into cardEvents. A
 * collector that runs only while the view is resumed applies those results to the fields and the
 * button. A second collector follows the view model's registration state, posts a fragment result
 * under one fixed request key, and closes the dialog on completion.
 */
package jp.co.syvarel.payment.ui

import app.analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import dagger.android.support.DaggerDialogFragment
import jp.co.syvarel.payment.databinding.DialogFragmentCreditCardRegistrationBinding
import app.analytics3.AnalyticsEvent
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.ui.CreditCardRegistrationViewModel.RegistrationState
import jp.co.syvarel.payment.ui.model.CreditCardData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class CreditCardRegistrationDialogFragment : DaggerDialogFragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var analytics: Analytics

    /**
     * Lazy, so the factory is only read on first use, after injection has filled viewModelFactory.
     */
    val viewModel: CreditCardRegistrationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CreditCardRegistrationViewModel::class.java]
    }

    /**
     * No replay and no buffer, so emit waits until the collector takes the value, and a value
     * emitted while nothing collects is dropped.
     */
    internal val cardEvents = MutableSharedFlow<CreditCardRegistrationViewModel.CreditCardValidationResult>()

    init {
        isCancelable = true
    }

    override fun getTheme() = R.style.PaymentDialogTheme

    /**
     * Binds only to return the root; onViewCreated binds the same view again to reach the widgets.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogFragmentCreditCardRegistrationBinding.bind(
            inflater.inflate(
                R.layout.dialog_fragment_credit_card_registration,
                container,
                false
            )
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Logs a screen view each time the dialog resumes, not just once per dialog.
        analytics.addConfig(
            AnalyticsEvent.ScreenView(
                10,
                "CreditCardRegistrationDialogFragment"
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = DialogFragmentCreditCardRegistrationBinding.bind(view)

        with(binding) {
            dismissButton.setOnClickListener { findNavController().popBackStack() }
            cardRegisterButton.setOnClickListener {
                viewModel.registerCreditCard(toCreditCardData())
            }

            // Returning false when the button is disabled leaves the keyboard action unhandled, so
            // pressing the action key on an invalid form does nothing here.
            val actionListener = TextView.OnEditorActionListener { _, _, _ ->
                if (cardRegisterButton.isEnabled) {
                    cardRegisterButton.performClick()
                    true
                } else {
                    false
                }
            }

            cardSecurityCodeEditText.setOnEditorActionListener(actionListener)

            creditCardNumber.addTextChangedListener(
                afterTextChanged = {
                    onFormInputChanged()
                }
            )
            creditCardExpirationDateMonth.addTextChangedListener(
                afterTextChanged = {
                    onFormInputChanged()
                }
            )
            creditCardExpirationDateYear.addTextChangedListener(
                afterTextChanged = {
                    onFormInputChanged()
                }
            )
            creditCardHolderName.addTextChangedListener(
                afterTextChanged = {
                    onFormInputChanged()
                }
            )
            cardSecurityCodeEditText.addTextChangedListener(
                afterTextChanged = {
                    onFormInputChanged()
                }
            )

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    cardEvents
                        .map { it to cardSecurityCodeEditText.inputType }
                        .collect { (errors, savedSecurityCodeInputType) ->
                            creditCardNumber.error = errors.cardNumberError.resolveString()
                            creditCardExpirationDateMonth.error = errors.expirationDateMonthError.resolveString()
                            creditCardExpirationDateYear.error = errors.expirationDateYearError.resolveString()
                            creditCardHolderName.error = errors.holderNameError.resolveString()
                            cardSecurityCodeEditText.error = errors.securityCodeError.resolveString()

                            // Null is the only value that counts as no error here. An error of
                            // NO_ERROR_RES shows no message through resolveString, but it still
                            // keeps the button disabled.
                            val enabled = errors.cardNumberError == null
                                && errors.expirationDateMonthError == null
                                && errors.expirationDateYearError == null
                                && errors.holderNameError == null
                                && errors.securityCodeError == null
                                && errors.isReady
                            cardRegisterButton.isEnabled = enabled
                            // Matches actionListener: the keyboard offers Send only when a click
                            // on the button would act.
                            cardSecurityCodeEditText.imeOptions =
                                if (enabled) EditorInfo.IME_ACTION_SEND else EditorInfo.IME_ACTION_NONE

                            cardSecurityCodeEditText.inputType = savedSecurityCodeInputType
                        }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    viewModel.stateFlow.collect { state ->
                        when (state) {
                            is RegistrationState.Idle -> {
                                // Idle validates the form again so the button and errors match the
                                // current input, for example after a resume.
                                onFormInputChanged()
                            }
                            is RegistrationState.Registering -> {
                                cardRegisterButton.isEnabled = false
                                cardRegisterButton.text = getString(R.string.credit_card_button_registering)
                                // Passes the entered card to the fragment result listener while
                                // the button stays disabled and shows the registering label.
                                setFragmentResult(
                                    REQUEST_KEY_REGISTER_CREDIT_CARD,
                                    bundleOf(KEY_CREDIT_CARD to state.card)
                                )
                            }
                            is RegistrationState.Completed -> {
                                val navController = findNavController()
                                // Pops only while this dialog is still the current destination, so
                                // a repeated Completed state cannot pop some other screen.
                                if (navController.currentDestination?.id == R.id.credit_card_registration) {
                                    navController.popBackStack()
                                }
                                setFragmentResult(
                                    REQUEST_KEY_REGISTER_CREDIT_CARD,
                                    bundleOf(KEY_CREDIT_CARD to null)
                                )
                            }
                            is RegistrationState.Failed -> {
                                // Turns the button back on even if the form has since become
                                // invalid; the next edit or Idle state corrects it.
                                cardRegisterButton.isEnabled = true
                                cardRegisterButton.text = getString(R.string.credit_card_button_register)
                                setFragmentResult(
                                    REQUEST_KEY_REGISTER_CREDIT_CARD,
                                    bundleOf(KEY_CREDIT_CARD to null)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns an optional string resource id into text: null gives null, NO_ERROR_RES (0) gives
     * null, any other id gives getString(id).
     */
    private fun Int?.resolveString() = if (this != null && this != NO_ERROR_RES) getString(this) else null

    private fun DialogFragmentCreditCardRegistrationBinding.onFormInputChanged() {
        // Validates right away from the fields' current text, then emits in a view-scoped
        // coroutine because emit suspends until the collector receives it.
        val validationResult = toCreditCardData().validate()
        viewLifecycleOwner.lifecycleScope.launch {
            cardEvents.emit(validationResult)
        }
    }

    /**
     * Builds the card from the five fields in order: number, expiration month, expiration year,
     * holder name and security code. A field whose text is null gives an empty string.
     */
    fun DialogFragmentCreditCardRegistrationBinding.toCreditCardData() =
        CreditCardData(
            creditCardNumber.text?.toString().orEmpty(),
            creditCardExpirationDateMonth.text?.toString().orEmpty(),
            creditCardExpirationDateYear.text?.toString().orEmpty(),
            creditCardHolderName.text?.toString().orEmpty(),
            cardSecurityCodeEditText.text?.toString().orEmpty()
        )

    companion object {
        // Resource id 0 stands for "no error" and is never passed to getString.
        const val NO_ERROR_RES = 0
        // The request key and bundle key are the ones used by every setFragmentResult call above.
        // The card is posted only in the Registering state, and null is posted on Completed or
        // Failed.
        private const val REQUEST_KEY_REGISTER_CREDIT_CARD = "register_credit_card"
        private const val KEY_CREDIT_CARD = "credit_card"
    }
}
