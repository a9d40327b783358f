/*
 * Takes the width it is given and picks a height that keeps the drawable's aspect ratio; with no
 * drawable it measures 0x0.
 */
package jp.co.syvarel.app.gusto.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

open class FillWidthImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val drawable = drawable ?: run {
            setMeasuredDimension(0, 0)
            return
        }

        // Only the size of the spec is used; its mode is ignored.
        val w = View.MeasureSpec.getSize(widthMeasureSpec)
        // e.g. width 300 and a 100x50 drawable give s=3 and a height of 150.
        val s = w.toFloat() / drawable.intrinsicWidth
        val h = drawable.intrinsicHeight * s
        setMeasuredDimension(w, h.toInt())
    }
}
