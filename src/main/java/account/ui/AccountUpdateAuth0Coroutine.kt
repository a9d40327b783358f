/*
 * Reloads the cached account and discards the result; onFinish runs on both success and failure,
 * and failures are logged after it.
 */
package account.ui

import infra.AccountRepository
import logging.Logger

suspend fun AccountUpdateViewModel.updateAccountCacheAuth0(onFinish: () -> Unit) {
    runCatching {
        AccountRepository.getAccountFromCache(repo = useCase.accountRepository)
    }.fold(
        onSuccess = { _ -> onFinish()
        },
        onFailure = { e ->
            onFinish()
            Logger.logger.error(e)
        }
    )
}
