package infra

// Body of the suspend lambda in SmilePointRepository.initialPointCheck
internal class SmilePointInitialCheckContinuation(
    private val repository: SmilePointRepository,
) {
    /**
     * Unlike getInfo, this call sends no session user id.
     */
    suspend operator fun invoke() = repository.api.checkInitialPoint()
}
