/*
 * Chip that shows the state of a time window held in date: before its start, inside it, or past
 * its end. Each call to refresh reads the clock once, picks one of three states, and from it sets
 * the label and, when a brand color is set, the text and background colors. Nothing updates on its
 * own, so the chip changes only when refresh is called again.
 */
package jp.co.syvarel.coupon.ui.top

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import chip.ChipStateMapper
import com.google.android.material.chip.Chip
import androidx.core.content.ContextCompat
import duration.TimeSplitter
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.model.api.BrandColor
import org.threeten.bp.LocalDateTime

internal class CountDownChip @JvmOverloads constructor(context: Context, attrs: AttributeSet?, style: Int = 0)
    : Chip(context, attrs, style) {

    var date: Pair<LocalDateTime, LocalDateTime>? = null

    var color: BrandColor? = null

    var timer: CountDownTimer? = null

    private var now = LocalDateTime.now()

    fun refresh() {
        // Read once per call, so the state, the label and the colors all come from the same
        // instant.
        now = LocalDateTime.now()

        // 1: before start, 2: available, 3: expired
        val state = when {
            // A moment equal to the start counts as available, and one equal to the end
            // counts as expired.
            now < date?.first -> 1

            // Example: window 10:00 to 12:00 and now 11:00 gives state 2; at exactly 12:00 it
            // falls through to state 3.
            now >= date?.first && now < date?.second -> 2

            now >= date?.second -> 3

            else -> throw IllegalStateException()
        }

        // With no date the label is left as it was; the colors below can still change.
        date?.let { (begin, end) ->
            text = when (ChipStateMapper.toIndex(state)) {
                0 -> {
                    // Counts down to the start, showing whole hours when at least one hour remains
                    // and minutes otherwise.
                    val (hour, minute) = TimeSplitter.split(Pair(now, begin))
                    if (hour > 0) {
                        context.getString(R.string.coupon_hour_use_after_hour_date_format, hour)
                    } else {
                        context.getString(R.string.coupon_hour_use_after_minute_date_format, minute)
                    }
                }

                1 -> {
                    // Counts down to the end and shows hours and minutes together.
                    val (hour, minute) = TimeSplitter.split(Pair(now, end))
                    context.getString(R.string.coupon_hour_available_date_format, hour, minute)
                }

                2 -> context.getString(R.string.coupon_hour_expired)

                else -> throw NoWhenBranchMatchedException()
            }
        }

        // With no brand color both colors are left unchanged.
        color?.let { color ->
            setTextColor(
                when (ChipStateMapper.toIndex(state)) {
                    0 -> ContextCompat.getColor(context, R.color.white)

                    1 -> {
                        // A mainColor that parseColor cannot read falls back to dark gray instead
                        // of throwing out of refresh.
                        try {
                            Color.parseColor(color.mainColor)
                        } catch (e: IllegalArgumentException) {
                            Color.DKGRAY
                        }
                    }

                    2 -> ContextCompat.getColor(context, R.color.greyishBrown)

                    else -> throw NoWhenBranchMatchedException()
                }
            )
            // The colors invert between branches: branch 0 is white text on the brand color,
            // branch 1 is brand-colored text on white, and branch 2 is greyish brown on silver.
            chipBackgroundColor = ColorStateList.valueOf(
                when (ChipStateMapper.toIndex(state)) {
                    0 -> {
                        try {
                            Color.parseColor(color.mainColor)
                        } catch (e: IllegalArgumentException) {
                            Color.DKGRAY
                        }
                    }

                    1 -> ContextCompat.getColor(context, R.color.white)

                    2 -> ContextCompat.getColor(context, R.color.silver)

                    else -> throw NoWhenBranchMatchedException()
                }
            )
        }
    }
}
