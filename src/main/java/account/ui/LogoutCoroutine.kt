/*
 * Runs the logout use case, then the callback; any failure is swallowed and the callback is
 * skipped.
 */
package account.ui

class LogoutCoroutine(private val viewModel: AccountViewModel, private val callback: () -> Unit) {
    suspend operator fun invoke() {
        runCatching {
            viewModel.logoutUsecase.execute()
            callback()
        }
    }
}
