package ik

import infra.AccountRepository
import jp.co.syvarel.model.api.Userbase

/**
 * The online-order screens' use case: the order menu and the takeout shop list read the member's
 * user base through it (the account repository keeps it cached under "account").
 */
class OrderlyRepository(accountRepository: AccountRepository) {
    val api = UserbaseApi(accountRepository)

    class UserbaseApi(private val accountRepository: AccountRepository) {
        suspend fun getUserbase(): Userbase = accountRepository.getAccount()
    }
}

/** The takeout shop list's name for the online-order use case. */
typealias ShopListUseCase = OrderlyRepository
