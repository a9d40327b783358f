/*
 * Turns a PaymentStatus into a single-span styled label. Its ordinal picks a theme-resolved color
 * resource and a localized status string, and the string is appended to a fresh builder. The color
 * span is laid over exactly that text, and an immutable SpannedString copy is returned.
 */
@file:JvmName("PaymentStatusKt")

package jp.co.syvarel.payment.ui.model

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan

import androidx.core.content.res.ResourcesCompat

import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.model.PaymentStatus

// Branches are keyed by the declaration order of PaymentStatus.
fun PaymentStatus.formatStatus(context: Context): SpannedString {
  return context.resources.run {
    context.theme.let { theme ->
      SpannableStringBuilder().apply {
        // Ordinal 7, for instance, gets info_positive here and the partially-done refund text
        // below; an ordinal outside 0 to 10 throws.
        val color = when (this@formatStatus.ordinal) {
          3, 5, 6, 7, 8 -> R.color.info_positive
          1, 2, 9 -> R.color.info_critical
          0, 4, 10 -> R.color.base_secondary
          else -> throw NoWhenBranchMatchedException()
        }.let { ResourcesCompat.getColor(this@run, it, theme) }
          .let { ForegroundColorSpan(it) }

        // This is captured before append so the span covers only the appended text, which starts
        // at 0 in this empty builder.
        val start = length

        append(
          when (this@formatStatus.ordinal) {
            0 -> R.string.payment_status_processing
            4 -> R.string.payment_status_refund_in_progress
            7, 8 -> R.string.payment_status_refund_partially_done
            5, 6 -> R.string.payment_status_refund_all_done
            9 -> R.string.payment_status_refund_failure
            3 -> R.string.payment_status_success
            10 -> R.string.payment_status_unknown
            1, 2 -> R.string.payment_status_failure
            else -> throw NoWhenBranchMatchedException()
          }.let { getString(it) }
        )

        setSpan(color, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
      }.let { SpannedString.valueOf(it) }
    }
  }
}
