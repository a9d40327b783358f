/*
 * Queries points from the repository and posts the result to pointsState, wrapped together with
 * the force flag; loading keeps the prior data, and failures go to MessageBuilder.postError with
 * the LiveData.
 */
package app.pointcard

import app.state2.Resource
import app.tpoint.InquiryDpo
import app.util.MessageBuilder

class InquireSuspend(private val viewModel: PointCardViewModel, private val force: Boolean) {
    suspend fun run() {
        viewModel.pointsState.apply {
            value = Resource.loading(value?.data)

            try {
                val inquiry = viewModel.useCase.tPointRepository.inquire()
                value = Resource.success(InquiryDpo(force, inquiry))
            } catch (e: Throwable) {
                MessageBuilder.postError(Resource.FACTORY, null, e, this)
            }
        }
    }
}
