/*
 * Emits the result of the remote config fetchAndActivate call into the collector.
 */
package infra

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.emitFetchAndActivate(smilePointRepository: SmilePointRepository) = emit(smilePointRepository.remoteConfig.fetchAndActivate())
