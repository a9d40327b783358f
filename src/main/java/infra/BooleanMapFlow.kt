/*
 * Each collect subscribes to SmilePointUpdatesFlow and emits true once for every key set that
 * passes its employee-key filter.
 */
package infra

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanMapFlow(
    private val upstream : SmilePointUpdatesFlow
) : Flow<Boolean>
{
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        return upstream.collect(BooleanMapCollector(collector))
    }
}
