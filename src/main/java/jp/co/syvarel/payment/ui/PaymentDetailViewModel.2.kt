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
import usecase.LoadOrderUseCase
import java.math.BigDecimal

@Suppress("TooGenericExceptionCaught")
internal class PaymentDetailViewModel(
    private val orderId: OrderId,
    private val loadOrderUseCase: LoadOrderUseCase,
    private val loadCreditCardsUseCase: LoadCreditCardsUseCase,
    private val loadExternalPointLinkStatusUseCase: ExternalPointStatusUseCase,
    private val pointCardUseCase: TPointAccountHolder,
    private val loadCouponsUseCase: LoadCouponsUseCase,
    private val calculationAmountUseCase: CalculateAmountUseCase
) : ViewModel() {

    /**
     * Read only when the coupon list has two or more entries.
     */
    var selectedCouponCode: String? = null

    private val mutableViewState =
        MutableStateFlow(
            ViewState(
                orderState = OrderState.Idle,
                couponListState = CouponListState.Idle,
                creditCardListState = CreditCardListState.Idle,
                externalPointProviderState = ExternalPointProvidersState.Factory.createLoadingState(),
                amountState = AmountState.Unavailable,
                selectedCoupon = null,
                selectedCard = null,
                selectedExternalPointService = null,
                usePointSelectedState = UsePointSelectedState.NoUsePoint,
                useCouponSelected = null
            )
        )

    val viewState: StateFlow<ViewState> = mutableViewState.asStateFlow()

    val orderStateFlow: Flow<OrderState> =
        viewState.map { it.orderState }.distinctUntilChanged()
    private val couponListFlow: Flow<CouponListState> =
        viewState.map { it.couponListState }.distinctUntilChanged()
    private val creditCardListFlow: Flow<CreditCardListState> =
        viewState.map { it.creditCardListState }.distinctUntilChanged()
    val externalPointProvidersFlow: Flow<ExternalPointProvidersState> =
        viewState.map { it.externalPointProviderState }.distinctUntilChanged()
    /**
     * Started eagerly so that value always reflects the latest state. NotPayable still carries the
     * chosen point service.
     */
    val payableFlow: StateFlow<PaymentReadiness> = mutableViewState
        .map { state ->
            val orderState = state.orderState as? OrderState.Loaded
                ?: return@map PaymentReadiness.NotPayable(state.selectedExternalPointService)
            val usePoint = state.usePointSelectedState as? UsePointSelectedState.UsePointInputState
            val usePointAmount = usePoint?.usePointInput?.toIntOrNull()
            // Compares the typed points with the order total. For example, a total of 1200 and
            // input "1200" gives true, which allows payment with no card. Input that is not an
            // integer, such as "" or "1.5", gives null and so false.
            val isFullDiscount = usePointAmount != null && usePointAmount >= orderState.totalAmount
            // A card is required unless the typed points cover the whole order total.
            if (state.selectedCard == null && !isFullDiscount) {
                return@map PaymentReadiness.NotPayable(state.selectedExternalPointService)
            }
            PaymentReadiness.Payable(
                orderId = orderId,
                creditCard = state.selectedCard,
                pointService = state.selectedExternalPointService,
                usePoint = usePointAmount,
                usePointService = when (usePoint) {
                    is UsePointSelectedState.UsePointInputState.SyvarelPoint -> usePoint.linkedService
                    is UsePointSelectedState.UsePointInputState.TPoint -> ExternalPointService.T_POINT
                    is UsePointSelectedState.UsePointInputState.RPoint -> ExternalPointService.R_POINT
                    is UsePointSelectedState.UsePointInputState.DPoint -> ExternalPointService.D_POINT
                    else -> null
                },
                tPointMemberId = (usePoint as? UsePointSelectedState.UsePointInputState.TPoint)?.tPointMemberId,
                redemptionId = (usePoint as? UsePointSelectedState.UsePointInputState.RPoint)?.redemptionId,
                coupon = state.useCouponSelected?.coupon,
                is3DSEnabled = orderState.is3DSEnabled,
                isFullDiscount = isFullDiscount
            )
        }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Eagerly, PaymentReadiness.NotPayable(null))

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
    private val useCouponFlow: Flow<UseCouponData?> =
        viewState.map { it.useCouponSelected }.distinctUntilChanged()

    /**
     * Becomes true as soon as any field moves away from its starting value.
     */
    val isPaymentAvailableFlow: Flow<Boolean> =
        viewState.map { it.isInitialState().not() }.distinctUntilChanged()

    // 注文金額とクーポン値引きから求めた残額と、保有ポイントの組
    val usePointBalanceFlow: Flow<Pair<Int, Int>> = combine(
        orderStateFlow.map { (it as? OrderState.Loaded)?.totalAmount ?: 0 },
        useCouponFlow,
        usePointSelectedFlow.map { (it as? UsePointSelectedState.UsePointInputState)?.currentPoint ?: 0 }
    ) { totalAmount, useCoupon, currentPoint ->
        val discount = useCoupon?.coupon?.amount ?: 0
        // Example: a total of 1500, a coupon of 300 and 800 points held gives Pair(1200, 800). No
        // clamping is applied to the difference.
        Pair(totalAmount - discount, currentPoint)
    }.distinctUntilChanged()

    init {
        viewModelScope.launch {
            // Each of these four collectors starts from a null seed and then the current slice.
            // processCalculateAmount returns early until the order is Loaded, so the seed
            // emissions do no work.
            orderStateFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null).collect {
                // Coupons are loaded here because loadCouponList returns early while the order is
                // not yet Loaded.
                if (it is OrderState.Loaded) loadCouponList()
                processCalculateAmount()
            }
        }
        viewModelScope.launch {
            selectedExternalPointServiceFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null).collect {
                processCalculateAmount()
            }
        }
        viewModelScope.launch {
            useCouponFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null).collect {
                processCalculateAmount()
            }
        }
        viewModelScope.launch {
            usePointSelectedFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null).collect {
                processCalculateAmount()
            }
        }
    }

    fun checkCouponRadio(@IdRes radioId: Int) {
        viewModelScope.launch {
            val selectCoupon: CouponItemData? = selectedCouponFlow.first().takeIf {
                // The displayed coupon is kept only for selected_radio. Any other radio clears the
                // coupon but still records its id.
                radioId == R.id.selected_radio
            }
            updateViewState {
                copy(
                    useCouponSelected = UseCouponData(
                        coupon = selectCoupon,
                        radioId = radioId
                    )
                )
            }
        }
    }

    fun initialize() {
        // 初期状態以外ここではデータ読み込みを行わないようにする
        if (viewState.value.isInitialState().not()) return
        viewModelScope.launch {
            val orderState = runCatching {
                loadOrderUseCase.invoke(orderId)
            }.fold(
                onSuccess = { it },
                onFailure = { OrderState.Failed(it) }
            )
            updateViewState { copy(orderState = orderState) }
        }
        loadCreditCards()
        viewModelScope.launch {
            // Reads the provider list once and starts one reload per service: T, R and D, in that
            // order.
            viewState.value.externalPointProviderState.states.forEach {
                reloadExternalPointService(it.service)
            }
        }
        loadCouponList()
    }

    fun clearUsePointSelection() {
        updateViewState {
            copy(usePointSelectedState = UsePointSelectedState.NoUsePoint)
        }
    }

    fun reloadCreditCards() {
        viewModelScope.launch { loadCreditCards() }
    }

    fun reloadExternalPointService(service: ExternalPointService) {
        // The flow is collected for as long as viewModelScope lives, so every emission replaces
        // that service's entry.
        viewModelScope.launch {
            loadExternalPointLinkStatusUseCase
                .getLinkedService(service)
                .collect { providerState ->
                    updateViewState {
                        // Only the entry for this service is replaced, and list order is kept. A
                        // service not in the list leaves the states unchanged.
                        val states = externalPointProviderState.states.map {
                            if (it.service == service) providerState else it
                        }
                        copy(externalPointProviderState = ExternalPointProvidersState(states = states))
                    }
                }
        }
    }

    private fun processCalculateAmount() {
        // 注文取得済の場合のみ金額を計算する
        if (viewState.value.orderState !is OrderState.Loaded) return
        viewModelScope.launch {
            // Any exception from parsing, reading the flows or the calculation becomes
            // NotCalculated.Reset.
            val newAmountState: AmountState = runCatching {
                // The order state is read again inside the coroutine. If it is no longer Loaded,
                // return@launch leaves runCatching and ends the coroutine, so amountState is left
                // as it was.
                val order = viewState.value.orderState as? OrderState.Loaded
                    ?: return@launch
                val discount = useCouponFlow.first()?.coupon?.amount?.toBigDecimal()
                    ?: BigDecimal.ZERO
                val externalPointService = selectedExternalPointServiceFlow.first()
                val usePoint = usePointSelectedFlow.first()
                // Input that cannot be parsed counts as zero points here. BigDecimal accepts
                // "1.5", which the Int parse in payableFlow turns into null.
                val usePointAmount = when (usePoint) {
                    is UsePointSelectedState.NoUsePoint ->
                        BigDecimal.ZERO
                    is UsePointSelectedState.UsePointInputState.SyvarelPoint -> {
                        usePoint.usePointInput.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    }
                    is UsePointSelectedState.UsePointInputState.TPoint -> {
                        usePoint.usePointInput.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    }
                    is UsePointSelectedState.UsePointInputState.RPoint -> {
                        usePoint.usePointInput.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    }
                    is UsePointSelectedState.UsePointInputState.DPoint -> {
                        usePoint.usePointInput.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    }
                    is UsePointSelectedState.UsePointInputState.UnlinkedAndUseSyvarelPoint -> {
                        usePoint.usePointInput.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    }
                }
                calculationAmountUseCase.calculate(
                    orderAmount = order.totalAmount,
                    couponDiscount = discount,
                    usePointService = externalPointService,
                    usePoint = usePointAmount
                )
            }.fold(
                onSuccess = {
                    AmountState.Loaded(it)
                },
                onFailure = {
                    AmountState.NotCalculated.Reset
                }
            )
            updateViewState {
                copy(amountState = newAmountState)
            }
        }
    }

    fun loadCouponList() {
        if (viewState.value.orderState !is OrderState.Loaded) {
            // 注文未取得の間はクーポンを読み込まない
            return
        }
        viewModelScope.launch {
            // Sets the list back to Idle while the fetch runs. A stale list is not shown during a
            // reload.
            updateViewState {
                copy(couponListState = CouponListState.Idle)
            }
            val nextState = runCatching {
                val brand = (viewState.value.orderState as? OrderState.Loaded)?.brand
                // The 0 fallback is used only when the order left Loaded between the guard and
                // this read.
                val totalAmount = (viewState.value.orderState as? OrderState.Loaded)?.totalAmount ?: 0
                loadCouponsUseCase.loadCoupons(brand, totalAmount)
            }.fold(
                onSuccess = { couponResult: CouponResult ->
                    when {
                        // Zero coupons gives Empty, exactly one gives HasCoupon, and two or more
                        // give HasListCoupon.
                        couponResult.coupons.isEmpty() -> { CouponListState.Empty }
                        couponResult.coupons.size == 1 -> {
                            CouponListState.HasCoupon(couponResult.coupons[0])
                        }
                        else -> {
                            CouponListState.HasListCoupon(couponResult.coupons, couponResult.bestCoupon)
                        }
                    }
                },
                onFailure = { CouponListState.Failed(it) }
            )
            // The Empty and Failed states replace only the list. The previous coupon selection
            // stays in place.
            updateViewState {
                when (nextState) {
                    is CouponListState.HasCoupon -> {
                        // 一つだけの場合はそのクーポンを自動選択する
                        val coupon: CouponItemData? = nextState.coupon
                        // A single coupon is selected even if selectedCouponCode names another
                        // one.
                        copy(
                            couponListState = nextState,
                            selectedCoupon = coupon,
                            useCouponSelected = UseCouponData(
                                coupon = coupon,
                                radioId = R.id.selected_radio
                            )
                        )
                    }
                    is CouponListState.HasListCoupon -> {
                        // A coupon code set from outside wins when it is in the list. Otherwise
                        // the coupon falls back to bestCoupon, which may be null.
                        val bestCoupon = selectedCouponCode?.let { couponCode ->
                            nextState.list.firstOrNull { it.id == couponCode }
                        } ?: nextState.bestCoupon
                        copy(
                            couponListState = nextState,
                            selectedCoupon = bestCoupon,
                            useCouponSelected = UseCouponData(
                                coupon = bestCoupon,
                                radioId = R.id.selected_radio
                            )
                        )
                    }
                    else -> copy(couponListState = nextState)
                }
            }
        }
    }

    fun loadCreditCards() {
        viewModelScope.launch {
            updateViewState {
                copy(creditCardListState = CreditCardListState.Idle)
            }
            val creditCardListState = runCatching {
                loadCreditCardsUseCase
                    .invoke()
                    .map { info ->
                        CreditCard.Registered(
                            id = CreditCardId(info.id),
                            brand = CreditCardBrand.fromApiName(info.brand),
                            maskedNumber = info.maskedNumber,
                            expiry = YearMonth.parse(info.expirationDate, DateTimeFormatter.ofPattern("MM/yy")),
                            holderName = info.holderName
                        )
                    }
            }.fold(
                onSuccess = {
                    val filtered = it.filter { creditInfo ->
                        creditInfo.isHolderNameBlank().not()
                    }
                    CreditCardListState.Loaded(
                        defaultCard = filtered.firstOrNull(),
                        creditCards = it
                    )
                },
                onFailure = {
                    CreditCardListState.Failed(it)
                }
            )
            updateViewState {
                copy(
                    creditCardListState = creditCardListState,
                    selectedCard = when (creditCardListState) {
                        is CreditCardListState.Loaded -> creditCardListState.defaultCard
                            ?: creditCardListState.creditCards
                                .filter { it.isHolderNameBlank().not() }
                                .firstOrNull() as CreditCard.Registered?
                        else -> null
                    }
                )
            }
        }
    }

    private inline fun updateViewState(transform: ViewState.() -> ViewState) {
        // MutableStateFlow.update retries its compare-and-set when another writer wins, so the
        // transform can run more than once and must not have side effects.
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
         * Uses data class equality against a new loading state. Any provider update or selection
         * makes this return false.
         */
        fun isInitialState(): Boolean {
            // 初期状態は、初期ロードされてないとすべてここに当てはまるはず
            return orderState == OrderState.Idle &&
                couponListState == CouponListState.Idle &&
                creditCardListState == CreditCardListState.Idle &&
                externalPointProviderState == ExternalPointProvidersState.Factory.createLoadingState() &&
                amountState == AmountState.Unavailable &&
                selectedCoupon == null &&
                selectedCard == null &&
                selectedExternalPointService == null &&
                usePointSelectedState == UsePointSelectedState.NoUsePoint &&
                useCouponSelected == null
        }
    }

    sealed interface PaymentReadiness {

        data class NotPayable(
            val pointService: ExternalPointService?,
        ) : PaymentReadiness

        /**
         * creditCard is null only when isFullDiscount is true. Otherwise the check above returns
         * NotPayable.
         */
        data class Payable(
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

    sealed interface OrderState : Parcelable {
        @Suppress("UNUSED")
        @Parcelize
        data class Failed(val error: Throwable) : OrderState

        @Parcelize
        data class Loaded(
            val brand: Brand?,
            val brandImage: BrandImage?,
            val shopName: String,
            val totalAmount: Int,
            val is3DSEnabled: Boolean
        ) : OrderState

        @Parcelize
        object Idle : OrderState
    }

    sealed interface CreditCardListState : Parcelable {
        @Suppress("UNUSED")
        @Parcelize
        data class Failed(val error: Throwable) : CreditCardListState

        @Parcelize
        data class Loaded(
            val defaultCard: CreditCard.Registered?,
            val creditCards: List<CreditCard>
        ) : CreditCardListState

        @Parcelize
        object Idle : CreditCardListState
    }

    sealed interface CouponListState : Parcelable {
        @Parcelize
        object Empty : CouponListState

        @Suppress("UNUSED")
        @Parcelize
        data class Failed(val error: Throwable) : CouponListState

        @Parcelize
        data class HasCoupon(val coupon: CouponItemData) : CouponListState

        @Parcelize
        data class HasListCoupon(
            val list: List<CouponItemData>,
            val bestCoupon: CouponItemData?
        ) : CouponListState

        @Parcelize
        object Idle : CouponListState
    }

    data class NavigationRequest(val actionId: Int, val args: Bundle? = null)

    @Parcelize
    data class ExternalPointProvidersState(
        val states: List<ExternalPointProviderState>
    ) : Parcelable {
        /**
         * The three providers, in a fixed order. The initial-state check and initialize both
         * depend on this list.
         */
        companion object Factory {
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

    sealed interface AmountState : Parcelable {
        sealed interface NotCalculated : AmountState {
            @Parcelize
            object Idle : NotCalculated

            @Parcelize
            object Loading : NotCalculated

            @Parcelize
            object Default : NotCalculated

            @Parcelize
            object Reset : NotCalculated
        }

        @Parcelize
        data class Loaded(
            val calculatedAmount: CalculatedAmount
        ) : AmountState

        @Parcelize
        object Unavailable : AmountState
    }

    sealed interface UsePointSelectedState : Parcelable {
        @Parcelize
        object NoUsePoint : UsePointSelectedState

        sealed interface UsePointInputState : UsePointSelectedState {
            /**
             * usePointInput is the raw typed text. It is parsed as an Int for payment and as a
             * BigDecimal for the amount calculation.
             */
            val currentPoint: Int
            val usePointInput: String

            @Parcelize
            data class DPoint(
                override val currentPoint: Int,
                override val usePointInput: String
            ) : UsePointInputState

            @Parcelize
            data class RPoint(
                override val currentPoint: Int,
                override val usePointInput: String,
                val termPoint: Int,
                val redemptionId: String
            ) : UsePointInputState

            @Parcelize
            data class SyvarelPoint(
                val linkedService: ExternalPointService,
                override val currentPoint: Int,
                override val usePointInput: String
            ) : UsePointInputState

            @Parcelize
            data class TPoint(
                override val currentPoint: Int,
                override val usePointInput: String,
                val tPointMemberId: String
            ) : UsePointInputState

            @Parcelize
            data class UnlinkedAndUseSyvarelPoint(
                override val currentPoint: Int,
                override val usePointInput: String
            ) : UsePointInputState
        }
    }
}
