@file:JvmName("CouponBasketPriceText")

package app.databinding3

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import jp.co.syvarel.app.gusto.R

private val RANGE_SEPARATORS = arrayOf("~", "\u301c", "\uff5e")

/** True when the price is a range of two prices, such as "500~800". */
fun isRange(price: String): Boolean = RANGE_SEPARATORS.any { price.contains(it) }

/** The prices of a range in their order, without blanks ("500~800" gives [500, 800]). */
fun splitRange(price: String): List<String> =
    price.split(*RANGE_SEPARATORS).map { it.trim() }.filter { it.isNotEmpty() }

/**
 * The basket row's price line: the price ("¥500" or "¥500〜¥800") followed by the tax-included
 * part ("(税込¥550)") in the smaller tax size.
 */
fun priceWithTax(context: Context, price: String, taxIncluded: String): CharSequence {
    val text = SpannableStringBuilder(price)
    val taxStart = text.length
    text.append(taxIncluded)
    val taxSize = context.resources.getDimensionPixelSize(R.dimen.coupon_order_before_price_tax_size)
    text.setSpan(AbsoluteSizeSpan(taxSize), taxStart, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return text
}
