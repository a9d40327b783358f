/*
 * Wraps the listener-backed flow built in RemoteConfigDataSource.updates. The upstream is
 * collected anew each time this flow is collected.
 */
package firebase.remoteconfig

import com.google.firebase.remoteconfig.ConfigUpdate
import firebase.remoteconfig.RemoteConfigDataSource.Companion.keyOf
import firebase.remoteconfig.RemoteConfigDataSource.RemoteConfigKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each config update to the set of known keys it changed.
internal class UpdatedKeysFlow(
    private val upstream: Flow<ConfigUpdate>,
) : Flow<Set<RemoteConfigKey>> {
    override suspend fun collect(collector: FlowCollector<Set<RemoteConfigKey>>) {
        // Each updated key string is compared with keyOf for every enum value, and unmatched
        // strings are dropped.
        upstream.collect { value ->
            collector.emit(
                value.updatedKeys.mapNotNull { key ->
                    RemoteConfigKey.values().firstOrNull { keyOf(it) == key }
                }.toSet()
            )
        }
    }
}
