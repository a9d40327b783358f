/*
 * Sets a TextView's text to a date formatted with a pattern the caller supplies; a null date
 * clears the text.
 */
@file:JvmName("TextViewKt")

package app.ui.binding2

import android.widget.TextView
import org.threeten.bp.DateTimeException
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

fun setDate(view: TextView, format: String, date: LocalDate?) {
    val formatter = DateTimeFormatter.ofPattern(format)
    // Format errors, such as a pattern that asks for time fields a LocalDate lacks, are caught and
    // printed, and the previous text stays in place.
    try {
        val text = if (date != null) {
            formatter.format(date)
        } else {
            null
        }
        view.text = text
    } catch (e: DateTimeException) {
        e.printStackTrace()
    }
}

fun TextView.setFormattedDate(format: String, dateTime: LocalDateTime?) {
    val formatter = DateTimeFormatter.ofPattern(format)
    // Unlike setDate, this function catches no format error, so any exception reaches the caller.
    text = if (dateTime != null) {
        dateTime.format(formatter)
    } else {
        null
    }
}
