/*
 * Turns every web URL found in the text into a clickable span, which routes that URL through
 * ExternalLinkHelper with NoneBrand. It also installs LinkMovementMethod so the spans receive
 * taps.
 */
package jp.co.syvarel.app.gusto.ui.view

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.Patterns
import android.view.View
import android.widget.TextView
import jp.co.syvarel.app.gusto.entity.brand.NoneBrand
import jp.co.syvarel.app.gusto.util.ExternalLinkHelper

class AutoLinkTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    override fun setText(newText: CharSequence, type: TextView.BufferType) {
        // Any spans already in newText are dropped, because only its string form is linkified.
        val text = linkify(newText.toString())
        super.setText(text, type)
        //Clickableなテキストには下のmethodをつける。
        movementMethod = LinkMovementMethod.getInstance()
    }

    fun linkify(str: String): SpannableString {
        val spannable = SpannableString(str)
        val matcher = Patterns.WEB_URL.matcher(str)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            // Captured per match so that each span opens its own URL; e.g. in "see example.com
            // now" the span covers 4..15 and opens "example.com".
            val b = spannable.subSequence(start, end)

            // 1つのリンクに関してのclickイベントを制御する。
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ExternalLinkHelper.route(context, NoneBrand, b.toString())
                }
            }
            // INCLUSIVE_INCLUSIVE makes the span grow if text is inserted right at its start or
            // end.
            spannable.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

        return spannable
    }
}
