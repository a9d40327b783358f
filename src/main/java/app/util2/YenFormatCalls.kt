package app.util2

// formatYen in the receiver form the history list calls it in.
fun Long.formatYen(): String = formatYen(this)
