/*
 * Loads one page of transaction history for the repository's stored user id with the given token,
 * as a suspend function that ignores its scope argument.
 */
package infra

import jp.co.syvarel.model.api.HistoryTransactionResponse as Transaction
import kotlinx.coroutines.CoroutineScope

class SmileHistoryFetcher(
    private val repository: SmilePointRepository,
    private val page: Int,
    private val token: String
) : suspend (CoroutineScope) -> List<Transaction> {

    override suspend operator fun invoke(scope: CoroutineScope): List<Transaction> {
        return repository.api.getHistory(repository.accountStore.userId, page, token)
    }
}
