/*
 * Wraps a Boolean flow and passes only true values downstream, dropping every false, so collectors
 * react just to requests to show.
 */
package smile.point

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowSmsFlowFilter(
    private val upstream: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ShowSmsFlowFilterCollector(collector))
    }

    private class ShowSmsFlowFilterCollector(
        private val downstream: FlowCollector<Boolean>,
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) downstream.emit(value)
        }
    }
}
