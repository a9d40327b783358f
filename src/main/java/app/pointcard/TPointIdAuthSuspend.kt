/*
 * Sends the point ID and auth code through the use case and reports the outcome in resultState as
 * success or error, both carrying Unit.
 */
package app.pointcard

import app.state2.Resource

class TPointIdAuthSuspend(
    private val viewModel: TPointViewModel,
    private val tpointId: String,
    private val tpointAuthCode: String,
) {
    suspend fun run() {
        viewModel.resultState.apply {


            try {
                viewModel.useCase.requestTPointIdAuth(tpointId, tpointAuthCode)
            } catch (e: Throwable) {
                value = Resource.error(Unit, e)
                // Returning here keeps the success value below from overwriting the error.
                return
            }
            value = Resource.success(Unit)
        }
    }
}
