/*
 * Holds one notification entry and derives Dates from its text fields; endDate gives the inclusive
 * last moment, taken from the end date or seven days after the start.
 */
package jp.co.syvarel.app.gusto.entity.notificationhistory

import java.io.Serializable
import java.util.Calendar
import java.util.Date

import jp.co.syvarel.app.gusto.util.DateUtils

/**
 * 通知情報のエンティティ
 */
data class NotificationHistory(
    val mediaUrl: String?,
    val title: String?,
    val alert: String?,
    val type: String?,
    val url: String?,
    val pushId: String?,
    val pushKind: String?,
    val startDatetime: String,
    val endDatetime: String?
) : Serializable {

    // 開始日付
    fun startDate(): Date {
        // Parse failures are not caught here, and endDate's fallback also calls this, so they
        // escape from endDate too.
        return DateUtils.startDatetimeFormat().parse(startDatetime)
    }

    // 終了日付
    // 終了日時が読めない場合は開始日から7日間とする
    fun endDate(): Date {
        return try {
            val termDate = DateUtils.endDatetimeFormat().parse(endDatetime)
            val cal = DateUtils.newCalendar()
            cal.time = termDate
            clearDatetime(cal)
            // Midnight plus one day minus 1 ms is 23:59:59.999 of the end date, so that whole day
            // counts.
            cal.add(Calendar.DAY_OF_MONTH, 1) // 1日幅を持たせる
            cal.add(Calendar.MILLISECOND, -1)
            cal.time
        } catch (e: Exception) {
            val cal = DateUtils.newCalendar()
            cal.time = startDate()
            clearDatetime(cal)
            // Start-day midnight plus 7 days minus 1 ms ends at 23:59:59.999 six days later.
            cal.add(Calendar.DAY_OF_MONTH, 7)
            cal.add(Calendar.MILLISECOND, -1)
            cal.time
        }
    }

    private fun clearDatetime(cal: Calendar) {
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
    }
}
