/*
 * Handles a retry click by resetting the repository's need-to-clear flag when it is set, then
 * launching clearCachedItemsAndReload in viewModelScope; the click handler returns without waiting
 * for the reload.
 */
package app.history.observe

import android.view.View

import androidx.lifecycle.viewModelScope

import jp.co.syvarel.smile.point.ui.history.SmilePointHistoryActivity
import jp.co.syvarel.smile.point.ui.history.clearCachedItemsAndReload
import smile.point.isNeededToClearCachedItems

import kotlinx.coroutines.launch

class RetryClickHandler(private val activity: SmilePointHistoryActivity) {
    operator fun invoke(view: View) {
        with(activity.viewModel) {
            if (smilePointUseCase.repository.isNeededToClearCachedItems) {
                smilePointUseCase.setIsNeededToClearCachedItems(false)
            }
            viewModelScope.launch {
                clearCachedItemsAndReload()
            }
        }
    }
}
