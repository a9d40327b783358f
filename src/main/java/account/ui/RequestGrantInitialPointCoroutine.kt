/*
 * Only forwards to the view model's requestGrantInitialPoint call.
 */
package account.ui

class RequestGrantInitialPointCoroutine(private val viewModel: AccountViewModel) {
    suspend operator fun invoke() { viewModel.requestGrantInitialPoint() }
}
