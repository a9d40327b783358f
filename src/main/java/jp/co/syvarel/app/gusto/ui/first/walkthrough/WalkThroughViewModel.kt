/*
 * Publishes the walkthrough pager's latest scroll state and page position as LiveData for
 * observers, which an owner can detach through clearObservers.
 */
package jp.co.syvarel.app.gusto.ui.first.walkthrough

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class WalkThroughViewModel : ViewModel() {
    val pageState = MutableLiveData<PageState>()

    class PageState(val state: Int, val position: Int)

    fun clearObservers(owner: LifecycleOwner) {
        pageState.removeObservers(owner)
    }
}
