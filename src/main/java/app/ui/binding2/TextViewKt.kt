package app.ui.binding2

import android.widget.TextView
import org.threeten.bp.DateTimeException

fun setDate(view: TextView, format: String, date: xp.e_2?) {
    val formatter = zp.b_2.b(format)
    try {
        val text = if (date != null) {
            formatter.a(date)
        } else {
            null
        }
        // A null date clears the text.
        view.text = text
    } catch (e: DateTimeException) {
        e.printStackTrace()
    }
}

fun TextView.setFormattedDate(format: String, dateTime: xp.f_2?) {
    val formatter = zp.b_2.b(format)
    // Unlike setDate, nothing is caught here, so a formatting exception reaches the caller.
    text = if (dateTime != null) {
        dateTime.I(formatter)
    } else {
        null
    }
}
