/*
 * Gets the app ID authentication from the repository, turns its token into a URL through the use
 * case, and posts that URL to barcodeState; any failure goes to MessageBuilder.postError with the
 * same LiveData.
 */
package app.pointcard

import app.state2.Resource
import app.util.MessageBuilder
import linkresult.AppIdAuthStatus

class BarcodeRequestSuspend(private val viewModel: TPointBarcodeViewModel) {
    suspend fun run() {
        viewModel.barcodeState.apply {
            try {
                val appIdAuth = viewModel.useCase.tPointRepository.fetchAppIdAuth()
                // A missing token and a non-success status both throw, so either case lands in the
                // catch branch and no URL is built.
                val appIdToken = appIdAuth.appIdToken ?: throw IllegalStateException()
                if (appIdAuth.status != AppIdAuthStatus.SUCCESS) {
                    throw IllegalStateException()
                }
                val url = viewModel.useCase.buildAppIdUrl(appIdToken)

                value = Resource.success(url)
            } catch (e: Throwable) {
                MessageBuilder.postError(Resource.FACTORY, null, e, this)
            }
        }
    }
}
