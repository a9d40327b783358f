/*
 * Fetches the account for OrderlyViewModel on its viewModelScope. accountData moves through
 * loading, then success or error, and earlier data is kept. On success, appInstalled is set from
 * the member type.
 */
package app.orderly

import androidx.lifecycle.viewModelScope
import app.state2.Resource
import kotlinx.coroutines.launch

fun OrderlyViewModel.getAccount() {
    viewModelScope.launch {
        val s = accountData
        runCatching {
            s.value = Resource.FACTORY.loading(s.value?.data)
            useCase.api.getUserbase()
        }.onSuccess {
            s.value = Resource.FACTORY.success(it)
            appInstalled.value = it.memberType == jp.co.syvarel.model.api.MemberType.MEMBER
        }.onFailure {
            s.value = Resource.FACTORY.error(s.value?.data, it)
        }
    }
}
