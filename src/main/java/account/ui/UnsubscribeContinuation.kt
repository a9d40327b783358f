/*
 * Runs the unsubscribe use case and writes a success or error Resource to unsubscribeResult.
 */
package account.ui

import app.state2.Resource
import app.util.MessageBuilder
import infra.AccountRepository
import jp.co.syvarel.model.exception.ApiException

suspend fun UnsubscribeViewModel.unsubscribe() {
    runCatching {
        useCase.execute()
    }.fold(
        onSuccess = {
            unsubscribeResult.value = Resource.success(it)
        },
        onFailure = { e ->
            runCatching {
                // For an ApiException with code 401, the cached account is reloaded first; a
                // failure there is swallowed, and the error is still set.
                if ((e as? ApiException)?.code == 401) {
                    AccountRepository.getAccountFromCache(repo = useCase.accountRepository)
                }
            }
            MessageBuilder.setError(Resource, null, e, unsubscribeResult)
        }
    )
}
