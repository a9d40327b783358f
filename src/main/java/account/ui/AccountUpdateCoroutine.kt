/*
 * Updates the account cache, then refreshes the auth token; any exception from either step is
 * logged and not rethrown.
 */
package account.ui

import jp.co.syvarel.model.api.Userbase
import logging.Logger

suspend fun AccountUpdateViewModel.updateAccount(account: Userbase) {
    runCatching {
        updateAccountJob(account)
    }.fold(
        onSuccess = {
        },
        onFailure = {
            Logger.logger.error(it)
        }
    )
}

internal suspend fun AccountUpdateViewModel.updateAccountJob(account: Userbase) {
    // If this throws, the token refresh below is skipped.
    useCase.updateAccountCache(account = account)
    useCase.authService.refreshToken(null)
}
