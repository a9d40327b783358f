/*
 * Exposes the view model's initial point grant request as a suspend call.
 */
package app.home.smilepoint

class GrantInitialPointContinuation(private val viewModel: HomeViewModel) {

    suspend fun invoke() = viewModel.requestGrantInitialPoint()
}
