/*
 * Exposes the member's points as a cold flow whose body runs LoadPointInvoke, given this use case
 * so it can reach smilePointRepository. SmilePointState has three cases: Loading, Failed carrying
 * the error, and Success carrying a Long point count.
 */
package app.payment.usecase

import infra.SmilePointRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SmilePointUseCase(
    smilePointRepository: SmilePointRepository,
) {

    val smilePointRepository = smilePointRepository

    /**
     * Loading, then the points of the member or the failure.
     */
    operator fun invoke(): Flow<SmilePointState> = flow { LoadPointInvoke(this@SmilePointUseCase)(this) }

    sealed interface SmilePointState {
        object Loading : SmilePointState
        data class Failed(val error: Throwable): SmilePointState
        data class Success(val point: Long): SmilePointState
    }

}
