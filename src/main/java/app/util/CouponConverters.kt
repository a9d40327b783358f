/*
 * Converts coupon table values to and from the text Room stores. Date-times use the ISO local
 * date-time format. Each coupon enum is stored as its value string and is read back by matching
 * that string against the enum's constants. Every alias in the companion delegates to one of these
 * base pairs, so a change to a base function changes all of its names together. A null date
 * converts to null in both directions.
 */
package app.util

import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.api.CouponTargetAccount
import jp.co.syvarel.model.api.CouponType
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * The Room type converters of the coupon tables: dates are stored as ISO text, the coupon enums as
 * their value. The DAOs call them statically and through an instance alike; the object graph also
 * builds one as a module, with the index it was given.
 */
class CouponConverters(val index: Int = 0) {

    companion object {
        /**
         * ISO_LOCAL_DATE_TIME writes and reads a date and a time joined by 'T', with no offset or
         * zone, so the stored text carries no time zone.
         */
        private val FORMAT: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME

        /**
         * A non-null string that is not in that form makes LocalDateTime.parse throw
         * DateTimeParseException rather than return null.
         */
        @JvmStatic fun toDateTime(value: String?): LocalDateTime? = value?.let { LocalDateTime.parse(it, FORMAT) }
        @JvmStatic fun stringToDateTime(value: String?): LocalDateTime? = toDateTime(value)
        @JvmStatic fun dateTimeFromString(value: String?): LocalDateTime? = toDateTime(value)
        @JvmStatic fun stringToDate(value: String?): LocalDateTime? = toDateTime(value)

        /**
         * Formatting a value and passing the text back through toDateTime gives the same
         * LocalDateTime, because the ISO format keeps every field down to nanoseconds.
         */
        @JvmStatic fun fromDateTime(value: LocalDateTime?): String? = value?.format(FORMAT)
        @JvmStatic fun dateTimeToString(value: LocalDateTime?): String? = fromDateTime(value)
        @JvmStatic fun dateToString(value: LocalDateTime?): String? = fromDateTime(value)

        /**
         * Looks up the constant by its value rather than its name. A stored string that equals no
         * constant's value gives null with no exception, and each call scans values() afresh.
         */
        @JvmStatic fun toCouponType(value: String?): CouponType? = CouponType.values().firstOrNull { it.value == value }
        /**
         * The write side of toCouponType: a constant stored here is found again there as long as
         * no two constants share a value.
         */
        @JvmStatic fun fromCouponType(value: CouponType?): String? = value?.value
        @JvmStatic fun couponTypeToString(value: CouponType?): String? = fromCouponType(value)
        @JvmStatic fun typeToString(value: CouponType?): String? = fromCouponType(value)

        @JvmStatic fun toCouponDisplayType(value: String?): CouponDisplayType? = CouponDisplayType.values().firstOrNull { it.value == value }
        @JvmStatic fun toDisplayType(value: String?): CouponDisplayType? = toCouponDisplayType(value)
        @JvmStatic fun fromCouponDisplayType(value: CouponDisplayType?): String? = value?.value
        @JvmStatic fun fromDisplayType(value: CouponDisplayType?): String? = fromCouponDisplayType(value)
        @JvmStatic fun displayTypeToString(value: CouponDisplayType?): String? = fromCouponDisplayType(value)

        @JvmStatic fun toCouponShowType(value: String?): CouponShowType? = CouponShowType.values().firstOrNull { it.value == value }
        @JvmStatic fun toShowType(value: String?): CouponShowType? = toCouponShowType(value)
        @JvmStatic fun fromCouponShowType(value: CouponShowType?): String? = value?.value
        @JvmStatic fun fromShowType(value: CouponShowType?): String? = fromCouponShowType(value)
        @JvmStatic fun showTypeToString(value: CouponShowType?): String? = fromCouponShowType(value)

        /**
         * Follows the same value-matching rule as the other enum readers, so a target-account
         * string that matches no constant reads back as null.
         */
        @JvmStatic fun toCouponTargetAccount(value: String?): CouponTargetAccount? = CouponTargetAccount.values().firstOrNull { it.value == value }
        @JvmStatic fun toTargetAccount(value: String?): CouponTargetAccount? = toCouponTargetAccount(value)
        @JvmStatic fun fromCouponTargetAccount(value: CouponTargetAccount?): String? = value?.value
        @JvmStatic fun fromTargetAccount(value: CouponTargetAccount?): String? = fromCouponTargetAccount(value)
        @JvmStatic fun targetAccountToString(value: CouponTargetAccount?): String? = fromCouponTargetAccount(value)
    }
}
