/*
 * Mirrors the selected external point service into the fragment's providers tracker, selecting a
 * service or clearing the selection on null.
 */
package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.model.ExternalPointService
import kotlinx.coroutines.flow.FlowCollector

class PointServiceCollector(
    private val fragment: PaymentDetailFragment
) : FlowCollector<ExternalPointService?> {
    override suspend fun emit(service: ExternalPointService?) {
        if (service != null) {
            fragment.pointProvidersTracker.select(service)
        } else {
            val tracker = fragment.pointProvidersTracker
            // Read before clearing so the notice carries the previously selected service.
            val oldService = tracker.selected
            tracker.selected = null
            tracker.notifySelectionChanged(oldService, null)
        }
    }
}
