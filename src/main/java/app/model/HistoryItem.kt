/*
 * Closed set of list item kinds for a point history view. Spacer, Loading, Empty and Footer are
 * stateless singletons, while the data classes carry dates, point amounts, titles or point type
 * ids. Because the interface is sealed, a when over HistoryItem can cover every case without an
 * else branch.
 */
package app.model

import org.threeten.bp.LocalDate

sealed interface HistoryItem {
    object Spacer : HistoryItem

    object Loading : HistoryItem

    object Empty : HistoryItem

    object Footer : HistoryItem

    /**
     * The date is nullable, so a group row may carry no date.
     */
    data class GroupDate(
        val date: LocalDate?
    ) : HistoryItem

    data class PointTypeItem(
        val point: Long,
        val expiredAt: LocalDate?,
        val pointTypeId: Long
    ) : HistoryItem

    data class Header(
        val point: Long
    ) : HistoryItem

    data class PointTypeHeader(
        val title: String,
        val pointTypeId: Long
    ) : HistoryItem

    data class FirstPointTypeHeader(
        val title: String,
        val pointTypeId: Long
    ) : HistoryItem

    data class HistoryTransaction(
        val id: String,
        val reason: String,
        val transactionDate: LocalDate?,
        val point: Long,
        val type: PointHistoryType,
        val typeDisplay: String
    ) : HistoryItem

    enum class PointHistoryType(
        val label: String
    ) {
        EARN("EARN"),
        USE("USE"),
        CANCEL("CANCEL"),
        EXPIRED("EXPIRED");

        companion object {
            /**
             * Built once when the companion loads, in declaration order: EARN, USE, CANCEL,
             * EXPIRED. Each label matches its constant's name.
             */
            val all: List<PointHistoryType> =
                values().toList()
        }
    }
}
