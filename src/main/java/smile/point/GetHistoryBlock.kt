/*
 * Builds the first screen of point history by loading the point summary and first history page in
 * parallel inside the given scope, choosing member or guest endpoints. It flattens both into one
 * list of header, balances by type, footer, spacer and month-grouped transactions. If stored items
 * already contain that whole list, the stored list, flag and token are returned instead. Otherwise
 * the new list is cached with the page token. The result is (items, can load more, loaded from
 * API).
 */
package smile.point

import app.model.HistoryItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.history.toHistoryTransaction
import app.history.toYearMonth
import org.threeten.bp.LocalDate
import util.toLocalDate

class GetHistoryBlock(
    private val useCase: SmilePointUseCase,
) {

    suspend operator fun invoke(scope: CoroutineScope): Triple<List<HistoryItem>, Boolean, Boolean> {
        return with(scope) {
            val accRepo = useCase.repository
            val isMember = useCase.accountPreference.isUserTypeMember()
            // Both requests start before either is awaited, so they run concurrently; a failure in
            // either surfaces at await.
            val infoAsync = async {
                if (isMember) accRepo.getSmilePointInfo()
                else accRepo.getGuestSmilePointInfo()
            }

            val historyAsync = async {
                if (isMember) accRepo.getSmilePointHistory(PAGE_SIZE, null)
                else accRepo.getGuestSmilePointHistory(PAGE_SIZE, null)
            }
            (infoAsync.await() to historyAsync.await()).also { (_, historyResponse) ->
                useCase.cachedToken = historyResponse.pagination.nextToken
            }
        }.let { (result1, result2) ->
            buildList<HistoryItem> {
                add(HistoryItem.Header(result1.point))

                // groupBy keeps first-appearance order; the group whose first entry equals the
                // first balance gets FirstPointTypeHeader.
                result1.pointBalances.groupBy { it.pointTypeName }.forEach { (prefix, list) ->
                    if (list[0] == result1.pointBalances.first()) {
                        add(HistoryItem.FirstPointTypeHeader(prefix, list[0].pointTypeId))
                    } else {
                        add(HistoryItem.PointTypeHeader(prefix, list[0].pointTypeId))
                    }

                    // Each balance in the group becomes an item; expiredAt is parsed as yyyy-MM-dd
                    // and stays null when absent.
                    addAll(list.map {
                        HistoryItem.PointTypeItem(
                            it.point,
                            it.expiredAt?.toLocalDate("yyyy-MM-dd"),
                            it.pointTypeId
                        )
                    })
                }

                add(HistoryItem.Footer)

                add(HistoryItem.Empty)

                val historyItems = result2.historyItems
                // With no history, a group for today plus a Loading placeholder take the place of
                // transactions.
                if (historyItems.isNullOrEmpty()) {
                    add(HistoryItem.GroupDate(LocalDate.now()))
                    add(HistoryItem.Loading)
                } else {
                    // Transactions are grouped by yearMonth in first-appearance order, each group
                    // preceded by its month marker.
                    historyItems.groupBy { it.yearMonth }.forEach { (yearMonth, _items) ->
                        add(yearMonth.toYearMonth())
                        addAll(_items.map { it.toHistoryTransaction() })
                    }
                }
            }.let {
                val dbItems = useCase.repository.getHistoryItems()

                val log = timber.log.Timber
                log.tag(useCase.tag)
                log.d("Cache history items: $dbItems")


                val isReloadFromApi =
                    useCase.tag.let { tag ->
                        val logger = timber.log.Timber
                        // The return exits invoke itself, so the cached list, its load-more flag
                        // and false are returned, and cachedToken is replaced by the stored token.
                        if (dbItems != null && dbItems.first.containsAll(it)) {
                            logger.tag(tag)
                            logger.d("Cached history items contains all first page items from API")
                            useCase.cachedToken = dbItems.third
                            return Triple(dbItems.first, dbItems.second, false)
                        } else {
                            logger.tag(tag)
                            logger.d("Load first page items from API")
                            true
                        }
                    }

                // Only a full page of 20 transactions counts as more available; 12 transactions
                // gives false.
                val isCanLoadMore = it.filterIsInstance<HistoryItem.HistoryTransaction>().size == PAGE_SIZE

                useCase.addCachedHistoryItems(it, useCase.cachedToken, isCanLoadMore)

                Triple(it, isCanLoadMore, isReloadFromApi)
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
