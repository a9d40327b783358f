/*
 * Turns every upstream value into one true emission downstream; the value is cast to a key set but
 * its contents are never read.
 */
package infra

import firebase.remoteconfig.RemoteConfigDataSource
import kotlinx.coroutines.flow.FlowCollector

class BooleanMapCollector<T>(
	private val downstream: FlowCollector<Boolean>,
) : FlowCollector<T> {
	override suspend fun emit(value: T) {
		(value as Set<RemoteConfigDataSource.RemoteConfigKey>)
			.let { downstream.emit(true) }
	}
}
