package app.payment.usecase

import infra.SmilePointRepository

class SmilePointUseCase(
    smilePointRepository: SmilePointRepository,
) {

    val smilePointRepository = smilePointRepository

    /**
     * Success carries the points as a Long. Failed keeps the original Throwable.
     */
    sealed interface SmilePointState {
        object Loading : SmilePointState
        data class Failed(val error: Throwable): SmilePointState
        data class Success(val point: Long): SmilePointState
    }

}
