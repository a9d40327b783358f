/*
 * Takes the height it is given and picks a width that keeps the drawable's aspect ratio; with no
 * drawable it measures 0x0.
 */
package jp.co.syvarel.app.gusto.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

open class FillHeightImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val drawable = drawable ?: run {
            setMeasuredDimension(0, 0)
            return
        }

        // Only the size of the spec is used; its mode is ignored.
        val h = View.MeasureSpec.getSize(heightMeasureSpec)
        // e.g. height 300 and a 100x50 drawable give s=6 and a width of 600.
        val s = h.toFloat() / drawable.intrinsicHeight
        val w = drawable.intrinsicWidth * s
        setMeasuredDimension(w.toInt(), h)
    }
}
