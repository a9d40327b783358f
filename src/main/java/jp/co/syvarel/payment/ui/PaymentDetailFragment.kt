package jp.co.syvarel.payment.ui

import app.analytics3.AnalyticsEvent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.analytics.Analytics
import app.navigation.Navigator
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import jp.co.syvarel.payment.databinding.FragmentPaymentDetailBinding
import jp.co.syvarel.payment.model.CreditCard
import jp.co.syvarel.payment.model.CreditCardId
import jp.co.syvarel.payment.ui.model.ExternalPointProviderState
import payment.listeners.CreditCardAdapter
import payment.listeners.PaymentDetailClickListener
import payment.listeners.PointServiceAdapter
import payment.listeners.SelectionTracker
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.lifecycle.lifecycleScope
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.model.CouponItemData
import jp.co.syvarel.payment.model.ExternalPointService
import jp.co.syvarel.payment.ui.model.UseCouponData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.threeten.bp.format.DateTimeFormatter

/**
 * Hosts the payment detail screen. onViewCreated wires the views, adapters and result listeners,
 * then starts flow collectors. Each nested observer or renderer class collects one view model flow
 * and writes it into the shared FragmentPaymentDetailBinding. DaggerFragment injects the fields
 * before onViewCreated runs. The lazy viewModel is first touched from there or from adapter
 * callbacks.
 */
class PaymentDetailFragment : DaggerFragment(R.layout.fragment_payment_detail) {

    /**
     * Read only by the lazy viewModel below, so it must be injected before that property is first
     * accessed.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigation: Navigator

    /**
     * Receives the screen-view event from onResume and the close-button event built in
     * ToolbarMenuProvider.
     */
    @Inject
    lateinit var analytics: Analytics

    /**
     * The factory builds the view model for the "order_id" argument of this destination.
     */
    val viewModel: PaymentDetailViewModel by lazy {
        // ViewModelProvider is keyed on this fragment's ViewModelStore, so every read of the lazy
        // property, and every observer that reaches it through the fragment, shares one view model
        // instance.
        ViewModelProvider(this, viewModelFactory)[PaymentDetailViewModel::class.java]
    }

    /**
     * Assigned in onViewCreated. The adapter reads it through a lambda rather than at
     * construction, so the adapter can be a field before the tracker exists. Reading it before
     * onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var creditCardsTracker: SelectionTracker<CreditCardId>

    /**
     * Built during field initialization, before any view exists. A card click forwards the card to
     * viewModel.selectCreditCard, which may be the first access of the lazy viewModel.
     */
    val creditCardsAdapter = CreditCardAdapter({ creditCardsTracker }) { creditCard ->
        viewModel.selectCreditCard(creditCard)
    }

    /**
     * Same deferred-lambda pattern as creditCardsTracker, but keyed by ExternalPointService
     * instead of a card id.
     */
    lateinit var pointProvidersTracker: SelectionTracker<ExternalPointService>

    /**
     * Clicks go through onPointServiceClick, which checks the link state first. Selection goes
     * straight to the view model without that check.
     */
    val pointProvidersAdapter = PointServiceAdapter(
        selectedSupplier = { pointProvidersTracker },
        onServiceClick = { service -> onPointServiceClick(service) },
        onServiceSelected = { service -> viewModel.selectExternalPointService(service) },
    )

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen or from the background logs
        // another screen view.
        analytics.addConfig(AnalyticsEvent.ScreenView(2, "PaymentDetailFragment"))
    }

    /**
     * Order matters here. Views, trackers and result listeners are set up first, then collectors
     * are launched. The coupon argument is stored on the view model before initialize is called.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as AppCompatActivity
        // The provider is bound to the view lifecycle at RESUMED. The toolbar menu is added on
        // each resume and removed when the view drops below RESUMED or is destroyed.
        activity.addMenuProvider(ToolbarMenuProvider(activity, this), viewLifecycleOwner, Lifecycle.State.RESUMED)

        val binding = FragmentPaymentDetailBinding.bind(view)
        // Maps a card id to its adapter position. Only CreditCard.Registered entries can match, so
        // other entries are never found by id, and an absent id gives -1 from indexOfFirst.
        creditCardsTracker = SelectionTracker(creditCardsAdapter) { id ->
            creditCardsAdapter.currentList.indexOfFirst { it is CreditCard.Registered && it.id == id }
        }
        // Maps a service to its position in currentList. A service not in the list gives -1.
        pointProvidersTracker = SelectionTracker(pointProvidersAdapter) { service ->
            pointProvidersAdapter.currentList.indexOfFirst { it.service == service }
        }
        // The adapters are fields and outlive this view. Attaching them again after the view is
        // recreated keeps the list they last received.
        binding.paymentMethod.creditCards.adapter = creditCardsAdapter
        binding.pointService.pointServices.adapter = pointProvidersAdapter

        // Each clickable view gets a PaymentDetailClickListener holding this fragment and an
        // integer code from 0 to 13. What each code does is decided inside that listener.
        binding.pointService.pointInputLayout.pointEditText.setOnClickListener(PaymentDetailClickListener(this, 0))
        binding.pointService.syvarelPointInputLayout.pointEditText.setOnClickListener(PaymentDetailClickListener(this, 1))
        binding.amount.segmentAmountError.setOnClickListener(PaymentDetailClickListener(this, 2))
        binding.pay.setOnClickListener(PaymentDetailClickListener(this, 3))
        binding.close.setOnClickListener(PaymentDetailClickListener(this, 4))
        binding.pointService.changedRPointLayout.changeButton.setOnClickListener(PaymentDetailClickListener(this, 5))
        // The selected-coupon row and its radio button both use code 6, so either tap is handled
        // the same way.
        binding.coupon.selectedCoupon.setOnClickListener(PaymentDetailClickListener(this, 6))
        binding.coupon.selectedRadioButton.setOnClickListener(PaymentDetailClickListener(this, 6))
        // The unused-coupon row and its radio button share code 7, mirroring the selected pair
        // above.
        binding.coupon.unusedCoupon.setOnClickListener(PaymentDetailClickListener(this, 7))
        binding.coupon.unusedRadioButton.setOnClickListener(PaymentDetailClickListener(this, 7))
        binding.coupon.segmentCouponError.setOnClickListener(PaymentDetailClickListener(this, 8))
        binding.paymentMethod.segmentCreditCardAdd.setOnClickListener(PaymentDetailClickListener(this, 9))
        binding.paymentMethod.segmentCreditCardError.setOnClickListener(PaymentDetailClickListener(this, 10))
        binding.pointService.pointExplain.setOnClickListener(PaymentDetailClickListener(this, 11))
        binding.pointService.navigateToUsePoint.setOnClickListener(PaymentDetailClickListener(this, 12))
        binding.pointService.navigateToPointReset.setOnClickListener(PaymentDetailClickListener(this, 13))

        // 利用ポイント入力画面から戻ったときの結果
        setFragmentResultListener("payment_use_point_request") { _, bundle ->
            bundle.getParcelable<PaymentUsePointViewModel.Result>("input_data")?.let(viewModel::selectUsePoint)
        }
        // The coupon chosen on the coupon screen.
        setFragmentResultListener("select_coupon") { _, bundle ->
            bundle.getParcelable<CouponItemData>("selected_coupon")?.let(::taskRestart)
        }
        // Bundle.getInt returns 0 when INPUT_POINT is missing, so a bundle without the key still
        // calls changeUsePoint with 0.
        setFragmentResultListener(PaymentChangePointDialogFragment.REQUEST_PAYMENT_CHANGE_POINT_DIALOG) { _, bundle ->
            viewModel.changeUsePoint(bundle.getInt(PaymentChangePointDialogFragment.INPUT_POINT))
        }
        // Only a non-null result reaches the view model, and it passes both the redemption id and
        // the redemption point count.
        setFragmentResultListener("r_point_use_request") { _, bundle ->
            bundle.getParcelable<RPointRedemptionViewModel.Result>("result_redemption")?.let {
                viewModel.changeRPointRedemption(it.redemptionId, it.redemptionPoint)
            }
        }
        // The reset alert closes with a result; the point selection is then cleared.
        setFragmentResultListener("alert_dialog_request") { _, bundle ->
            if (bundle.getBoolean("alert_dialog_result")) viewModel.clearUsePointSelection()
        }
        // A bundle without is_submit reads as false, so only an explicit true clears the point
        // selection.
        setFragmentResultListener("reset_point") { _, bundle ->
            if (bundle.getBoolean("is_submit")) viewModel.clearUsePointSelection()
        }
        // getParcelable returns null both for a stored null and for a missing key, so either case
        // reloads the cards. A non-null card leaves the list untouched.
        setFragmentResultListener("register_credit_card") { _, bundle ->
            // A card under registration is sent first, then null once the request has finished.
            if (bundle.getParcelable<CreditCard.Inputted>("credit_card") == null) viewModel.reloadCreditCards()
        }
        // Unlike the extension calls above, this registration is bound to viewLifecycleOwner. It
        // is dropped when the view is destroyed and added again on the next onViewCreated.
        parentFragmentManager.setFragmentResultListener("link_point_service", viewLifecycleOwner) { _, bundle ->
            bundle.getParcelable<ExternalPointService>("link_service")?.let(viewModel::reloadExternalPointService)
        }

        // repeatOnLifecycle(STARTED) cancels every child collector when the view stops and starts
        // them again on start, so each observer re-renders from the current flow values after
        // returning.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { observeOrderState(this@PaymentDetailFragment, binding) }
                // Each launch runs concurrently with its siblings inside the STARTED block. None
                // of them waits for another.
                launch { UiStateCollectorCoroutine(this@PaymentDetailFragment, binding).collect() }
                launch { RegisteredCardObserver(this@PaymentDetailFragment, binding).startObserving() }
                launch { CreditCardSelectionObserver(this@PaymentDetailFragment).startObserving() }
                launch { PointProviderStateObserver(this@PaymentDetailFragment, binding).startObserving() }
                launch { PointServiceObserver(this@PaymentDetailFragment).startObserving() }
                launch { SubmitButtonStateObserver(this@PaymentDetailFragment, binding).startObserving() }
                launch { CouponStateObserver(this@PaymentDetailFragment, binding).observe() }
                launch { CouponSelectionObserver(this@PaymentDetailFragment, binding).observe() }
                launch { CouponDetailObserver(this@PaymentDetailFragment, binding).observe() }
                // This collect runs directly in the repeat block instead of in its own launch. The
                // block stays suspended here while the launched siblings run beside it, until the
                // lifecycle cancels them all.
                viewModel.usePointSelectedFlow.collect(PointServiceStateCollector(binding, this@PaymentDetailFragment))
            }
        }

        // A coupon sent from the coupon screen is preferred when the coupon list is loaded.
        viewModel.selectedCouponCode = requireArguments().getString("send_coupon_id")
        // Runs after selectedCouponCode is set, so the initial load can see it. requireArguments
        // throws IllegalStateException when the fragment has no arguments, while a missing key
        // only yields null. Collectors launched above begin once the view reaches STARTED.
        viewModel.initialize()
    }

    /**
     * Not-linked services open their linking screens, failed ones are loaded again, and linked ones
     * become the selected service.
     */
    private fun onPointServiceClick(service: ExternalPointService) {
        // Reads the current state synchronously. If no entry matches the service, state is null
        // and falls to the else branch, which does nothing.
        val state = viewModel.viewState.value.externalPointProviderState.states.firstOrNull { it.service == service }
        // Any state other than the three handled types is ignored, so a tap during such a state
        // has no effect.
        when (state) {
            is ExternalPointProviderState.Linked -> viewModel.selectExternalPointService(service)
            is ExternalPointProviderState.Failed -> viewModel.reloadExternalPointService(service)
            is ExternalPointProviderState.NotLinked -> findNavController().navigate(
                when (service) {
                    // T_POINT and R_POINT each have their own action. Every other service value,
                    // D_POINT included, goes to the d-point EULA action.
                    ExternalPointService.T_POINT -> R.id.action_payment_detail_to_t_point_eula
                    ExternalPointService.R_POINT -> R.id.action_payment_detail_to_r_point_pre_link
                    else -> R.id.action_payment_detail_to_d_point_eula
                }
            )
            else -> Unit
        }
    }

    /**
     * 1 linked, 2 not linked, 3 loading, failed or unknown.
     */
    fun getPointProviderStatusCode(state: ExternalPointProviderState?): Int = when (state) {
        is ExternalPointProviderState.Linked -> 1
        is ExternalPointProviderState.NotLinked -> 2
        else -> 3
    }

    /**
     * Opens the point input dialog for the selected point service, limited to the points held and
     * the amount left after the coupon.
     */
    suspend fun showChangePointDialog(view: View) {
        // first() suspends until the flow emits. Only an UsePointInputState continues; any other
        // selection returns without navigating.
        val usePoint = viewModel.usePointSelectedFlow.first() as? PaymentDetailViewModel.UsePointSelectedState.UsePointInputState
            ?: return
        // Destructuring relies on the balance value's component1 and component2: the first is the
        // payment amount, the second the points held.
        val (paymentAmount, currentPoint) = viewModel.usePointBalanceFlow.first()
        // The tapped view stays disabled for 300 ms around the navigation, so repeated taps in
        // that window are ignored.
        view.isEnabled = false
        // The typed input is parsed with toIntOrNull, so "120" passes 120, while empty or
        // non-numeric text such as "" or "12a" passes 0.
        findNavController().navigate(
            R.id.action_payment_detail_to_change_point,
            bundleOf(
                PaymentChangePointDialogFragment.KEY_POINT to (usePoint.usePointInput.toIntOrNull() ?: 0),
                PaymentChangePointDialogFragment.KEY_CURRENT_USER_POINT to currentPoint,
                PaymentChangePointDialogFragment.KEY_PAYMENT_AMOUNT to paymentAmount,
            )
        )
        // The delay is fixed; re-enabling does not wait for the dialog to close.
        view.postDelayed({ view.isEnabled = true }, 300L)
    }

    /**
     * Called by the coupon screen with the coupon chosen there.
     */
    fun taskRestart(coupon: CouponItemData) {
        // Called from the "select_coupon" result listener with the parcelled coupon.
        viewModel.selectCoupon(coupon)
    }

    companion object {
        const val INITIAL_CODE = 0
    }
    /**
     * クーポンリストの状態を表示
     */
    internal class CouponStateObserver(
        private val fragment: PaymentDetailFragment,
        private val binding: FragmentPaymentDetailBinding
    ) {

        /**
         * The renderer is typed as Any? and casts inside emit. collectLatest cancels a
         * still-running emit when a newer list state arrives.
         */
        suspend fun observe() {
            val renderer = CouponStateRenderer<Any?>(binding, fragment)
            fragment.viewModel.couponListFlow.collectLatest { renderer.emit(it) }
        }

        private class CouponStateRenderer<T>(
            private val binding: FragmentPaymentDetailBinding,
            private val fragment: PaymentDetailFragment
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // A value of any other type throws ClassCastException here. After the cast, value
                // is smart-cast, so the when below can match the subtypes.
                value as PaymentDetailViewModel.CouponListState
                val itemBinding = binding.coupon
                // Used as a statement, so a state type not listed here is skipped without error.
                when (value) {
                    // クーポンリスト未取得時の表示を更新します。
                    is PaymentDetailViewModel.CouponListState.EmptyCouponListState -> {
                        // For the empty state, the loading view is hidden along with the error
                        // segment and both coupon rows.
                        itemBinding.apply {
                            loadingView.hide()
                            segmentCouponError.visibility = View.GONE
                            selectedCoupon.visibility = View.GONE
                            unusedCoupon.visibility = View.GONE
                        }
                    }
                    // クーポン取得失敗時の表示を更新します。
                    is PaymentDetailViewModel.CouponListState.CouponListFailedState -> {
                        itemBinding.apply {
                            // For the failed state, the error segment carrying the code-8 listener
                            // is shown and both coupon rows are hidden.
                            loadingView.show()
                            segmentCouponError.visibility = View.VISIBLE
                            selectedCoupon.visibility = View.GONE
                            unusedCoupon.visibility = View.GONE
                        }
                    }
                    // クーポンの所持数が0の時の表示を更新します。
                    is PaymentDetailViewModel.CouponListState.NoCouponListState -> {
                        // クーポンエリアを非表示に設定
                        itemBinding.couponArea.visibility = View.GONE
                    }
                    // クーポンの所持数が1枚の時の表示を更新します。
                    is PaymentDetailViewModel.CouponListState.SingleCouponListState -> {
                        // The single and multiple states set identical visibility. Only the
                        // multiple state goes on to collect the selected coupon.
                        itemBinding.apply {
                            loadingView.show()
                            selectedCoupon.visibility = View.VISIBLE
                            unusedCoupon.visibility = View.VISIBLE
                            segmentCouponError.visibility = View.GONE
                        }
                    }
                    // クーポンの所持数が2枚以上の時の表示を更新します。
                    is PaymentDetailViewModel.CouponListState.MultipleCouponListState -> {
                        // The nested collect keeps this emit suspended while selectedCouponFlow
                        // stays active. The collectLatest in observe() cancels it once the next
                        // list state arrives, so at most one CouponItemCollector runs at a time.
                        itemBinding.apply {
                            loadingView.show()
                            selectedCoupon.visibility = View.VISIBLE
                            unusedCoupon.visibility = View.VISIBLE
                            segmentCouponError.visibility = View.GONE

                            // 選択中クーポンの表示
                            fragment.viewModel.selectedCouponFlow.collect(
                                CouponItemCollector(binding, fragment, value)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 決済画面のクーポン選択状態を表示
     */
    internal class CouponSelectionObserver(
        private val fragment: PaymentDetailFragment,
        private val binding: FragmentPaymentDetailBinding
    ) {

        suspend fun observe() {
            // Each emitted UseCouponData is turned into the checked state of the two coupon radio
            // buttons.
            fragment.viewModel.useCouponFlow.collect(CouponSelectionUpdater(binding))
        }

        private class CouponSelectionUpdater<T>(
            private val binding: FragmentPaymentDetailBinding
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // A null value leaves both radio buttons unchecked.
                val useCouponData = value as UseCouponData?
                binding.coupon.apply {
                    // A radio is checked only when useSelectedId equals its own id. An id matching
                    // neither radio clears both, so at most one is ever checked.
                    selectedRadioButton.isChecked =
                        useCouponData != null && useCouponData.useSelectedId == R.id.selected_radio
                    unusedRadioButton.isChecked =
                        useCouponData != null && useCouponData.useSelectedId == R.id.unused_radio
                }
            }
        }
    }

    /**
     * クーポン選択時の詳細情報表示
     */
    internal class CouponDetailObserver(
        private val fragment: PaymentDetailFragment,
        private val binding: FragmentPaymentDetailBinding
    ) {
        suspend fun observe() {
            // selectedCouponFlow is also collected by CouponItemCollector in the multiple-coupon
            // state, so both collectors receive each selected coupon.
            fragment.viewModel.selectedCouponFlow.collect(CouponDetailRenderer(binding, fragment))
        }

        private class CouponDetailRenderer<T>(
            private val binding: FragmentPaymentDetailBinding,
            private val fragment: PaymentDetailFragment
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // A null coupon skips the whole block, so the previous text and visibility stay as
                // they were.
                value as CouponItemData?
                value?.apply item@{
                    binding.coupon.apply {
                        // A platinum coupon shows its name when present. Otherwise a formatted
                        // string is used with discountRate, which falls back to 5 when null. Its
                        // limit and expiry rows are always hidden.
                        if (isPlatinum) {
                            couponName.text = name ?: fragment.getString(
                                R.string.payment_detail_platinum_passport_coupon_text,
                                discountRate ?: 5
                            )
                            couponLimit.visibility = View.GONE
                            couponExpireDate.visibility = View.GONE
                        } else {
                            // The this@item label makes the coupon's own properties win over any
                            // same-named member of the binding receiver opened by apply.
                            couponName.text = this@item.name
                            val releaseDate = this@item.releaseDate
                            // A null releaseDate hides the expiry row instead of showing "null".
                            if (releaseDate == null) {
                                couponExpireDate.visibility = View.GONE
                            } else {
                                couponExpireDate.visibility = View.VISIBLE
                                // Formats the date with a ThreeTenBP pattern: a four-digit year,
                                // then a zero-padded month and day, each followed by its Japanese
                                // unit character.
                                couponExpireDate.text = fragment.getString(
                                    R.string.payment_detail_label_coupon_type_expire,
                                    releaseDate.format(
                                        DateTimeFormatter.ofPattern("yyyy年MM月dd日")
                                    )
                                )
                            }
                            val useLimit = this@item.useLimit
                            // A null or empty limit hides the row. Any other text is shown
                            // verbatim.
                            if (useLimit.isNullOrEmpty()) {
                                couponLimit.visibility = View.GONE
                            } else {
                                couponLimit.visibility = View.VISIBLE
                                couponLimit.text = useLimit
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * 決済方法の表示。
     * クレジットカードの一覧を表示します。
     */
    internal class PaymentMethodRenderer<T>(
        private val binding: FragmentPaymentDetailBinding,
        private val fragment: PaymentDetailFragment
    ) : FlowCollector<T> {
        /**
         * Casts as the coupon renderer does. Only the loaded state submits cards to
         * creditCardsAdapter, so the idle and failed states keep whatever list was last submitted.
         */
        override suspend fun emit(value: T) {
            value as PaymentDetailViewModel.CreditCardListState
            val segmentCreditCardBinding = binding.paymentMethod
            when (value) {
                is PaymentDetailViewModel.CreditCardListState.CreditCardListIdleState -> {
                    segmentCreditCardBinding.apply {
                        loadingView.hide()
                        segmentCreditCardAdd.visibility = View.GONE
                        segmentCreditCardError.visibility = View.GONE
                    }
                }
                is PaymentDetailViewModel.CreditCardListState.CreditCardListLoadedState -> {
                    segmentCreditCardBinding.apply {
                        loadingView.show()
                        // The add-card segment, click code 9, is offered only after the cards have
                        // loaded.
                        segmentCreditCardAdd.visibility = View.VISIBLE
                        segmentCreditCardError.visibility = View.GONE
                        fragment.creditCardsAdapter.submitList(value.creditCards)
                    }
                }
                is PaymentDetailViewModel.CreditCardListState.CreditCardListFailedState -> {
                    segmentCreditCardBinding.apply {
                        loadingView.show()
                        segmentCreditCardAdd.visibility = View.GONE
                        // The failed state shows the error segment with click code 10 and hides
                        // the add-card entry.
                        segmentCreditCardError.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Toolbarの表示更新。
     */
    internal class ToolbarMenuProvider(
        private val activity: AppCompatActivity,
        private val fragment: PaymentDetailFragment
    ) : MenuProvider {
        /**
         * Runs each time the provider is added, that is on every resume. It sets the title, the
         * bar background and the close navigation icon.
         */
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            activity.supportActionBar?.apply {
                setTitle(fragment.getString(R.string.payment_detail_label_detail))
            }
            activity.supportActionBar?.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    fragment.requireContext(),
                    R.drawable.background_tool_bar
                )
            )
            // The Toolbar's navigation icon is replaced by the close icon, and its tap comes back
            // as android.R.id.home.
            activity.findViewById<Toolbar>(R.id.toolbar)
                .setNavigationIcon(R.drawable.ic_close)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Returns true only for home, consuming it. Any other item returns false so other menu
            // providers can handle it.
            return when (menuItem.itemId) {
                // toolbarの「×」ボタン
                android.R.id.home -> {
                    // Launched on the activity's scope rather than the view's, so reading the
                    // state and logging are not cancelled with the fragment view. Main.immediate
                    // starts the work at once when already on the main thread.
                    activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
                        // first() takes one snapshot. The safe calls below turn a null state into
                        // the fallback codes.
                        val viewState = fragment.viewModel.viewState.first()
                        // Holds cards only in the loaded state, so any other state logs -1 as the
                        // card count.
                        val creditCards = viewState?.creditCardListState?.let {
                            if (it is PaymentDetailViewModel.CreditCardListState.CreditCardListLoadedState) {
                                it.creditCards
                            } else null
                        }
                        // Each provider is looked up by service. A missing entry is null and
                        // reports status code 3.
                        val tPointStatus =
                            viewState?.externalPointProviderState?.states?.firstOrNull { providerStateItem ->
                                providerStateItem.service == ExternalPointService.T_POINT
                            }
                        val rPointStatus =
                            viewState?.externalPointProviderState?.states?.firstOrNull { providerStateItem ->
                                providerStateItem.service == ExternalPointService.R_POINT
                            }
                        val dPointStatus =
                            viewState?.externalPointProviderState?.states?.firstOrNull { providerStateItem ->
                                providerStateItem.service == ExternalPointService.D_POINT
                            }
                        val couponState = viewState?.couponListState
                        // Worked example: three coupons including one platinum give 1 here and 2
                        // for couponList. A single non-platinum coupon gives 2 and 1. A failed or
                        // empty list gives 3 and -1. No coupons gives 3 and 0.
                        val usePlatinumPassportCoupon = when (couponState) {
                            // クーポンを1枚所持している場合
                            is PaymentDetailViewModel.CouponListState.SingleCouponListState -> {
                                // クーポンがプラチナパスポートの場合、使う1 = any, 使わない2 = none
                                if (couponState.coupon.isPlatinum) 1 else 2
                            }
                            // クーポンを2枚以上所持している場合
                            is PaymentDetailViewModel.CouponListState.MultipleCouponListState -> {
                                // クーポン一覧の中にプラチナパスポートがあるかどうかで分岐する
                                // 存在する場合、使う1 = any, 存在しない場合、使わない2 = none
                                if (couponState.couponList.firstOrNull { it.isPlatinum } != null) 1 else 2
                            }
                            // クーポンを1枚も所持していない、もしくはクーポン取得失敗した場合、その他3 = other
                            else -> 3
                        }
                        // The count excludes platinum coupons. A single platinum coupon therefore
                        // counts 0, the same as owning none.
                        val couponList = when (couponState) {
                            // クーポンを1枚所持している場合
                            is PaymentDetailViewModel.CouponListState.SingleCouponListState -> {
                                // クーポンがプラチナパスポートの場合、0枚を返す
                                if (couponState.coupon.isPlatinum) 0 else 1
                            }
                            // クーポンを1枚も所持していない。
                            is PaymentDetailViewModel.CouponListState.NoCouponListState -> 0
                            // クーポンを2枚以上所持している場合
                            is PaymentDetailViewModel.CouponListState.MultipleCouponListState -> {
                                // クーポン一覧の中にプラチナパスポートが存在する場合、パスポートのクーポン数を除外する
                                couponState.couponList.filter { !it.isPlatinum }.size
                            }
                            else -> -1
                        }
                        // Arguments in order: card count or -1, the T, R and D point status codes
                        // from getPointProviderStatusCode, the platinum usage code, and the
                        // non-platinum coupon count.
                        fragment.analytics.addConfig(
                            AnalyticsEvent.PaymentTapPaymentDetailClose(
                                creditCards?.size ?: -1,
                                fragment.getPointProviderStatusCode(tPointStatus),
                                fragment.getPointProviderStatusCode(rPointStatus),
                                fragment.getPointProviderStatusCode(dPointStatus),
                                usePlatinumPassportCoupon,
                                couponList
                            )
                        )
                        // Finishes the whole activity rather than popping this fragment, and only
                        // after the event has been handed to analytics.
                        activity.finish()
                    }
                    // Returns true at once, before the launched coroutine logs the event and
                    // finishes the activity.
                    true
                }
                else -> false
            }
        }
    }
}
