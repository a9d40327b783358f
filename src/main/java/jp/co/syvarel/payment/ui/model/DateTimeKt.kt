/*
 * Parses API date-time strings with the ISO date-time format and a Tokyo zone on the formatter;
 * malformed input makes LocalDateTime.parse throw DateTimeParseException.
 */
package jp.co.syvarel.payment.ui.model

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

internal val mobilePaymentApiDateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME.withZone(ZoneId.of("Asia/Tokyo"))

internal fun String.parseApiDateTime(): LocalDateTime {
    return LocalDateTime.parse(this, mobilePaymentApiDateTimeFormatter)
}
