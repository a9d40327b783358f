/*
 * Shows a card entry form, checks it again after every edit and asks the view model to register
 * the card. Each edit builds CreditCardData from the five inputs, validates it and emits the
 * result into validationFlow. A collector then sets the field errors, the register button's
 * enabled state and the IME action. A second collector follows the view model's state: it
 * publishes the card or null under the "register_credit_card" fragment result key, closes the
 * screen on completion, and on failure shows one dialog chosen by exception type. Both collectors
 * run only while the view is resumed.
 */
package jp.co.syvarel.payment.ui

import app.analytics.Analytics
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import dagger.android.support.DaggerFragment
import app.gusto.util.CreditCardFormBinding
import payment.listeners.NameInputFilter
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.CustomDialogFragment
import jp.co.syvarel.model.exception.CreditCardPaymentException
import jp.co.syvarel.model.exception.CreditCardPaymentHttpException
import jp.co.syvarel.model.exception.PayNowIdException
import jp.co.syvarel.model.exception.VeriTrans4gMdkException
import jp.co.syvarel.payment.ui.CreditCardRegistrationViewModel.CreditCardValidationResult
import jp.co.syvarel.payment.ui.CreditCardRegistrationViewModel.RegistrationState
import jp.co.syvarel.payment.ui.model.CreditCardData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import androidx.fragment.app.setFragmentResult
import app.analytics3.AnalyticsEvent

class CreditCardRegistrationFragment : DaggerFragment(), CustomDialogFragment.Callback {

  /**
   * Created on first access with the injected factory, so it must not be read before
   * viewModelFactory has been injected.
   */
  val viewModel by lazy {
    ViewModelProvider(this, viewModelFactory)[CreditCardRegistrationViewModel::class.java]
  }

  // 入力内容の検証結果を画面へ流す
  internal val validationFlow = MutableSharedFlow<CreditCardValidationResult>()

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject
  lateinit var analytics: Analytics

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so coming back to this screen logs the screen view again.
    analytics.addConfig(AnalyticsEvent.ScreenView(10, "CreditCardRegistrationDialogFragment"))
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    // Inflates without attaching to the container and returns the binding's scrollView as the
    // fragment's view. onViewCreated binds that same view again to reach the inputs.
    return CreditCardFormBinding.bind(
      inflater.inflate(
        R.layout.fragment_credit_card_registration,
        container, false
      )
    ).scrollView
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    val activity = requireActivity() as AppCompatActivity
    // Registered against viewLifecycleOwner, so the provider is removed when the view is destroyed
    // and is not added twice after the view is recreated.
    activity.addMenuProvider(BackMenuProvider(activity, this), viewLifecycleOwner)

    val binding = CreditCardFormBinding.bind(view)

    binding.registerButton.setOnClickListener { binding.registerButton_setOnClickListener() }
    binding.securityCodeInput.setOnEditorActionListener { textView, actionId, event ->
      binding.securityCodeInput_setOnEditorActionListener(textView, actionId, event)
    }

    // Filters run in array order: text first passes NameInputFilter(1), then is uppercased.
    binding.holderNameInput.filters = arrayOf(NameInputFilter(1), InputFilter.AllCaps())

    // All five watchers share one body. Any change validates the whole form again, not just the
    // edited field, so an error on another field can clear or appear too.
    binding.numberInput.addTextChangedListener(object : TextWatcher{
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

      override fun afterTextChanged(s: Editable?) {
        onFormInputChanged(binding)
      }
    })
    binding.expirationMonthInput.addTextChangedListener(object : TextWatcher{
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

      override fun afterTextChanged(s: Editable?) {
        onFormInputChanged(binding)
      }
    })
    binding.expirationYearInput.addTextChangedListener(object : TextWatcher{
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

      override fun afterTextChanged(s: Editable?) {
        onFormInputChanged(binding)
      }
    })
    binding.holderNameInput.addTextChangedListener(object : TextWatcher{
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

      override fun afterTextChanged(s: Editable?) {
        onFormInputChanged(binding)
      }
    })
    binding.securityCodeInput.addTextChangedListener(object : TextWatcher{
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

      override fun afterTextChanged(s: Editable?) {
        onFormInputChanged(binding)
      }
    })

    // The map pairs each result with the security code's input type as read before the fields
    // change. That type is written back after imeOptions is updated.
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        validationFlow.asSharedFlow()
          .map { validationResult -> validationResult to binding.securityCodeInput.inputType }
          .collect { (validationResult, inputType) ->
            binding.numberInput.error = resolveString(validationResult.cardNumberError)
            binding.expirationMonthInput.error = resolveString(validationResult.expirationDateMonthError)
            binding.expirationYearInput.error = resolveString(validationResult.expirationDateYearError)
            binding.holderNameInput.error = resolveString(validationResult.holderNameError)
            binding.securityCodeInput.error = resolveString(validationResult.securityCodeError)
            // The button is enabled only when all five errors are null and isReady holds. For
            // example, a form with no field errors but isReady false still leaves it disabled.
            binding.registerButton.isEnabled = validationResult.run {
              cardNumberError == null
                  && expirationDateMonthError == null
                  && expirationDateYearError == null
                  && holderNameError == null
                  && securityCodeError == null
                  && isReady
            }
            // 登録可能なときだけ IME の送信アクションを有効にする
            binding.securityCodeInput.run {
              imeOptions = if (binding.registerButton.isEnabled) EditorInfo.IME_ACTION_SEND else EditorInfo.IME_ACTION_NONE
              this.inputType = inputType
            }
          }
      }
    }

    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // Collection restarts on each resume, and an Idle state runs the validation again so the
        // errors and button match the current inputs.
        viewModel.stateFlow.collect { state ->
          when (state) {
            is RegistrationState.Idle -> {
              onFormInputChanged(binding)
            }
            is RegistrationState.Registering -> {
              binding.run {
                // The button is disabled and relabelled while registering so it cannot be pressed
                // again. The card is published under "register_credit_card" before the request
                // ends.
                registerButton.isEnabled = false
                registerButton.text = getString(R.string.credit_card_button_registering)
                setFragmentResult(
                  "register_credit_card",
                  bundleOf("credit_card" to state.card),
                )
              }
            }
            is RegistrationState.Completed -> {
              // Pops only while this destination is current, so a state delivered after navigation
              // has already moved on does not pop another screen. Null is then published as the
              // result.
              findNavController().run {
                if (currentDestination?.id == R.id.credit_card_registration) {
                  popBackStack()
                }
              }
              setFragmentResult(
                "register_credit_card",
                bundleOf("credit_card" to null),
              )
            }
            is RegistrationState.Failed -> {
              binding.run {
                // Failure restores the button's label and enabled state so the user can retry, and
                // publishes null under the same result key.
                registerButton.isEnabled = true
                registerButton.text = getString(R.string.credit_card_button_register)
                setFragmentResult(
                  "register_credit_card",
                  bundleOf("credit_card" to null),
                )
              }
              // Branches are checked in order. IllegalArgumentException is a RuntimeException, so
              // it must come first. Any other RuntimeException is taken by the second branch
              // before the third is tried. A checked exception such as IOException falls through
              // to else.
              when (state.error) {
                is IllegalArgumentException -> {
                  // Each branch dismisses any dialog with its tag before showing a new one, so
                  // repeated failures leave at most one dialog of each kind.
                  CustomDialogFragment.DialogLauncher.dismissInFragment(
                    this@CreditCardRegistrationFragment,
                    TAG_FAILED_REQUIREMENT_CARD_ERROR
                  )
                  CustomDialogFragment.DialogLauncher.showFromFragment(
                    this@CreditCardRegistrationFragment,
                    tag = TAG_FAILED_REQUIREMENT_CARD_ERROR,
                    message = getString(R.string.credit_card_params_error_dialog_message),
                    positiveText = getString(R.string.credit_card_params_error_dialog_close),
                  )
                }
                is VeriTrans4gMdkException,
                is CreditCardPaymentHttpException,
                is RuntimeException -> {
                  CustomDialogFragment.DialogLauncher.dismissInFragment(
                    this@CreditCardRegistrationFragment,
                    TAG_TOKEN_ERROR
                  )
                  CustomDialogFragment.DialogLauncher.showFromFragment(
                    this@CreditCardRegistrationFragment,
                    tag = TAG_TOKEN_ERROR,
                    title = getString(R.string.credit_card_token_api_error_dialog_title),
                    message = getString(R.string.credit_card_token_api_error_dialog_message),
                    positiveText = getString(R.string.credit_card_error_dialog_close),
                  )
                }
                is CreditCardPaymentException,
                is PayNowIdException -> {
                  CustomDialogFragment.DialogLauncher.dismissInFragment(
                    this@CreditCardRegistrationFragment,
                    TAG_REGISTER_ERROR
                  )
                  CustomDialogFragment.DialogLauncher.showFromFragment(
                    this@CreditCardRegistrationFragment,
                    tag = TAG_REGISTER_ERROR,
                    title = getString(R.string.credit_card_register_api_dialog_title),
                    message = state.error.message,
                    positiveText = getString(R.string.credit_card_error_dialog_close),
                  )
                }
                else -> {
                  CustomDialogFragment.DialogLauncher.dismissInFragment(
                    this@CreditCardRegistrationFragment,
                    TAG_NETWORK_ERROR
                  )
                  CustomDialogFragment.DialogLauncher.showFromFragment(
                    this@CreditCardRegistrationFragment,
                    tag = TAG_NETWORK_ERROR,
                    title = getString(R.string.credit_card_network_error_dialog_title),
                    message = getString(R.string.credit_card_network_error_dialog_message),
                    positiveText = getString(R.string.credit_card_error_dialog_close),
                  )
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * The dialogs only inform, so closing one triggers nothing.
   */
  override fun onDialogResult(requestCode: Int, tag: String?) {}

  /**
   * Reads the current field text at click time and hands it to the view model. Progress comes back
   * through stateFlow above.
   */
  private fun CreditCardFormBinding.registerButton_setOnClickListener() =
    viewModel.registerCreditCard(toCreditCard(this))

  private inline fun CreditCardFormBinding.securityCodeInput_setOnEditorActionListener(
    textView: TextView?, actionId: Int, event: KeyEvent?
  ): Boolean {
    // Only IME_ACTION_SEND while the button is enabled triggers a click. performClick's result,
    // true when a listener ran, tells the editor the action was handled.
    return when (actionId) {
      EditorInfo.IME_ACTION_SEND -> {
        if (registerButton.isEnabled) registerButton.performClick() else false
      }
      else -> false
    }
  }

  // 入力内容を検証し、結果を validationFlow に流す
  private fun onFormInputChanged(binding: CreditCardFormBinding) {
    // Launched because emit suspends. Using the view lifecycle scope cancels a pending emit when
    // the view is destroyed.
    val validationResult = toCreditCard(binding).validate()
    viewLifecycleOwner.lifecycleScope.launch {
      validationFlow.emit(validationResult)
    }
  }

  /**
   * 0 is never a valid resource id, so EMPTY_CODE counts as no error just like null. For example,
   * resId 0 gives null and clears the error.
   */
  private fun resolveString(@StringRes resId: Int?): String? =
    if (resId != null && resId != EMPTY_CODE) getString(resId) else null

  companion object {

    const val EMPTY_CODE = 0

    /**
     * Null text becomes an empty string, so every CreditCardData field is non-null. The text is
     * passed as typed, without trimming.
     */
    fun toCreditCard(binding: CreditCardFormBinding) = CreditCardData(
        number = binding.numberInput.text?.toString() ?: "",
        expirationDateMonth = binding.expirationMonthInput.text?.toString() ?: "",
        expirationDateYear = binding.expirationYearInput.text?.toString() ?: "",
        holderName = binding.holderNameInput.text?.toString() ?: "",
        securityCode = binding.securityCodeInput.text?.toString() ?: ""
      )
      
    /**
     * One tag per dialog kind, used both to dismiss an earlier dialog of that kind and to show the
     * new one.
     */
    const val TAG_TOKEN_ERROR = "tag_token_card_error"

    const val TAG_NETWORK_ERROR = "tag_network_error"

    const val TAG_REGISTER_ERROR = "tag_register_card_error"

    const val TAG_FAILED_REQUIREMENT_CARD_ERROR = "tag_failed_requirement_card_error"
  }
}
