package app.ui.binding2

import android.widget.TextView
import org.threeten.bp.LocalDate

// setDate in the receiver form the history list calls it in.
fun TextView.setDate(format: String, date: LocalDate?) = setDate(this, format, date)
