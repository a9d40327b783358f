package helpers

/**
 * The number a price text holds, or null when the text is not a whole number.
 */
fun parseOrNull(text: String): Int? = text.trim().toIntOrNull()
