package infra

// Body of the suspend lambda in SmilePointRepository.getInfo
internal class SmilePointGetInfoContinuation(
    private val repository: SmilePointRepository,
) {
    /**
     * The user id is read from the session on every call, not when the object is built.
     */
    suspend operator fun invoke() = repository.api.getInfo(repository.accountStore.userId)
}
