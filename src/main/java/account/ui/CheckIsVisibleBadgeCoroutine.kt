/*
 * Publishes the badge-visibility result to memberStatus; an exception is only logged, leaving
 * memberStatus unchanged.
 */
package account.ui

class CheckIsVisibleBadgeCoroutine(private val viewModel: AccountViewModel) {
    suspend operator fun invoke() {
        try {
            viewModel.memberStatus.value = viewModel.checkBadgeVisibilityUsecase.execute()
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
    }
}
