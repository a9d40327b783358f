package jp.co.syvarel.payment.ui

import app.payment.usecase.ExternalPointStatusUseCase
import jp.co.syvarel.payment.model.ExternalPointService
import jp.co.syvarel.payment.ui.model.ExternalPointProviderState
import jp.co.syvarel.payment.ui.model.UseCouponData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class PaymentDetailViewModel {
    class PaymentDetailStateFlow(private val sourceFlow: StateFlow<ViewState>) : Flow<OrderState> {
        override suspend fun collect(collector: FlowCollector<OrderState>) {
            // Emits orderState for every ViewState change, even when orderState itself is
            // unchanged, so downstream may see repeated values.
            sourceFlow.collect(PaymentDetailStateCollector(collector))
        }

        class PaymentDetailStateCollector(private val collector: FlowCollector<OrderState>) :
            FlowCollector<ViewState> {
            override suspend fun emit(value: ViewState) {
                collector.emit(value.orderState)
            }
        }
    }

    class SuccessDetailFlow(private val sourceFlow: Flow<OrderState>) : Flow<OrderState> {
        override suspend fun collect(collector: FlowCollector<OrderState>) {
            sourceFlow.collect(SuccessDetailCollector(collector))
        }

        class SuccessDetailCollector(private val collector: FlowCollector<OrderState>) :
            FlowCollector<OrderState> {
            override suspend fun emit(value: OrderState) {
                // Non-loaded order states are dropped rather than forwarded, so collectors only
                // see loaded orders.
                if (value is OrderState.OrderLoadedState) collector.emit(value)
            }
        }
    }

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
            // An order that is not loaded counts as a zero total.
            val totalAmount = (detailState as? OrderState.OrderLoadedState)?.totalAmount ?: 0
            val useCouponInfo = coupon?.couponNumber ?: 0
            // First is the amount left after the coupon, floored at 0. For example, total 500 and
            // coupon 800 give 0, and total 1000 and coupon 300 give 700. Second is the entered
            // points, which is 0 for any non-input point state.
            return Pair((totalAmount - useCouponInfo).coerceAtLeast(0), usePointNumber)
        }
    }

    class PointStateFlow(private val sourceFlow: StateFlow<ViewState>) : Flow<UsePointSelectedState> {
        override suspend fun collect(collector: FlowCollector<UsePointSelectedState>) {
            sourceFlow.collect(PointStateCollector(collector))
        }

        class PointStateCollector(private val collector: FlowCollector<UsePointSelectedState>) :
            FlowCollector<ViewState> {
            override suspend fun emit(value: ViewState) {
                // Repeats the current point state whenever any other ViewState field changes.
                collector.emit(value.usePointSelectedState)
            }
        }
    }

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

    class LinkedPointStateFlow(private val sourceFlow: Flow<UsePointSelectedState>) :
        Flow<UsePointSelectedState> {
        override suspend fun collect(collector: FlowCollector<UsePointSelectedState>) {
            sourceFlow.collect(LinkedPointStateCollector(collector))
        }

        class LinkedPointStateCollector(private val collector: FlowCollector<UsePointSelectedState>) :
            FlowCollector<UsePointSelectedState> {
            /**
             * Only input states pass through. Other point states are swallowed without emitting.
             */
            override suspend fun emit(value: UsePointSelectedState) = when (value) {
                is UsePointSelectedState.UsePointInputState -> collector.emit(value)
                else -> Unit
            }
        }
    }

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

    /**
     * True only when the order is loaded and the total minus the coupon is above 0. For example,
     * 1000 minus 1000 gives false.
     */
    class HasRemainingPointsFlow(sourceFlow: StateFlow<ViewState>) : Flow<Boolean> {
        private val collectingFunc = { viewState: ViewState ->
            val orderState = viewState.orderState
            val loadedOrderState = orderState as? OrderState.OrderLoadedState
            val couponInfo = viewState.useCouponSelected?.couponNumber ?: 0
            loadedOrderState
                ?.let { (it.totalAmount - couponInfo).coerceAtLeast(0) > 0 }
                ?: false
        }
        private val transformed: Flow<Boolean> = sourceFlow.map(collectingFunc)
        override suspend fun collect(collector: FlowCollector<Boolean>) = transformed.collect(collector)
    }

    class ExternalPointLinkCollector(
        private val service: ExternalPointService,
        private val viewModel: PaymentDetailViewModel
    ) : FlowCollector<ExternalPointStatusUseCase.State>{
        override suspend fun emit(value: ExternalPointStatusUseCase.State) {
            // A Loaded result whose isLinked is false is reported as NotLinked, not Failed.
            val statusState = when (value) {
                is ExternalPointStatusUseCase.State.Loading -> ExternalPointProviderState.Loading(service)
                is ExternalPointStatusUseCase.State.Loaded ->
                    value.takeIf(ExternalPointStatusUseCase.State.Loaded::isLinked)
                        ?.let { ExternalPointProviderState.Linked(service, value.isPreviousSelected, value.tPointMemberId) }
                        ?: ExternalPointProviderState.NotLinked(service)
                is ExternalPointStatusUseCase.State.Failed -> ExternalPointProviderState.Failed(service, value.error)
            }
            // The service must already be in providerStates. Otherwise indexOfFirst returns -1 and
            // the list assignment throws IndexOutOfBoundsException.
            val l = viewModel.mutableViewState
            // Retry until the new provider state is stored without a concurrent change in between.
            while (true) {
                // Snapshot and derived list are rebuilt on every retry, so a lost compareAndSet
                // never writes a stale list.
                val old = l.value
                val current = old.externalPointProviderState.providerStates
                val targetIndex = current.indexOfFirst {
                    it.service == service
                }
                val new = current.toMutableList().apply {
                    this[targetIndex] = statusState
                }
                // A newly linked service always becomes the selection. Otherwise the previous
                // selection is kept, falling back to the first linked provider, or null if none is
                // linked.
                val item = if (statusState is ExternalPointProviderState.Linked) {
                    statusState.service
                } else {
                    old.selectedExternalPointService ?: new.firstOrNull(ExternalPointProviderState::isLinked)?.service
                }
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
