/*
 * On construction, calls the account store's member check and discards the result.
 */
package app.login.usecase

import app.prefs.AccountStore
import infra.AccountRepository

class AccountInitializer(
    private val accountPreference: AccountStore,
    accountRepository: AccountRepository
) {
    init {
        accountPreference.isUserTypeMember()
    }
}
