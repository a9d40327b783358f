/*
 * Loads the user's payment histories through a use case and exposes the outcome as a StateFlow of
 * ViewState values. load() turns each raw record into a ReceiptHistory, resolving its status,
 * receipt type and app-payment details. It then publishes a header plus one adapter item per
 * history, or else Empty or Failed. loadReceipt() passes this ViewModel to LoadReceiptCoroutine,
 * which shares the same mutable state. Both calls run in viewModelScope, so their work is
 * cancelled when the ViewModel is cleared.
 */
package jp.co.syvarel.payment.ui.histories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.co.syvarel.payment.model.CreditCard
import jp.co.syvarel.payment.model.CreditCardBrand
import jp.co.syvarel.payment.model.ExternalPointService
import jp.co.syvarel.payment.model.PaymentHistoryData
import jp.co.syvarel.payment.model.PaymentStatus
import jp.co.syvarel.payment.model.ReceiptType
import jp.co.syvarel.payment.ui.model.PaymentMethod
import jp.co.syvarel.payment.ui.model.PaymentType
import jp.co.syvarel.payment.ui.model.ReceiptDetail
import jp.co.syvarel.payment.ui.model.ReceiptHistory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.payment.usecase.LoadPaymentHistoriesUseCase
import app.payment.usecase.LoadReceiptUseCase

/** ViewModel for payment histories. */
internal class PaymentHistoriesViewModel(
    private val loadPaymentHistoriesUseCase: LoadPaymentHistoriesUseCase,
    internal val loadReceiptUseCase: LoadReceiptUseCase
) : ViewModel() {
    // load() publishes no Loading of its own: the screen starts with its progress, not in Idle,
    // which the screen shows as the suspension notice.
    internal val mutableState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Loading)
    /**
     * A read-only view for observers; writes go through mutableState, which is internal so other
     * code in the module can update it.
     */
    val state: StateFlow<ViewState> = mutableState.asStateFlow()

    /**
     * Holds the last list published as Loaded and is assigned just before that state. It is null
     * until a load succeeds and is left unchanged by Empty or Failed.
     */
    var histories: List<PaymentHistoriesAdapter.ListItem>? = null
        private set

    /** View state. */
    internal sealed interface ViewState {
        /** Nothing has started. */
        object Idle : ViewState

        /** Loading histories. */
        object Loading : ViewState

        /** User's histories has loaded. */
        data class Loaded(
            val histories: List<PaymentHistoriesAdapter.ListItem>
        ) : ViewState

        /** Loaded no histories. */
        object Empty : ViewState

        /** Failed to load user's histories. */
        data class Failed(val error: Throwable?) : ViewState

        /** Loading a receipt. */
        object ReceiptLoading : ViewState

        /** A receipt has loaded. */
        data class ReceiptLoaded(val receiptDetail: ReceiptDetail) : ViewState

        /** Failed to load a receipt. */
        data class ReceiptLoadingFailed(val error: Throwable?) : ViewState
    }

    /**
     * Each call launches a new coroutine. The three lambdas given to the use case handle data, an
     * error and an empty result, and each one writes a single state.
     */
    fun load() {
        viewModelScope.launch {
            // Exceptions thrown by the use case call are reported as Failed. This includes
            // exceptions from the lambdas when the use case runs them within that call.
            runCatching {
                loadPaymentHistoriesUseCase(
                    { loadData: PaymentHistoryData ->
                        val items = mutableListOf<PaymentHistoriesAdapter.ListItem>(
                            PaymentHistoriesAdapter.ListItem.Header)
                        // The header comes first, then one Item per history in the order the use
                        // case returned them.
                        items.addAll(loadData.histories.map { data2 ->
                            val data = data2.data
                            val store = data2.store
                            val brand = data2.brand
                            // The status is matched by its label string, and a label with no match
                            // becomes UNKNOWN instead of failing.
                            val status = PaymentStatus.values().find { status ->
                                status.label == data.paymentStatusType
                            } ?: PaymentStatus.UNKNOWN
                            // Unlike the status, valueOf needs an exact constant name, so any
                            // other string throws IllegalArgumentException out of this lambda.
                            val receiptType = ReceiptType.valueOf(data.receiptType)
                            // appPay stays null for histories that have no app-payment data.
                            val appPay = data.appPay?.let { appPay ->
                                val brand = loadData.brandMap[appPay.brandType]
                                // A known pay type code maps to its Defined constant; any other
                                // code is kept as Undefined with the raw value.
                                val paymentType = PaymentType.Defined.values().find { type ->
                                    type.code == appPay.payType
                                } ?: PaymentType.Undefined(appPay.payType)
                                // Only credit and full-discount payments carry a PaymentMethod;
                                // every other pay type gets null.
                                val paymentMethod = if (
                                    paymentType == PaymentType.Defined.CREDIT ||
                                    paymentType == PaymentType.Defined.FULL_DISCOUNT
                                ) {
                                    // A masked card number gives a Partial card whose brand is
                                    // parsed from the API name; without a number only the type is
                                    // known.
                                    val creditCard = appPay.cardNumber?.let { cardNumber ->
                                        CreditCard.Partial(
                                            brand = CreditCardBrand.fromApiName(appPay.cardBrand),
                                            maskedNumber = cardNumber)
                                    } ?: CreditCard.TypeOnly
                                    // A missing transaction id becomes an empty string.
                                    PaymentMethod(
                                        creditCard = creditCard,
                                        transactionId = appPay.veritransCustTxn ?: "",
                                        isFullDiscount = appPay.isFullDiscount)
                                } else {
                                    null
                                }
                                ReceiptHistory.AppPay(
                                    brand = brand,
                                    paymentMethod = paymentMethod,
                                    brandType = appPay.brandType,
                                    amount = appPay.amount,
                                    paymentId = appPay.paymentId,
                                    payType = appPay.payType,
                                    pointType = appPay.pointType?.let { type ->
                                        ExternalPointService.fromCode(type)
                                    },
                                    grantPointQuantity = appPay.grantPointQuantity,
                                    redemptionPointQuantity = appPay.redemptionPointQuantity,
                                    grantPlanSkPointQuantity = appPay.grantPlanSkPointQuantity,
                                    skPointReflectionStatus = appPay.skPointReflectionStatus,
                                    onetimeBarcodeId = appPay.onetimeBarcodeId,
                                    cardNumber = appPay.cardNumber,
                                    cardBrand = appPay.cardBrand,
                                    veritransCustTxn = appPay.veritransCustTxn,
                                    usePointType = appPay.usePointType,
                                    couponId = appPay.couponId,
                                    calculatedCouponDiscountPrice = appPay.calculatedCouponDiscountPrice,
                                    isFullDiscount = appPay.isFullDiscount,
                                    isOverCouponDiscountPrice = appPay.isOverCouponDiscountPrice,
                                    servicePrice = appPay.servicePrice,
                                    amountWithoutTax = appPay.amountWithoutTax
                                )
                            }
                            // The record's own store and brand are used here, not the brandMap
                            // lookup made for appPay.
                            val history = ReceiptHistory(
                                store = store,
                                brand = brand,
                                calculatedAmount = data.calculatedAmount,
                                branchCode = data.branchCode,
                                branchName = data.branchName,
                                registerNum = data.registerNum,
                                receiptNum = data.receiptNum,
                                businessDate = data.businessDate,
                                receiptType = receiptType,
                                paymentDatetime = data.paymentDatetime,
                                paymentStatusType = status,
                                slipNo = data.slipNo,
                                appPay = appPay)
                            PaymentHistoriesAdapter.ListItem.Item(history)
                        })
                        // histories is assigned before Loaded is published, so an observer
                        // reacting to Loaded already finds the same list here.
                        histories = items
                        mutableState.value = ViewState.Loaded(items)
                    },
                    { error: Throwable? ->
                        mutableState.value = ViewState.Failed(error)
                    },
                    {
                        // The third lambda means there are no histories; histories keeps any
                        // earlier list.
                        mutableState.value = ViewState.Empty
                    }
                )
            }.onFailure { error ->
                mutableState.value = ViewState.Failed(error)
            }
        }
    }

    /**
     * 選択された履歴の領収書を取得する。状態は [LoadReceiptCoroutine] が更新する。
     */
    fun loadReceipt(
        receiptType: String,
        slipNo: String?,
        branchCode: String,
        posId: Int?,
        receiptNum: Int?,
        businessDate: String,
        paymentDatetime: String
    ) {
        viewModelScope.launch {
            // The coroutine object is built from this ViewModel and the receipt keys, then invoked
            // at once within the launched coroutine.
            LoadReceiptCoroutine(this@PaymentHistoriesViewModel, receiptType, slipNo, branchCode, posId, receiptNum, businessDate, paymentDatetime)()
        }
    }
}
