package util

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Reads the point service's date texts. parse gives null for a text that doesn't match the
 * pattern; parseDate throws.
 */
object TimeSplitter {

    fun parse(text: String, pattern: String): LocalDate? =
        runCatching { LocalDateTime.parse(text, DateTimeFormatter.ofPattern(pattern)).toLocalDate() }
            .getOrElse { runCatching { LocalDate.parse(text, DateTimeFormatter.ofPattern(pattern)) }.getOrNull() }

    fun parseDate(text: String, pattern: String): LocalDate =
        LocalDate.parse(text, DateTimeFormatter.ofPattern(pattern))
}

fun String.toLocalDate(pattern: String): LocalDate? = TimeSplitter.parse(this, pattern)
