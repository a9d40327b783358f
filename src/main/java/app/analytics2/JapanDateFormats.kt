package app.analytics2

import java.util.Locale
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

object JapanDateFormats {
    // Base formatter switched to the Japanese locale, then bound to the Tokyo zone
    val tokyoFormatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE.let { base ->
        if (base.locale != Locale.JAPAN) {
            // Copies every other field of the base and replaces only the locale.
            base.withLocale(Locale.JAPAN)
        } else {
            base
        }
    }.withZone(ZoneId.of("Asia/Tokyo"))
}
