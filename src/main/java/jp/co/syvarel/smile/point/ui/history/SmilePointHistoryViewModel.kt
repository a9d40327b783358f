/*
 * Drives the point history screen: actions passed to dispatchEvent go into a shared flow, where
 * they are filtered, held back briefly if they are Retry, logged and handed to
 * processHistoryEventCoroutine. handleAction then maps the UiState results into uiState and the
 * isLoading flag. Through transformLatest and flatMapLatest, each new action cancels the work
 * still running for the previous one. An error during an in-progress load keeps the visible items
 * and sends an Empty effect on actionChannel, while other errors replace the screen with an Error
 * state. Cleanup on clearing runs in the app-wide scope so that it can outlive the view model.
 */
package jp.co.syvarel.smile.point.ui.history

import androidx.lifecycle.viewModelScope
import jp.co.syvarel.core.view.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import app.model.HistoryItem
import app.state2.UiState
import timber.log.Timber
import smile.point.SmilePointUseCase
import smile.point.syncFailed

internal class SmilePointHistoryViewModel(
    internal val smilePointUseCase: SmilePointUseCase,
    private val appCoroutineScope: CoroutineScope,
) : BaseViewModel() {

    private val mutableUiState: MutableStateFlow<HistoryViewState> = MutableStateFlow(HistoryViewState.Content(emptyList()))
    internal val uiState: StateFlow<HistoryViewState> = mutableUiState.asStateFlow()
    private val mutableIsLoading: MutableStateFlow<Boolean> = MutableStateFlow(value = false)
    internal val isLoading: MutableStateFlow<Boolean> = mutableIsLoading

    /**
     * With no replay, only actions emitted while the pipeline is collecting reach it, and the
     * 64-slot buffer lets emit return without waiting for processing.
     */
    private val eventFlow: MutableSharedFlow<SmilePointHistoryAction> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 64,
    )

    private val actionChannel: Channel<SmilePointHistoryEffect> = Channel(Channel.UNLIMITED)

    init {
        subscriptions.add(this.actionChannel)
        this.smilePointUseCase.setIsSmilePointActivityExisted(value = true)

        this.eventFlow
            .filterNot {
                // A Retry is dropped while the shown list contains a Spacer; a non-Content state
                // counts as an empty list, so Retry passes then.
                val items = (this.uiState.value as? HistoryViewState.Content)?.items ?: emptyList()
                it == SmilePointHistoryAction.Retry && items.contains(HistoryItem.Spacer)
            }
            .onEach {
                // Every LoadHistory clears the loading flag before it is processed.
                if (it is SmilePointHistoryAction.LoadHistory) this.mutableIsLoading.value = false
            }
            .transformLatest { action ->
                if (action != SmilePointHistoryAction.Retry) {
                    return@transformLatest emit(action)
                } else {
                    // A Retry is held for 100 ms, and any action arriving meanwhile cancels it, so
                    // a burst of Retry actions collapses to the last one.
                    delay(timeMillis = 100)
                }

                emit(action)
            }
            .onEach {
                Timber.tag(logTag)
                Timber.d("Event: $it")
            }
            .flatMapLatest { eventAction ->
                processHistoryEventCoroutine(
                    historyViewEvent = eventAction,
                    viewModel = this,
                )
            }
            .onEach { viewAction -> this.handleAction(state = viewAction) }
            .launchIn(scope = this.viewModelScope)
    }

    override fun onCleared() {
        // viewModelScope is being cancelled at this point, so the cleanup runs in
        // appCoroutineScope in order to finish after the view model is gone.
        this.appCoroutineScope.launch {
            this@SmilePointHistoryViewModel.smilePointUseCase.grantInitialPoint(additionalInfo = 2, grantedBefore = false)
            this@SmilePointHistoryViewModel.smilePointUseCase.setIsSmilePointActivityExisted(value = false)

            // The cache is cleared and the clear-needed flag reset only when syncFailed is true.
            if (this@SmilePointHistoryViewModel.smilePointUseCase.syncFailed) {
                this@SmilePointHistoryViewModel.smilePointUseCase.clearCachedHistoryItems()
                this@SmilePointHistoryViewModel.smilePointUseCase.setIsNeededToClearCachedItems(value = false)
            }
        }

        super.onCleared()
    }

    fun dispatchEvent(action: SmilePointHistoryAction) {
        // Launching a coroutine lets callers that do not suspend dispatch actions.
        this.viewModelScope.launch {
            this@SmilePointHistoryViewModel.eventFlow.emit(value = action)
        }
    }

    private suspend fun handleAction(state: UiState<Pair<List<HistoryItem>, Boolean>>) {
        when (state) {
            is UiState.Content -> {
                this.mutableUiState.value = HistoryViewState.Content(items = state.content.first)
                // The pair's second element becomes the loading flag; for example, (items, true)
                // shows the items while loading continues.
                this.mutableIsLoading.value = state.content.second
            }
            UiState.Loading -> {
                this.mutableUiState.value = HistoryViewState.Loading
            }
            is UiState.Error -> {
                // While loading, an error keeps the visible items without Spacer instead of
                // replacing the screen, then sends the Empty effect after 1000 ms.
                if (this.isLoading.value) {
                    this.mutableUiState.value = HistoryViewState.Content(items = this.getVisibleItems())
                    this.mutableIsLoading.value = false

                    delay(timeMillis = 1000)
                    this.actionChannel.send(element = SmilePointHistoryEffect.Empty)
                } else {
                    this.mutableUiState.value = HistoryViewState.Error(error = state.error)
                }
            }
        }
    }

    internal fun getVisibleItems(): List<HistoryItem> {
        // A non-Content state yields an empty list, and Spacer entries are removed, so [a, Spacer]
        // becomes [a].
        val items = (this.uiState.value as? HistoryViewState.Content)?.items ?: emptyList()
        return items.filterNot { it == HistoryItem.Spacer }
    }
}
