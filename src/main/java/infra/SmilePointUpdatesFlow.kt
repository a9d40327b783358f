package infra

import firebase.remoteconfig.RemoteConfigDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SmilePointUpdatesFlow(
	private val upstream: Flow<Set<RemoteConfigDataSource.RemoteConfigKey>>
) : Flow<Set<RemoteConfigDataSource.RemoteConfigKey>> {
	/**
	 * Each collect subscribes to upstream again and passes on only key sets that contain
	 * FIREBASE_CONFIG_SYVAREL_EMPLOYEES.
	 */
	override suspend fun collect(collector: FlowCollector<Set<RemoteConfigDataSource.RemoteConfigKey>>) {
		return upstream.collect(FilterCollector(collector))
	}
}
