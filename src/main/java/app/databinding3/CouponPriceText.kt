@file:JvmName("CouponPriceText")

package app.databinding3

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.MetricAffectingSpan

// Price helpers the coupon card's binding calls: the price line under the title, and the
// tax-included price that may be a range such as "500~800".

private val RANGE_SEPARATORS = arrayOf("~", "\u301c", "\uff5e")

/** True when the price is a range of two prices ("500~800"). */
fun isPriceRange(price: String): Boolean = RANGE_SEPARATORS.any { price.contains(it) }

/** The prices of a range in their order, without blanks ("500~800" gives [500, 800]). */
fun splitPriceRange(price: String): List<String> =
    price.split(*RANGE_SEPARATORS).map { it.trim() }.filter { it.isNotEmpty() }

/**
 * The coupon's price ("¥price" at [priceSize] px) and the tax-included price ("(税込¥taxPrice)" at
 * [taxSize] px, its baseline moved by [taxBaselineShift] px). The title (the same price, which the
 * card only tests to show the price block) is not repeated; a missing or blank price leaves nothing.
 */
fun priceText(
    context: Context,
    title: String?,
    price: String?,
    taxPrice: String?,
    taxSize: Int,
    priceSize: Int,
    taxBaselineShift: Int
): CharSequence {
    val text = SpannableStringBuilder()
    if (price.isNullOrBlank()) return text
    val priceStart = text.length
    text.append("\u00a5").append(price)
    text.setSpan(AbsoluteSizeSpan(priceSize), priceStart, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    if (!taxPrice.isNullOrBlank()) {
        val taxStart = text.length
        text.append("(\u7a0e\u8fbc\u00a5").append(taxPrice).append(')')
        text.setSpan(AbsoluteSizeSpan(taxSize), taxStart, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(BaselineShiftSpan(taxBaselineShift), taxStart, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return text
}

private class BaselineShiftSpan(private val shift: Int) : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        tp.baselineShift += shift
    }

    override fun updateMeasureState(tp: TextPaint) {
        tp.baselineShift += shift
    }
}
