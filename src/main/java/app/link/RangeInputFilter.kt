/*
 * Limits a text field to whole numbers from 0 up to the smaller of maxValue and limit by building
 * the text the edit would produce, then accepting it with null or refusing it with an empty
 * string.
 */
package app.link

import android.text.InputFilter
import android.text.Spanned

internal class RangeInputFilter(
    private val maxValue: Int,
    private val limit: Int,
    private val onOutOfRange: (max: Int) -> Unit = { }
) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val prefix = dest.toString().substring(0, dstart)
        val inserted = source.toString().substring(start, end)
        val suffix = dest.toString().substring(dend, dest.length)
        // For example, with dest "12" and "3" typed at position 2, the input becomes "123".
        val input = prefix + inserted + suffix
        // If parsing throws (an empty result, non-digits or Int overflow), getOrNull yields null,
        // so the edit is accepted.
        return runCatching {
            // Refuses a leading zero such as "05", while a lone "0" is still allowed.
            if (input.startsWith("0") && input.length > 1) {
                return ""
            }

            val value = input.toInt()
            val max = minOf(maxValue, limit)
            // With maxValue 50 and limit 30, max is 30, so "31" calls onOutOfRange(30) and is
            // refused.
            if (value !in 0..max) {
                onOutOfRange(max)
                ""
            } else null
        }.getOrNull()
    }
}
