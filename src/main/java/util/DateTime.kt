package util

/**
 * The default start and end dates that the 9→10 migration gives existing first_time_coupon rows,
 * as the ISO text the coupon converters store.
 */
object DateTime {
    const val DEFAULT_START_DATE = "1900-01-01T00:00:00"
    const val DEFAULT_END_DATE = "2999-12-31T23:59:59"
}
