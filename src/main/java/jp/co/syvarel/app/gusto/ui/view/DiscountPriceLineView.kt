/*
 * Draws one red diagonal line across the whole view, from bottom-left to top-right.
 */
package jp.co.syvarel.app.gusto.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import jp.co.syvarel.app.gusto.R

class DiscountPriceLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
                        : View(context, attrs, defStyleAttr) {

    val paint: Paint = Paint()

    init {
        val resources = resources
        paint.color = ContextCompat.getColor(context, R.color.red_dark)
        paint.isAntiAlias = true
        // 1dp converted to pixels; e.g. 3px of stroke on a density-3 screen.
        paint.strokeWidth = 1 *  resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Uses the canvas size rather than the view's width and height; it does nothing when
        // canvas is null.
        canvas?.drawLine(0f, canvas.height.toFloat(), canvas.width.toFloat(), 0f, paint)
    }
}
