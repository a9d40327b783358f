package app.text

/**
 * A coupon label read as the takeout coupon's title number: trimmed, then a whole number, or null
 * when it is none (the same rule as the coupon tab's title).
 */
fun String.normalize(): Int? = trim().toIntOrNull()
