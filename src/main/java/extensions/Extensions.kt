@file:JvmName("Extensions")

package extensions

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.MetricAffectingSpan
import android.text.style.StrikethroughSpan

// Price texts of the coupon screens. Prices come as text: one amount ("500") or a range of two
// amounts ("500~800").

private val PRICE_RANGE_SEPARATORS = charArrayOf('~', '\u301c', '\uff5e')

/** Whether the price text is a range of amounts. */
fun isPriceRange(price: String): Boolean = price.indexOfAny(PRICE_RANGE_SEPARATORS) >= 0

/** The amounts of a price range, in their order, without blanks. */
fun splitPriceRange(price: String): List<String> =
    price.split(*PRICE_RANGE_SEPARATORS).map { it.trim() }.filter { it.isNotEmpty() }

/**
 * The coupon's price line: the price with its tax note, then the before-discount price struck
 * through, the notes and the before-discount price in the given pixel sizes and raised by
 * [baselineShift] pixels (negative is up).
 */
fun formatPrice(
    context: Context,
    price: String?,
    beforePrice: String?,
    taxExcluded: Boolean,
    taxTextSize: Int,
    beforePriceTextSize: Int,
    baselineShift: Int
): CharSequence {
    val text = SpannableStringBuilder()
    if (price != null) {
        text.append(yen(price))
        // the price is the after-discount price without tax, whatever the coupon's tax display
        appendSmall(text, "(\u7a0e\u629c)", taxTextSize, baselineShift)
    }
    if (!beforePrice.isNullOrBlank()) {
        if (text.isNotEmpty()) text.append(' ')
        val start = text.length
        appendSmall(text, yen(beforePrice), beforePriceTextSize, baselineShift)
        text.setSpan(StrikethroughSpan(), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        appendSmall(text, "(\u7a0e\u8fbc)", taxTextSize, baselineShift)
    }
    return text
}

private fun yen(price: String): String =
    if (isPriceRange(price)) splitPriceRange(price).joinToString("\u301c") { "\u00a5$it" } else "\u00a5$price"

private fun appendSmall(text: SpannableStringBuilder, part: String, size: Int, shift: Int) {
    val start = text.length
    text.append(part)
    text.setSpan(AbsoluteSizeSpan(size), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text.setSpan(BaselineShiftSpan(shift), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

private class BaselineShiftSpan(private val shift: Int) : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        tp.baselineShift += shift
    }

    override fun updateMeasureState(tp: TextPaint) {
        tp.baselineShift += shift
    }
}
