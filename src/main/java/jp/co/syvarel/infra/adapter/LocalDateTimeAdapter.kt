/*
 * Moshi adapter between ISO date-time strings and LocalDateTime; empty input, or a string that
 * neither format can parse, becomes null.
 */
package jp.co.syvarel.infra.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class LocalDateTimeAdapter {

    // Falls back to the second format when the first one fails
    @FromJson
    fun fromJson(localDateTime: String): LocalDateTime? = when (localDateTime.isEmpty()) {
        true -> null
        // A string with an offset, such as a trailing +09:00 or Z, fails the local format and is
        // parsed by the offset format, which drops the offset and keeps the local time.
        false -> runCatching { LocalDateTime.parse(localDateTime, DateTimeFormatter.ISO_LOCAL_DATE_TIME) }
                .recover { LocalDateTime.parse(localDateTime, DateTimeFormatter.ISO_OFFSET_DATE_TIME) }
                .getOrNull()
    }

    @ToJson
    fun toJson(localDateTime: LocalDateTime): String? {
        return runCatching { localDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME) }
                .recover { localDateTime.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME) }
                .getOrNull()
    }
}
