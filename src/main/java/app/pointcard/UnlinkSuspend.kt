/*
 * Unlinks the card through the repository and posts the result in unlinkState. Loading starts with
 * no data, and failures go to MessageBuilder.postError.
 */
package app.pointcard

import app.state2.Resource
import app.util.MessageBuilder

class UnlinkSuspend(private val outerViewModel: PointCardViewModel) {
    suspend fun run() {
        outerViewModel.unlinkState.apply {
            value = Resource.loading(null)

            try {
                val result = outerViewModel.useCase.tPointRepository.unlink()
                // Runs only after unlink returns, so a failed unlink leaves the cached inquiry
                // data in place.
                outerViewModel.useCase.tPointRepository.inquiryCache.clear()
                value = Resource.success(result)
            } catch (e: Throwable) {
                MessageBuilder.postError(Resource.FACTORY, null, e, this)
            }
        }
    }
}
