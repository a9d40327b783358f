/*
 * Converts history API data into app model values: a "yyyy-MM" string becomes a GroupDate on the
 * first day of that month, and a transaction response becomes a HistoryTransaction with a parsed
 * timestamp and a matched point type.
 */
package app.history

import app.model.HistoryItem.GroupDate
import app.model.HistoryItem.HistoryTransaction
import app.model.HistoryItem.PointHistoryType

import util.TimeSplitter

import jp.co.syvarel.model.api.HistoryTransactionResponse

import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

import org.threeten.bp.format.DateTimeFormatter

/**
 * Text that does not parse against "yyyy-MM" yields GroupDate(null) rather than throwing.
 */
fun String.toYearMonth(): GroupDate {
    val date: LocalDate? = try {
        val yearMonth = DateTimeFormatter.ofPattern("yyyy-MM").parse(this, YearMonth.FROM)
        LocalDate.of(yearMonth.year, yearMonth.monthValue, 1)
    } catch (e: Exception) {
        null
    }
    return GroupDate(date)
}

fun HistoryTransactionResponse.toHistoryTransaction() = HistoryTransaction(
    id = this.id,
    reason = this.reason,
    transactionDate = TimeSplitter.parse(this.transactionDate, "yyyy-MM-dd HH:mm:ss"),
    point = this.point,
    type = PointHistoryType.all.find { it.label == this.type } ?: PointHistoryType.EXPIRED,
    typeDisplay = this.typeDisplay
)
