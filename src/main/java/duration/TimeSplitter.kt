package duration

import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime

/**
 * Splits spans of time and distance into the parts the coupon screens print.
 */
object TimeSplitter {

    /** Whole hours and the remaining whole minutes from the first time to the second. */
    fun split(span: Pair<LocalDateTime, LocalDateTime>): Pair<Long, Long> {
        val duration = Duration.between(span.first, span.second)
        return Pair(duration.toHours(), duration.toMinutes() % 60)
    }

    /** A distance in metres as shown under a store: "350m" below a kilometre, else "1.2km". */
    fun formatDistance(meters: Int): String =
        if (meters < 1000) "${meters}m" else String.format("%.1fkm", meters / 1000.0)
}
