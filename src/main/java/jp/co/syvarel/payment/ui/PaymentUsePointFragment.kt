/*
 * Lets the user choose how many points to apply to a payment, from an external point service and
 * from the SyvarelPoint balance, and mirrors a shared view model state into the layout.
 * onViewCreated wires click listeners and text watchers that write input back into the view
 * model's mutable state flow. It then starts lifecycle-scoped coroutines that collect the
 * read-only ui state and toggle visibility, progress, error and enabled flags. Two FlowCollector
 * classes render the per-service sub-states and react only when that sub-state changes. A fragment
 * result from a redemption screen fills in the external input, and on a first visit with an
 * all-idle state the fragment triggers the initial point loads.
 */
package jp.co.syvarel.payment.ui

import app.analytics.Analytics
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.api2.ConfigSource
import dagger.android.support.DaggerFragment
import jp.co.syvarel.payment.databinding.FragmentUsePointBinding
import app.analytics3.AnalyticsEvent
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.model.UsePointService
import jp.co.syvarel.payment.ui.PaymentUsePointViewModel.PointUiState
import jp.co.syvarel.payment.ui.PaymentUsePointViewModel.PointUiState.PointInputState
import jp.co.syvarel.payment.ui.PaymentUsePointViewModel.ServiceSelection
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.link.UrlClickSpan
import payment.listeners.PaymentUsePointClickListener
import payment.listeners.PointUseClickListener
import app.navigation.Navigator
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import app.link.RangeInputFilter
import keyboard.showKeyboard
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class PaymentUsePointFragment : DaggerFragment(R.layout.fragment_use_point) {

    /**
     * Read from the fragment arguments under MODULE_KEY_USE_POINT on first access; requireNotNull
     * throws if the argument is absent, and requireArguments throws if no arguments were set.
     */
    val usePointService: UsePointService by lazy {
        requireNotNull(requireArguments().getParcelable(MODULE_KEY_USE_POINT))
    }

    /**
     * Built lazily with the injected factory, so it must not be touched before injection has
     * filled viewModelFactory; the provider keyed on this fragment returns the same instance
     * across view recreations.
     */
    val viewModel: PaymentUsePointViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PaymentUsePointViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Sent each time the fragment resumes, not once per creation.
        analytics.addConfig(AnalyticsEvent.ScreenView(13, "PaymentUsePointFragment"))
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var moduleNavigation: Navigator

    @Inject
    lateinit var configSource: ConfigSource

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentActivity = requireActivity() as AppCompatActivity
        currentActivity.supportActionBar?.title = getString(R.string.use_point_input_label)
        // Handles only the home item, by forwarding it to the activity's back dispatcher;
        // returning false for any other item leaves it to other providers.
        val menuProvider = object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == android.R.id.home) {
                    currentActivity.onBackPressedDispatcher.onBackPressed()
                    return true
                }
                return false
            }
        }
        // Tied to viewLifecycleOwner, so the provider is removed when the view is destroyed and is
        // not added twice after a view recreation.
        currentActivity.addMenuProvider(menuProvider, viewLifecycleOwner)
        val binding = FragmentUsePointBinding.bind(view)
        binding.rPointLayout.actionButton.setOnClickListener(
            PaymentUsePointClickListener(this, 0)
        )

        val noteText = binding.rPointLayout.noteText
        // Without LinkMovementMethod the span set below would not receive taps.
        noteText.movementMethod = LinkMovementMethod.getInstance()
        val spannableString = SpannableString(noteText.text)

        // Makes the service name inside the note text a tappable link
        val word = "楽天PointClub"
        // This is a case-sensitive search from the start of the text; time1 and time2 bound the
        // span as start inclusive and end exclusive, and the exclusive flags keep text inserted at
        // either edge outside the span.
        val time1 = noteText.text.indexOf(word, 0, false)
        val time2 = time1 + word.length
        spannableString.setSpan(UrlClickSpan(moduleNavigation), time1, time2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Spans set on the copy only reach the view once the copy is assigned back as its text.
        noteText.text = spannableString
        binding.rPointLayout.iconButton.setOnClickListener(PaymentUsePointClickListener(this, 1))

        binding.pointLayout.setOnClickListener(PointUseClickListener(
            this,
            binding,
            0
        ))
        binding.syvarelPointLayout.setOnClickListener(PointUseClickListener(
            this,
            binding,
            1
        ))

        // Each edit writes the raw text into whichever external input state is current and keeps
        // that state's other fields, such as tPointMemberId; Idle or Empty states are returned
        // unchanged, so typing before points load does not reach the state.
        binding.pointInputLayout.usePointInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val input = s?.toString() ?: ""
                val viewModel = viewModel
                // MutableStateFlow.update retries the lambda if another writer changed the value
                // in the meantime, so the copy is always built from the latest state.
                viewModel.uiStateFlow.update { state ->
                    when (val external = state.externalPointUiState) {
                        is PointInputState.TPoint -> state.copy(
                            externalPointUiState = PointInputState.TPoint(external.currentPoint, input, external.tPointMemberId)
                        )
                        is PointInputState.DPoint -> state.copy(
                            externalPointUiState = PointInputState.DPoint(external.currentPoint, input)
                        )
                        is PointInputState.RPoint -> state.copy(
                            externalPointUiState = external.copy(usePointInput = input)
                        )
                        else -> state
                    }
                }
                // Called after the update so the submit flag is computed from the new input.
                viewModel.updateSubmitEnabled()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.syvarelPointInputLayout.usePointInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val input = s?.toString() ?: ""
                val viewModel = viewModel
                // The same atomic update as above, limited to the SyvarelPoint state.
                viewModel.uiStateFlow.update { state ->
                    val syvarel = state.syvarelPointUiState as? PointInputState.SKPoint
                    // Only an SKPoint state carries input; any other syvarel state is kept as it
                    // is.
                    if (syvarel != null) {
                        state.copy(syvarelPointUiState = PointInputState.SKPoint(syvarel.currentPoint, input))
                    } else {
                        state
                    }
                }
                viewModel.updateSubmitEnabled()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.pointErrorLayout.reloadText.setOnClickListener(
            PaymentUsePointClickListener(this, 2)
        )
        binding.syvarelPointErrorLayout.reloadText.setOnClickListener(
            PaymentUsePointClickListener(this, 3)
        )
        binding.submit.setOnClickListener(
            PaymentUsePointClickListener(this, 4)
        )

        // CREATED keeps these collectors running from view creation until the view is destroyed,
        // including while stopped; pointLayout visibility depends on the service argument, not on
        // the state, and is reapplied on every emission.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.collect { state ->
                    binding.pointLayout.isVisible = usePointService.externalPointService != null
                    binding.pointInputLayout.root.isVisible = state.externalPointUiState is PointInputState
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.collect { state ->
                    binding.syvarelPointInputLayout.root.isVisible = state.syvarelPointUiState is PointInputState
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.collect { state ->
                    binding.submit.isEnabled = state.isEnableSubmit
                }
            }
        }

        // The two launched children and observeSyvarelPoint run concurrently in the repeat block's
        // scope and are cancelled together when the view lifecycle falls below CREATED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch { observeExternalPoint(binding) }
                launch { PointServiceUpdateCoroutine(this@PaymentUsePointFragment, binding)(this) }
                observeSyvarelPoint(binding)
            }
        }

        // RESUMED collectors stop when the fragment pauses and restart on resume, where they
        // re-read the current state.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState.collect { state ->
                    binding.rPointLayout.root.isVisible = state.externalPointUiState is PointInputState.RPoint
                }
            }
        }
        // Radios are only cleared here, never checked: NoneSelected unchecks both, and any other
        // selection leaves them untouched.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState.collect { state ->
                    if (state.selected == ServiceSelection.NoneSelected) {
                        binding.pointRadio.isChecked = false
                        binding.syvarelRadio.isChecked = false
                    }
                }
            }
        }

        // Receives the redemption result and writes its redemptionPoint into the external input as
        // a string, so 500 becomes "500", together with its redemptionId.
        setFragmentResultListener("r_point_use_request") { requestKey, bundle ->
            if (requestKey == "r_point_use_request") {
                val result = bundle.getParcelable<RPointRedemptionViewModel.Result>("result_redemption")
                if (result != null) {
                    val viewModel = viewModel
                    val redemptionId = result.redemptionId
                    viewModel.uiStateFlow.update { state ->
                        val external = state.externalPointUiState
                        // require throws IllegalArgumentException inside update when the external
                        // state is not RPoint at the moment the result arrives.
                        require(external is PointInputState.RPoint)
                        state.copy(
                            externalPointUiState = external.copy(
                                usePointInput = result.redemptionPoint.toString(),
                                redemptionId = redemptionId
                            )
                        )
                    }
                    viewModel.updateSubmitEnabled()
                }
            }
        }

        // No selection, submit disabled and both sub-states idle count as a first visit; a
        // retained view model that holds loaded or failed states after a view recreation skips the
        // loads.
        val state = viewModel.uiState.value
        val isFirstAccess = state.selected == ServiceSelection.NoneSelected &&
                !state.isEnableSubmit &&
                state.externalPointUiState == PointUiState.PointUiStateIdle &&
                state.syvarelPointUiState == PointUiState.PointUiStateIdle
        if (isFirstAccess) {
            // The external balance is only requested when the view model's service has an external
            // point service.
            if (viewModel.usePointService.externalPointService != null) {
                viewModel.loadExternalPoint()
            }
            // Launched in viewModelScope, so the suspend load is not tied to this view's lifecycle
            // and continues if the view is destroyed.
            viewModel.viewModelScope.launch {
                viewModel.loadSyvarelPoint()
            }
        }
    }

    /**
     * Sets the back icon on the activity's toolbar when the menu is created and maps the home item
     * to navigateUp on this fragment's nav controller; the activity must contain a Toolbar with id
     * toolbar.
     */
    private class ToolbarMenuProvider(
        private val activity: AppCompatActivity,
        private val fragment: PaymentUsePointFragment
    ) : MenuProvider {

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            activity.findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_back)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                android.R.id.home -> {
                    fragment.findNavController().navigateUp()
                    true
                }
                else -> false
            }
        }
    }
    private suspend fun observeSyvarelPoint(binding: FragmentUsePointBinding) {
        // distinctUntilChanged skips emissions whose syvarel sub-state equals the previous one, so
        // changes elsewhere in the ui state do not rerun RemainingPointCollector.
        viewModel.uiState.map { it.syvarelPointUiState }.distinctUntilChanged().collect(RemainingPointCollector(binding, fragment = this))
    }

    private suspend fun observeExternalPoint(binding: FragmentUsePointBinding) {
        // The same filtering applies to the external sub-state before PointStateCollector sees it.
        viewModel.uiState.map { it.externalPointUiState }.distinctUntilChanged().collect(PointStateCollector(binding, this))
    }

    /**
     * Renders the external sub-state: Idle shows progress and EmptyPointState shows the error
     * layout; only input states make pointLayout clickable and set the balance suffix, so a
     * currentPoint of 1200 is formatted with "1200".
     */
    private class PointStateCollector(
        private val binding: FragmentUsePointBinding,
        private val fragment: PaymentUsePointFragment
    ) : FlowCollector<PointUiState> {
        override suspend fun emit(value: PointUiState) {
            binding.pointProgress.isVisible = value == PointUiState.PointUiStateIdle
            binding.pointErrorLayout.root.isVisible = value == PointUiState.EmptyPointState
            binding.pointLayout.isClickable = value is PointUiState.PointInputState
            if (value is PointUiState.PointInputState) {
                binding.pointInputLayout.suffix.text =
                    fragment.getString(R.string.use_point_input_point_suffix, value.currentPoint.toString())
            }
        }
    }

    /**
     * Renders the syvarel sub-state with the same three cases, but sets every flag in each branch,
     * so no branch inherits values left by an earlier state.
     */
    private class RemainingPointCollector(
        private val binding: FragmentUsePointBinding,
        private val fragment: PaymentUsePointFragment
    ) : FlowCollector<PointUiState> {
        override suspend fun emit(value: PointUiState) {
            when (value) {
                PointUiState.PointUiStateIdle -> {
                    binding.syvarelPointProgress.isVisible = true
                    binding.syvarelPointErrorLayout.root.isVisible = false
                    binding.syvarelPointLayout.isClickable = false
                }
                PointUiState.EmptyPointState -> {
                    binding.syvarelPointProgress.isVisible = false
                    binding.syvarelPointErrorLayout.root.isVisible = true
                    binding.syvarelPointLayout.isClickable = false
                }
                is PointUiState.PointInputState -> {
                    binding.syvarelPointProgress.isVisible = false
                    binding.syvarelPointErrorLayout.root.isVisible = false
                    binding.syvarelPointLayout.isClickable = true
                    val input = binding.syvarelPointInputLayout
                    input.suffix.text =
                        fragment.getString(R.string.use_point_input_point_suffix, value.currentPoint.toString())
                    // A zero balance disables typing; for example, a currentPoint of 0 gives
                    // false.
                    input.usePointInput.isEnabled = value.currentPoint > 0
                    val editText = input.usePointInput
                    // Limits the entered value to the points that are available
                    editText.filters = arrayOf(
                        RangeInputFilter(fragment.usePointService.paymentAmount, value.currentPoint, EditTextIntBinder(editText))
                    )
                    // Limits the keyboard to digits.
                    editText.inputType = InputType.TYPE_CLASS_NUMBER
                }
            }
        }
    }

    /**
     * Wraps showKeyboard on the given EditText as a Runnable so the call can be scheduled to run
     * later.
     */
    internal class ShowKeyboardForFirstEditText(private val text: EditText) : Runnable {
        override fun run() {
            text.showKeyboard()
        }
    }

    internal class ShowKeyboardForSecondEditText(private val text: EditText) : Runnable {
        override fun run() {
            text.showKeyboard()
        }
    }

    companion object {
        /**
         * The argument key under which the UsePointService parcelable must be stored.
         */
        private const val MODULE_KEY_USE_POINT = "use_point_service"
    }
}
