package infra

import firebase.remoteconfig.RemoteConfigDataSource
import kotlinx.coroutines.flow.FlowCollector

class FilterCollector<T>(
	private val downstream: FlowCollector<T>
) : FlowCollector<T> {
	/**
	 * Forwards the set unchanged only if it holds FIREBASE_CONFIG_SYVAREL_EMPLOYEES; otherwise
	 * emits nothing.
	 */
	override suspend fun emit(value: T) {
		(value as Set<RemoteConfigDataSource.RemoteConfigKey>)
			.takeIf { it.contains(RemoteConfigDataSource.RemoteConfigKey.FIREBASE_CONFIG_SYVAREL_EMPLOYEES) }
			?.let { downstream.emit(value) }
	}
}
