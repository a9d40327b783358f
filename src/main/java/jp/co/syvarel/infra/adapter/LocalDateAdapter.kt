/*
 * Moshi adapter between ISO yyyy-MM-dd strings and LocalDate; empty or unparsable strings become
 * null instead of failing the whole parse.
 */
package jp.co.syvarel.infra.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class LocalDateAdapter {

    @FromJson
    fun fromJson(localDate: String): LocalDate? = when (localDate.isEmpty()) {
        true -> null
        false -> runCatching { LocalDate.parse(localDate, DateTimeFormatter.ISO_LOCAL_DATE) }.getOrNull()
    }

    @ToJson
    fun toJson(localDate: LocalDate): String? {
        // A formatting failure yields null rather than throwing.
        return runCatching { localDate.format(DateTimeFormatter.ISO_LOCAL_DATE) }.getOrNull()
    }
}
