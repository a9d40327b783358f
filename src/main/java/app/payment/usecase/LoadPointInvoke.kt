/*
 * Emits Loading, then Success with the user's point or Failed with the error, into the given
 * collector.
 */
package app.payment.usecase

import kotlinx.coroutines.flow.FlowCollector

class LoadPointInvoke internal constructor(private val useCase: SmilePointUseCase) {

    /**
     * ポイント情報の取得を試み、読み込み中・成功・失敗の状態を流す
     */
    suspend operator fun invoke(payload: FlowCollector<SmilePointUseCase.SmilePointState>) {
        // The try also covers the Loading emit and the API call, so a failure in any of them
        // becomes a Failed state.
        try {
            payload.emit(SmilePointUseCase.SmilePointState.Loading)
            val smilePointRepository = useCase.smilePointRepository
            val response = smilePointRepository.api.getInfo(smilePointRepository.accountStore.userId)
            payload.emit(SmilePointUseCase.SmilePointState.Success(response.point))
        } catch (error: Throwable) {
            payload.emit(SmilePointUseCase.SmilePointState.Failed(error))
        }
    }

}
