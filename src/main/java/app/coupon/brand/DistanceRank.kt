package app.coupon.brand

import duration.TimeSplitter

/**
 * The distance to the store as the store card shows it, or null without a distance.
 */
fun Int?.getRank(): String? = this?.let { TimeSplitter.formatDistance(it) }
