/*
 * Renders each HistoryViewState onto the activity. It first sets the visibility of the progress
 * bar, the error view and the history list from the state, then acts on the state's kind. Content
 * submits its items to the adapter, Error fills the error view's title and message, and Loading
 * empties the list and its container.
 */
package app.history.observe

import android.view.View
import util.getErrorMessage
import java.io.IOException
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.model.exception.ApiException
import jp.co.syvarel.smile.point.ui.history.HistoryViewState
import jp.co.syvarel.smile.point.ui.history.SmilePointHistoryActivity
import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector(
    private val activity: SmilePointHistoryActivity,
) : FlowCollector<HistoryViewState> {

    override suspend fun emit(value: HistoryViewState) {
        activity.apply {
            binding.progressBar.visibility =
                if (value == HistoryViewState.Loading) View.VISIBLE else View.GONE
            binding.error.root.visibility =
                if (value is HistoryViewState.Error) View.VISIBLE else View.GONE
            // Every state other than Error and Loading shows the list; INVISIBLE rather than GONE
            // keeps its layout space while it is hidden.
            binding.rvHistory.visibility =
                if (value !is HistoryViewState.Error && value != HistoryViewState.Loading) View.VISIBLE
                else View.INVISIBLE

            when (value) {
                is HistoryViewState.Content -> {
                    adapter.value.submitList(value.items)
                }

                is HistoryViewState.Error -> {
                    val title = getErrorMessage(this, value.throwable)
                    // An ApiException shows its body, an IOException gets the network-state string
                    // and anything else the unexpected-error string; the title comes from
                    // getErrorMessage.
                    val message = when (val exception = value.throwable) {
                        is ApiException -> exception.body

                        is IOException -> getString(R.string.error_network_state_title)

                        else -> getString(R.string.error_unexpected_title)
                    }

                    binding.error.showTitle(title)
                    binding.error.showMessage(message)
                }

                HistoryViewState.Loading -> {
                    // Reset the container views and clear the list before reloading
                    val holder = containerHolder.value
                    // A height of zero collapses the container view; this step is skipped when the
                    // holder has no view or no layout params.
                    holder.view?.layoutParams?.height = 0
                    holder.container.removeAllViews()
                    adapter.value.submitList(emptyList())
                }

                else -> Unit
            }
        }
    }
}
