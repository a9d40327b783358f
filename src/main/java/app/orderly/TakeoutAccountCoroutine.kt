/*
 * Fetches the account for ShopListViewModel on its viewModelScope. mutableResult moves through
 * loading, then success or error, and the last data is kept while loading and on failure.
 */
package app.orderly

import androidx.lifecycle.viewModelScope
import app.state2.Resource
import jp.co.syvarel.orderly.ui.ShopListViewModel
import kotlinx.coroutines.launch

fun ShopListViewModel.getAccount() {
    viewModelScope.launch {
        val s = mutableResult
        runCatching {
            s.value = Resource.FACTORY.loading(s.value?.data)
            useCase.api.getUserbase()
        }.onSuccess {
            s.value = Resource.FACTORY.success(it)
        }.onFailure {
            s.value = Resource.FACTORY.error(s.value?.data, it)
        }
    }
}
