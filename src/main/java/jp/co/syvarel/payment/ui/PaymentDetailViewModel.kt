/*
 * Holds the whole payment detail screen state in one MutableStateFlow of ViewState and derives
 * per-field flows from it. Each derived flow is filtered with distinctUntilChanged, so its
 * collectors see only real changes. The order, coupons, cards and external point link states load
 * in viewModelScope coroutines, which write their results back through atomic updates; user
 * choices of card, coupon, points and point service are written the same way. Collectors started
 * in init call startPaymentIfLoaded whenever the order, coupon, point input or point service
 * changes, and a loaded order also starts the coupon load. payableFlow turns the current state
 * into a PaymentReadiness that says whether payment can start, and with which card, points and
 * coupon.
 */
package jp.co.syvarel.payment.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.BrandImage
import jp.co.syvarel.payment.model.CouponItemData
import jp.co.syvarel.payment.model.CouponResult
import jp.co.syvarel.payment.model.CreditCard
import jp.co.syvarel.payment.model.CreditCardBrand
import jp.co.syvarel.payment.model.CreditCardId
import jp.co.syvarel.payment.model.ExternalPointService
import jp.co.syvarel.payment.model.OrderId
import jp.co.syvarel.payment.model.isHolderNameBlank
import jp.co.syvarel.payment.ui.model.CalculatedAmount
import jp.co.syvarel.payment.ui.model.ExternalPointProviderState
import jp.co.syvarel.payment.ui.model.UseCouponData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter
import app.tpoint.TPointAccountHolder
import app.payment.usecase.CalculateAmountUseCase
import app.payment.usecase.ExternalPointStatusUseCase
import app.payment.usecase.LoadCouponsUseCase
import app.payment.usecase.LoadCreditCardsUseCase
import app.payment.usecase.LoadOrderUseCase
import java.math.BigDecimal

/**
 * The use cases come in through the constructor. orderId is fixed for the life of the model and is
 * copied into every PayableState.
 */
@Suppress("TooGenericExceptionCaught")
class PaymentDetailViewModel(
    internal val orderId: OrderId,
    internal val loadOrderUseCase: LoadOrderUseCase,
    private val loadCreditCardsUseCase: LoadCreditCardsUseCase,
    internal val loadExternalPointLinkStatusUseCase: ExternalPointStatusUseCase,
    private val pointCardUseCase: TPointAccountHolder,
    private val loadCouponsUseCase: LoadCouponsUseCase,
    internal val calculationAmountUseCase: CalculateAmountUseCase
) : ViewModel() {

    /**
     * Coupon id to prefer when several coupons load. loadCouponList picks the coupon with this id
     * over bestCoupon, and falls back to bestCoupon when this is null or matches no coupon.
     */
    var selectedCouponCode: String? = null

    /**
     * This is the only place screen state is stored. Every write goes through updateViewState or,
     * in ExternalPointLinkCollector, a compareAndSet loop, so no change is lost when coroutines
     * write at the same time. It starts in exactly the state that isInitialState checks for.
     */
    internal val mutableViewState =
        MutableStateFlow(
            ViewState(
                orderState = OrderState.OrderIdleState,
                couponListState = CouponListState.EmptyCouponListState,
                creditCardListState = CreditCardListState.CreditCardListIdleState,
                externalPointProviderState = ExternalPointProvidersState.Factory.createLoadingState(),
                amountState = AmountState.UnavailableAmountState,
                selectedCoupon = null,
                selectedCard = null,
                selectedExternalPointService = null,
                usePointSelectedState = UsePointSelectedState.NoUsePointState,
                useCouponSelected = null
            )
        )

    /**
     * Read-only view of the state, used by the UI and by the derived flows below.
     */
    val viewState: StateFlow<ViewState> = mutableViewState.asStateFlow()

    /**
     * Each derived flow maps one field and drops repeats, so a change to some other field does not
     * re-emit it.
     */
    val orderStateFlow: Flow<OrderState> =
        viewState.map { it.orderState }.distinctUntilChanged()
    internal val couponListFlow: Flow<CouponListState> =
        viewState.map { it.couponListState }.distinctUntilChanged()
    internal val creditCardListFlow: Flow<CreditCardListState> =
        viewState.map { it.creditCardListState }.distinctUntilChanged()
    val externalPointProvidersFlow: Flow<ExternalPointProvidersState> =
        viewState.map { it.externalPointProviderState }.distinctUntilChanged()
    /**
     * Started Eagerly so that value is current even with no collector; until the first mapping it
     * holds NotPayableState(null). An order that is not loaded gives NotPayableState, which still
     * carries the selected point service.
     */
    val payableFlow: StateFlow<PaymentReadiness> = mutableViewState
        .map { state ->
            val orderState = state.orderState as? OrderState.OrderLoadedState
                ?: return@map PaymentReadiness.NotPayableState(state.selectedExternalPointService)
            // Only an input state carries typed points. NoUsePointState gives null here, so
            // usePoint is null and isFullDiscount is false.
            val usePoint = state.usePointSelectedState as? UsePointSelectedState.UsePointInputState
            val usePointAmount = usePoint?.usePointInput?.toIntOrNull()
            // Compares the typed points with the order total minus the coupon. For example, a total of 1200 and
            // input "1200" gives true, which allows payment with no card. Input that is not an
            // integer, such as "" or "1.5", gives null and so false.
            val isFullDiscount = usePointAmount != null &&
                usePointAmount >= orderState.totalAmount - (state.useCouponSelected?.couponNumber ?: 0)
            // A card is required unless the typed points cover the amount left after the coupon.
            if (state.selectedCard == null && !isFullDiscount) {
                return@map PaymentReadiness.NotPayableState(state.selectedExternalPointService)
            }
            // In a payable state the card may be null only when isFullDiscount is true.
            // usePointService is the linked service for own points, the fixed service for T, R and
            // D points, and null for unlinked own points or no points.
            PaymentReadiness.PayableState(
                orderId = orderId,
                creditCard = state.selectedCard,
                pointService = state.selectedExternalPointService,
                usePoint = usePointAmount,
                usePointService = when (usePoint) {
                    is UsePointSelectedState.UsePointInputState.SyvarelPointInputState -> usePoint.linkedService
                    is UsePointSelectedState.UsePointInputState.TPointInputState -> ExternalPointService.T_POINT
                    is UsePointSelectedState.UsePointInputState.RPointInputState -> ExternalPointService.R_POINT
                    is UsePointSelectedState.UsePointInputState.DPointInputState -> ExternalPointService.D_POINT
                    else -> null
                },
                tPointMemberId = (usePoint as? UsePointSelectedState.UsePointInputState.TPointInputState)?.tPointMemberId,
                redemptionId = (usePoint as? UsePointSelectedState.UsePointInputState.RPointInputState)?.redemptionId,
                coupon = state.useCouponSelected?.useCoupon,
                is3DSEnabled = orderState.is3DSEnabled,
                isFullDiscount = isFullDiscount
            )
        }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Eagerly, PaymentReadiness.NotPayableState(null))

    val amountFlow: Flow<AmountState> =
        viewState.map { it.amountState }.distinctUntilChanged()
    val selectedCouponFlow: Flow<CouponItemData?> =
        viewState.map { it.selectedCoupon }.distinctUntilChanged()
    val selectedCardFlow: Flow<CreditCard.Registered?> =
        viewState.map { it.selectedCard }.distinctUntilChanged()
    val selectedExternalPointServiceFlow: Flow<ExternalPointService?> =
        viewState.map { it.selectedExternalPointService }.distinctUntilChanged()
    val usePointSelectedFlow: Flow<UsePointSelectedState> =
        viewState.map { it.usePointSelectedState }.distinctUntilChanged()
    internal val useCouponFlow: Flow<UseCouponData?> =
        viewState.map { it.useCouponSelected }.distinctUntilChanged()

    /**
     * Becomes true once any field leaves its start value, for example as soon as one provider
     * state stops being Loading.
     */
    val isPaymentAvailableFlow: Flow<Boolean> =
        viewState.map { it.isInitialState().not() }.distinctUntilChanged()

    // 注文金額とクーポン値引きから求めた残額と、保有ポイントの組
    val usePointBalanceFlow: Flow<Pair<Int, Int>> = combine(
        orderStateFlow.map { (it as? OrderState.OrderLoadedState)?.totalAmount ?: 0 },
        useCouponFlow,
        usePointSelectedFlow.map { (it as? UsePointSelectedState.UsePointInputState)?.currentPoint ?: 0 }
    ) { totalAmount, useCoupon, currentPoint ->
        val discount = useCoupon?.couponNumber ?: 0
        // Before the order loads, the total counts as 0. Example: total 1200, coupon number 200
        // and 500 points held give (1000, 500).
        Pair(totalAmount - discount, currentPoint)
    }.distinctUntilChanged()

    /**
     * Starts one collector for each input that affects the amount. Each wraps its flow in stateIn
     * with a null start value, so startPaymentIfLoaded may also run for that start value. It
     * returns at once until the order is loaded, and a StateFlow skips values equal to the last
     * one.
     */
    init {
        viewModelScope.launch {
            orderStateFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null).collect {
                // Coupons depend on the order's brand and total, so they load only after the order
                // does.
                if (it is OrderState.OrderLoadedState) loadCouponList()
                startPaymentIfLoaded()
            }
        }
        viewModelScope.launch {
            selectedExternalPointServiceFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null).collect {
                startPaymentIfLoaded()
            }
        }
        viewModelScope.launch {
            useCouponFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null).collect {
                startPaymentIfLoaded()
            }
        }
        viewModelScope.launch {
            usePointSelectedFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null).collect {
                startPaymentIfLoaded()
            }
        }
    }

    /**
     * Any radio id other than selected_radio means no coupon: useCoupon becomes null while the
     * shown selectedCoupon is kept. Choosing selected_radio again applies that same coupon.
     */
    fun checkCouponRadio(@IdRes radioId: Int) {
        viewModelScope.launch {
            val selectCoupon: CouponItemData? = selectedCouponFlow.first().takeIf {
                radioId == R.id.selected_radio
            }
            updateViewState {
                copy(
                    useCouponSelected = UseCouponData(
                        useCoupon = selectCoupon,
                        useSelectedId = radioId
                    )
                )
            }
        }
    }

    fun initialize() {
        // 初期状態以外ここではデータ読み込みを行わないようにする
        if (viewState.value.isInitialState().not()) return
        viewModelScope.launch {
            loadOrder()
        }
        // loadCreditCards launches its own coroutine, so it needs no launch here.
        loadCreditCards()
        viewModelScope.launch {
            // At this point states is still the start list of T, R and D point, so the link status
            // of each of those services is requested once.
            viewState.value.externalPointProviderState.states.forEach {
                reloadExternalPointService(it.service)
            }
        }
        // This normally returns at once because the order is still idle. The init collector loads
        // the coupons when the order arrives.
        loadCouponList()
    }

    /**
     * Without a point input, payableFlow again requires a card unless one is selected.
     */
    fun clearUsePointSelection() {
        updateViewState {
            copy(usePointSelectedState = UsePointSelectedState.NoUsePointState)
        }
    }

    fun reloadCreditCards() {
        viewModelScope.launch { loadCreditCards() }
    }

    /**
     * Collects the use case's stream of link states; ExternalPointLinkCollector writes each one
     * into the provider entry for this service. The coroutine runs until that flow completes or
     * viewModelScope is cancelled.
     */
    fun reloadExternalPointService(service: ExternalPointService) {
        viewModelScope.launch {
            loadExternalPointLinkStatusUseCase
                .getLinkedService(service)
                .collect(ExternalPointLinkCollector(service, this@PaymentDetailViewModel))
        }
    }

    /**
     * Called by the init collectors after each relevant change. The guard below makes calls made
     * before the order loads do nothing.
     */
    fun startPaymentIfLoaded() {
        // 注文取得済の場合のみ金額を計算する
        if (viewState.value.orderState !is OrderState.OrderLoadedState) return
        viewModelScope.launch {
            // The amount is calculated by the payment server from the order, the coupon and the
            // points; CalculatedAmountLambda stores the result or the failure as amountState.
            CalculatedAmountLambda(this@PaymentDetailViewModel)(this)
        }
    }

    fun loadCouponList() {
        // Checked before launching. The same order state is read again inside the coroutine for
        // brand and total.
        if (viewState.value.orderState !is OrderState.OrderLoadedState) {
            // 注文未取得の間はクーポンを読み込まない
            return
        }
        viewModelScope.launch {
            // Resets the list to the not-yet-loaded state first, so a reload shows no stale list
            // while it waits.
            updateViewState {
                copy(couponListState = CouponListState.EmptyCouponListState)
            }
            // Any exception from the use case becomes CouponListFailedState instead of propagating
            // out of the coroutine.
            val nextState = runCatching {
                val brand = (viewState.value.orderState as? OrderState.OrderLoadedState)?.brand
                // If the order state has meanwhile stopped being loaded, brand is null and the
                // total is 0.
                val totalAmount = (viewState.value.orderState as? OrderState.OrderLoadedState)?.totalAmount ?: 0
                loadCouponsUseCase(brand, totalAmount)
            }.fold(
                onSuccess = { couponResult: CouponResult ->
                    when {
                        // The state follows the count: 0 coupons give NoCouponListState, 1 gives
                        // SingleCouponListState, and 2 or more give MultipleCouponListState with
                        // the result's bestCoupon.
                        couponResult.coupons.isEmpty() -> { CouponListState.NoCouponListState }
                        couponResult.coupons.size == 1 -> {
                            CouponListState.SingleCouponListState(couponResult.coupons[0])
                        }
                        else -> {
                            CouponListState.MultipleCouponListState(couponResult.coupons, couponResult.bestCoupon)
                        }
                    }
                },
                onFailure = { CouponListState.CouponListFailedState(it) }
            )
            // For the No, Failed and Empty states only the list changes; the current coupon
            // selection stays as it was.
            updateViewState {
                when (nextState) {
                    is CouponListState.SingleCouponListState -> {
                        // 一つだけの場合はそのクーポンを自動選択する
                        val coupon: CouponItemData? = nextState.coupon
                        copy(
                            couponListState = nextState,
                            selectedCoupon = coupon,
                            useCouponSelected = UseCouponData(
                                useCoupon = coupon,
                                useSelectedId = R.id.selected_radio
                            )
                        )
                    }
                    is CouponListState.MultipleCouponListState -> {
                        // Example: if selectedCouponCode equals the id of the second coupon, that
                        // coupon is selected even when bestCoupon is another one. With no match,
                        // bestCoupon is used, and it may be null.
                        val bestCoupon = selectedCouponCode?.let { couponCode ->
                            nextState.couponList.firstOrNull { it.id == couponCode }
                        } ?: nextState.bestCoupon
                        copy(
                            couponListState = nextState,
                            selectedCoupon = bestCoupon,
                            useCouponSelected = UseCouponData(
                                useCoupon = bestCoupon,
                                useSelectedId = R.id.selected_radio
                            )
                        )
                    }
                    else -> copy(couponListState = nextState)
                }
            }
        }
    }

    fun loadCreditCards() {
        // Each call resets the list, loads and maps every card, then chooses a default card.
        viewModelScope.launch {
            updateViewState {
                copy(creditCardListState = CreditCardListState.CreditCardListIdleState)
            }
            // Expiry strings are parsed as MM/yy, so 08/27 gives YearMonth 2027-08. A string in
            // any other form throws, and runCatching turns that into CreditCardListFailedState for
            // the whole list. On success, defaultCard is the first card whose holder name is not
            // blank, while creditCards keeps every card.
            val creditCardListState = runCatching {
                loadCreditCardsUseCase
                    .invoke()
                    .map { info ->
                        CreditCard.Registered(
                            id = CreditCardId(info.id),
                            brand = CreditCardBrand.fromApiName(info.brand),
                            maskedNumber = info.maskedNumber,
                            expireDate = YearMonth.parse(info.expirationDate, DateTimeFormatter.ofPattern("MM/yy")),
                            holderName = info.holderName
                        )
                    }
            }.fold(
                onSuccess = {
                    val filtered = it.filter { creditInfo ->
                        creditInfo.isHolderNameBlank.not()
                    }
                    CreditCardListState.CreditCardListLoadedState(
                        defaultCard = filtered.firstOrNull(),
                        creditCards = it
                    )
                },
                onFailure = {
                    CreditCardListState.CreditCardListFailedState(it)
                }
            )
            // selectedCard follows the new list: the default card on success and null on failure.
            // Every reload therefore replaces a card chosen earlier through selectCreditCard.
            updateViewState {
                copy(
                    creditCardListState = creditCardListState,
                    selectedCard = when (creditCardListState) {
                        is CreditCardListState.CreditCardListLoadedState -> creditCardListState.defaultCard
                            ?: creditCardListState.creditCards
                                .filter { it.isHolderNameBlank.not() }
                                .firstOrNull() as CreditCard.Registered?
                        else -> null
                    }
                )
            }
        }
    }

    /**
     * payableFlow recomputes readiness from the new card.
     */
    fun selectCreditCard(creditCard: CreditCard.Registered) {
        updateViewState { copy(selectedCard = creditCard) }
    }

    /**
     * The chosen service goes out as pointService in PaymentReadiness, and the init collector
     * calls startPaymentIfLoaded for it.
     */
    fun selectExternalPointService(service: ExternalPointService) {
        updateViewState { copy(selectedExternalPointService = service) }
    }

    /**
     * The coupon chosen on the coupon list replaces the shown coupon and is used.
     */
    fun selectCoupon(coupon: CouponItemData) {
        // Also marks the selected radio, so the coupon is both shown and applied.
        updateViewState {
            copy(
                selectedCoupon = coupon,
                useCouponSelected = UseCouponData(useCoupon = coupon, useSelectedId = R.id.selected_radio)
            )
        }
    }

    /**
     * The result of the use-point screen: the service whose points are used (null for the own
     * points) and the points entered there.
     */
    fun selectUsePoint(result: PaymentUsePointViewModel.Result) {
        // The points are stored as text, as the input states hold typed text; payableFlow parses
        // them back to an Int.
        val input = result.usePoint.toString()
        // T_POINT with a null tPointMemberId stores an empty member id, and R_POINT with a null
        // termPoint stores 0. For any other service, a non-null linkedService gives
        // SyvarelPointInputState and null gives UnlinkedSyvarelPointInputState.
        val state = when (result.selectedService) {
            ExternalPointService.T_POINT ->
                UsePointSelectedState.UsePointInputState.TPointInputState(result.currentPoint, input, result.tPointMemberId.orEmpty())
            ExternalPointService.R_POINT ->
                UsePointSelectedState.UsePointInputState.RPointInputState(result.currentPoint, input, result.termPoint ?: 0, result.redemptionId.orEmpty())
            ExternalPointService.D_POINT ->
                UsePointSelectedState.UsePointInputState.DPointInputState(result.currentPoint, input)
            else -> result.linkedService
                ?.let { UsePointSelectedState.UsePointInputState.SyvarelPointInputState(it, result.currentPoint, input) }
                ?: UsePointSelectedState.UsePointInputState.UnlinkedSyvarelPointInputState(result.currentPoint, input)
        }
        // Replaces any earlier point state, including one for a different service.
        updateViewState { copy(usePointSelectedState = state) }
    }

    /**
     * The points typed in the change dialog replace the input of the selected point service.
     */
    fun changeUsePoint(point: Int) {
        // Example: 500 becomes "500", which payableFlow reads back as 500.
        val input = point.toString()
        // Each input subtype is copied with only usePointInput changed, which keeps its member id,
        // redemption id, term points or linked service.
        updateViewState {
            copy(
                usePointSelectedState = when (val current = usePointSelectedState) {
                    is UsePointSelectedState.UsePointInputState.DPointInputState -> current.copy(usePointInput = input)
                    is UsePointSelectedState.UsePointInputState.RPointInputState -> current.copy(usePointInput = input)
                    is UsePointSelectedState.UsePointInputState.SyvarelPointInputState -> current.copy(usePointInput = input)
                    is UsePointSelectedState.UsePointInputState.TPointInputState -> current.copy(usePointInput = input)
                    is UsePointSelectedState.UsePointInputState.UnlinkedSyvarelPointInputState -> current.copy(usePointInput = input)
                    // With no point state there is no input to change, so the typed points are
                    // dropped.
                    UsePointSelectedState.NoUsePointState -> current
                }
            )
        }
    }

    /**
     * The redemption made on the R point page replaces the R point input.
     */
    fun changeRPointRedemption(redemptionId: String, redemptionPoint: Int) {
        // Applies only to an R point input. Any other state is returned unchanged, so update
        // stores an equal value and nothing is emitted.
        updateViewState {
            val current = usePointSelectedState
            if (current is UsePointSelectedState.UsePointInputState.RPointInputState) {
                copy(usePointSelectedState = current.copy(usePointInput = redemptionPoint.toString(), redemptionId = redemptionId))
            } else this
        }
    }

    /**
     * MutableStateFlow.update retries transform until no other write intervenes. transform may
     * therefore run more than once and must only build a new state from its receiver.
     */
    private inline fun updateViewState(transform: ViewState.() -> ViewState) {
        mutableViewState.update(transform)
    }

    @Parcelize
    data class ViewState(
        val orderState: OrderState,
        val couponListState: CouponListState,
        val creditCardListState: CreditCardListState,
        val externalPointProviderState: ExternalPointProvidersState,
        val amountState: AmountState,
        val selectedCoupon: CouponItemData?,
        val selectedCard: CreditCard.Registered?,
        val selectedExternalPointService: ExternalPointService?,
        val usePointSelectedState: UsePointSelectedState,
        val useCouponSelected: UseCouponData?
    ) : Parcelable {

        /**
         * True only while every field still equals the value mutableViewState starts with. The
         * provider list is compared by equals against a freshly built loading list, so a single
         * provider leaving Loading makes this false.
         */
        fun isInitialState(): Boolean {
            // 初期状態は、初期ロードされてないとすべてここに当てはまるはず
            return orderState == OrderState.OrderIdleState &&
                couponListState == CouponListState.EmptyCouponListState &&
                creditCardListState == CreditCardListState.CreditCardListIdleState &&
                externalPointProviderState == ExternalPointProvidersState.Factory.createLoadingState() &&
                amountState == AmountState.UnavailableAmountState &&
                selectedCoupon == null &&
                selectedCard == null &&
                selectedExternalPointService == null &&
                usePointSelectedState == UsePointSelectedState.NoUsePointState &&
                useCouponSelected == null
        }
    }

    /**
     * Output of payableFlow. NotPayableState keeps only the selected point service, while
     * PayableState carries what a payment request needs.
     */
    sealed interface PaymentReadiness {

        data class NotPayableState(
            val pointService: ExternalPointService?,
        ) : PaymentReadiness

        data class PayableState(
            val orderId: OrderId,
            val creditCard: CreditCard.Registered?,
            val pointService: ExternalPointService?,
            val usePoint: Int?,
            val usePointService: ExternalPointService?,
            val tPointMemberId: String?,
            val redemptionId: String?,
            val coupon: CouponItemData?,
            val is3DSEnabled: Boolean,
            val isFullDiscount: Boolean
        ) : PaymentReadiness
    }

    /**
     * OrderIdleState is the start value. totalAmount of OrderLoadedState feeds all the amount
     * arithmetic in this model.
     */
    sealed interface OrderState : Parcelable {
        @Suppress("UNUSED")
        @Parcelize
        data class OrderFailedState(val error: Throwable) : OrderState

        @Parcelize
        data class OrderLoadedState(
            val brand: Brand?,
            val brandImage: BrandImage?,
            val shopName: String,
            val totalAmount: Int,
            val is3DSEnabled: Boolean
        ) : OrderState

        @Parcelize
        object OrderIdleState : OrderState
    }

    /**
     * CreditCardListIdleState is both the start value and the state during a reload.
     */
    sealed interface CreditCardListState : Parcelable {
        @Suppress("UNUSED")
        @Parcelize
        data class CreditCardListFailedState(val error: Throwable) : CreditCardListState

        @Parcelize
        data class CreditCardListLoadedState(
            val defaultCard: CreditCard.Registered?,
            val creditCards: List<CreditCard>
        ) : CreditCardListState

        @Parcelize
        object CreditCardListIdleState : CreditCardListState
    }

    /**
     * EmptyCouponListState means not loaded yet, both at start and during a reload, whereas
     * NoCouponListState means the load returned no coupons.
     */
    sealed interface CouponListState : Parcelable {
        @Parcelize
        object NoCouponListState : CouponListState

        @Suppress("UNUSED")
        @Parcelize
        data class CouponListFailedState(val error: Throwable) : CouponListState

        @Parcelize
        data class SingleCouponListState(val coupon: CouponItemData) : CouponListState

        @Parcelize
        data class MultipleCouponListState(
            val couponList: List<CouponItemData>,
            val bestCoupon: CouponItemData?
        ) : CouponListState

        @Parcelize
        object EmptyCouponListState : CouponListState
    }

    /**
     * Pairs a navigation action id with optional Bundle arguments.
     */
    data class NavigationRequest(val actionId: Int, val args: Bundle? = null)

    @Parcelize
    data class ExternalPointProvidersState(
        val states: List<ExternalPointProviderState>
    ) : Parcelable {
        companion object Factory {
            /**
             * Builds the start list of T, R and D point, in that order, all Loading.
             * ExternalPointLinkCollector replaces entries by service and never adds any, so this
             * list fixes which services appear.
             */
            fun createLoadingState(): ExternalPointProvidersState {
                return ExternalPointProvidersState(
                    states = listOf(
                        ExternalPointProviderState.Loading(ExternalPointService.T_POINT),
                        ExternalPointProviderState.Loading(ExternalPointService.R_POINT),
                        ExternalPointProviderState.Loading(ExternalPointService.D_POINT)
                    )
                )
            }
        }
    }

    /**
     * SimpleAmountState groups the states that carry no amount. UnavailableAmountState is the
     * start value, and LoadedAmountState holds a calculated result.
     */
    sealed interface AmountState : Parcelable {
        sealed interface SimpleAmountState : AmountState {
            @Parcelize
            object IdleAmountState : SimpleAmountState

            @Parcelize
            object LoadingAmountState : SimpleAmountState

            @Parcelize
            object DefaultAmountState : SimpleAmountState

            @Parcelize
            object ResetAmountState : SimpleAmountState
        }

        @Parcelize
        data class LoadedAmountState(
            val calculatedAmount: CalculatedAmount
        ) : AmountState

        @Parcelize
        object UnavailableAmountState : AmountState
    }

    sealed interface UsePointSelectedState : Parcelable {
        @Parcelize
        object NoUsePointState : UsePointSelectedState

        /**
         * currentPoint is the balance held in the chosen service and usePointInput is the typed
         * amount as text. usePointBalanceFlow and payableFlow read both through this interface.
         */
        sealed interface UsePointInputState : UsePointSelectedState {
            val currentPoint: Int
            val usePointInput: String

            @Parcelize
            data class DPointInputState(
                override val currentPoint: Int,
                override val usePointInput: String
            ) : UsePointInputState

            /**
             * Also carries termPoint and the redemptionId that changeRPointRedemption replaces.
             */
            @Parcelize
            data class RPointInputState(
                override val currentPoint: Int,
                override val usePointInput: String,
                val termPoint: Int,
                val redemptionId: String
            ) : UsePointInputState

            /**
             * Own points with a linked external service, which payableFlow reports as
             * usePointService.
             */
            @Parcelize
            data class SyvarelPointInputState(
                val linkedService: ExternalPointService,
                override val currentPoint: Int,
                override val usePointInput: String
            ) : UsePointInputState

            @Parcelize
            data class TPointInputState(
                override val currentPoint: Int,
                override val usePointInput: String,
                val tPointMemberId: String
            ) : UsePointInputState

            /**
             * Own points with no linked service, for which payableFlow reports a null
             * usePointService.
             */
            @Parcelize
            data class UnlinkedSyvarelPointInputState(
                override val currentPoint: Int,
                override val usePointInput: String
            ) : UsePointInputState
        }
    }

    /**
     * Emits the order state of every ViewState the source emits, without dropping repeats.
     */
    class PaymentDetailStateFlow(private val sourceFlow: StateFlow<ViewState>) : Flow<OrderState> {
        override suspend fun collect(collector: FlowCollector<OrderState>) {
            sourceFlow.collect(PaymentDetailStateCollector(collector))
        }

        class PaymentDetailStateCollector(private val collector: FlowCollector<OrderState>) :
            FlowCollector<ViewState> {
            override suspend fun emit(value: ViewState) {
                collector.emit(value.orderState)
            }
        }
    }

    /**
     * Passes on only OrderLoadedState and drops idle and failed states.
     */
    class SuccessDetailFlow(private val sourceFlow: Flow<OrderState>) : Flow<OrderState> {
        override suspend fun collect(collector: FlowCollector<OrderState>) {
            sourceFlow.collect(SuccessDetailCollector(collector))
        }

        class SuccessDetailCollector(private val collector: FlowCollector<OrderState>) :
            FlowCollector<OrderState> {
            override suspend fun emit(value: OrderState) {
                if (value is OrderState.OrderLoadedState) collector.emit(value)
            }
        }
    }

    /**
     * Returns the amount left after the coupon, floored at 0, together with the points held.
     * Example: total 1200, coupon 200 and 500 held give (1000, 500); total 300 with coupon 500
     * gives (0, 500). NoUsePointState counts as 0 points held.
     */
    class PointLimitCombiner {
        operator fun invoke(
            detailState: OrderState,
            coupon: UseCouponData?,
            pointState: UsePointSelectedState
        ): Pair<Int, Int> {
            val usePointNumber = when (pointState) {
                is UsePointSelectedState.UsePointInputState -> pointState.currentPoint
                else -> 0
            }
            val totalAmount = (detailState as? OrderState.OrderLoadedState)?.totalAmount ?: 0
            val useCouponInfo = coupon?.couponNumber ?: 0
            return Pair((totalAmount - useCouponInfo).coerceAtLeast(0), usePointNumber)
        }
    }

    /**
     * Emits the point selection of every source ViewState, repeats included.
     */
    class PointStateFlow(private val sourceFlow: StateFlow<ViewState>) : Flow<UsePointSelectedState> {
        override suspend fun collect(collector: FlowCollector<UsePointSelectedState>) {
            sourceFlow.collect(PointStateCollector(collector))
        }

        class PointStateCollector(private val collector: FlowCollector<UsePointSelectedState>) :
            FlowCollector<ViewState> {
            override suspend fun emit(value: ViewState) {
                collector.emit(value.usePointSelectedState)
            }
        }
    }

    /**
     * Emits the coupon selection of every source ViewState, repeats included.
     */
    class CouponFlow(private val sourceFlow: StateFlow<ViewState>) : Flow<UseCouponData?> {
        override suspend fun collect(collector: FlowCollector<UseCouponData?>) {
            sourceFlow.collect(CouponCollector(collector))
        }

        class CouponCollector(private val collector: FlowCollector<UseCouponData?>) :
            FlowCollector<ViewState> {
            override suspend fun emit(value: ViewState) {
                collector.emit(value.useCouponSelected)
            }
        }
    }

    /**
     * Passes on only input states, so NoUsePointState never reaches the collector.
     */
    class LinkedPointStateFlow(private val sourceFlow: Flow<UsePointSelectedState>) :
        Flow<UsePointSelectedState> {
        override suspend fun collect(collector: FlowCollector<UsePointSelectedState>) {
            sourceFlow.collect(LinkedPointStateCollector(collector))
        }

        class LinkedPointStateCollector(private val collector: FlowCollector<UsePointSelectedState>) :
            FlowCollector<UsePointSelectedState> {
            override suspend fun emit(value: UsePointSelectedState) = when (value) {
                is UsePointSelectedState.UsePointInputState -> collector.emit(value)
                else -> Unit
            }
        }
    }

    /**
     * Emits the selected external point service of every source ViewState, repeats included.
     */
    class ExternalPointFlow(private val sourceFlow: StateFlow<ViewState>) :
        Flow<ExternalPointService?> {
        override suspend fun collect(collector: FlowCollector<ExternalPointService?>) {
            sourceFlow.collect(ExternalPointMapCollector(collector))
        }

        class ExternalPointMapCollector(private val collector: FlowCollector<ExternalPointService?>) :
            FlowCollector<ViewState> {
            override suspend fun emit(value: ViewState) {
                collector.emit(value.selectedExternalPointService)
            }
        }
    }

    class HasRemainingPointsFlow(sourceFlow: StateFlow<ViewState>) : Flow<Boolean> {
        /**
         * Example: total 1000 with coupon number 1000 leaves 0, which gives false; an order that
         * is not loaded also gives false.
         */
        private val collectingFunc = { viewState: ViewState ->
            val orderState = viewState.orderState
            val loadedOrderState = orderState as? OrderState.OrderLoadedState
            val couponInfo = viewState.useCouponSelected?.couponNumber ?: 0
            loadedOrderState
                ?.let { (it.totalAmount - couponInfo).coerceAtLeast(0) > 0 }
                ?: false
        }
        /**
         * Built once; each collect subscribes to it anew.
         */
        private val transformed: Flow<Boolean> = sourceFlow.map(collectingFunc)
        override suspend fun collect(collector: FlowCollector<Boolean>) = transformed.collect(collector)
    }

    /**
     * Writes the link states of one service into the shared view state. reloadExternalPointService
     * creates one for each request.
     */
    class ExternalPointLinkCollector(
        private val service: ExternalPointService,
        private val viewModel: PaymentDetailViewModel
    ) : FlowCollector<ExternalPointStatusUseCase.State>{
        override suspend fun emit(value: ExternalPointStatusUseCase.State) {
            // A loaded state with isLinked true gives Linked with its previous-selection flag and
            // member id, while loaded but not linked gives NotLinked.
            val statusState = when (value) {
                is ExternalPointStatusUseCase.State.Loading -> ExternalPointProviderState.Loading(service)
                is ExternalPointStatusUseCase.State.Loaded ->
                    value.takeIf(ExternalPointStatusUseCase.State.Loaded::isLinked)
                        ?.let { ExternalPointProviderState.Linked(service, value.isPreviousSelected, value.tPointMemberId) }
                        ?: ExternalPointProviderState.NotLinked(service)
                is ExternalPointStatusUseCase.State.Failed -> ExternalPointProviderState.Failed(service, value.error)
            }
            // The service must already be in states. Otherwise indexOfFirst returns -1 and
            // the list assignment throws IndexOutOfBoundsException.
            val l = viewModel.mutableViewState
            // Retry until the new provider state is stored without a concurrent change in between.
            while (true) {
                // Each pass starts from a fresh read, so a retry sees the other write.
                val old = l.value
                val current = old.externalPointProviderState.states
                val targetIndex = current.indexOfFirst {
                    it.service == service
                }
                // Works on a copy, so old stays unchanged for the compareAndSet comparison.
                val new = current.toMutableList().apply {
                    this[targetIndex] = statusState
                }
                // A newly linked service becomes the selection and replaces an earlier one.
                // Otherwise the earlier selection stays or, if there is none, the first linked
                // service in list order is chosen. Example: with no selection, T_POINT NotLinked
                // and R_POINT Linked, R_POINT is chosen.
                val item = if (statusState is ExternalPointProviderState.Linked) {
                    statusState.service
                } else {
                    old.selectedExternalPointService ?: new.firstOrNull(ExternalPointProviderState::isLinked)?.service
                }
                // Succeeds only if the state still equals old. Otherwise another write has
                // happened, and the loop recomputes from the new value.
                if (l.compareAndSet(
                        old,
                        old.copy(
                            externalPointProviderState = ExternalPointProvidersState(new),
                            selectedExternalPointService = item
                        )
                    )
                ) break
            }
        }
    }
}
