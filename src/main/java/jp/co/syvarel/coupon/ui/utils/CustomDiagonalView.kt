/*
 * Text view that draws a line across itself after the text, from bottom-left towards top-right,
 * inset 20 px vertically and 30 px from the right edge. It uses a Paint built once in the
 * constructor with the base_red colour and a stroke width of _2sdp.
 */
package jp.co.syvarel.coupon.ui.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import jp.co.syvarel.app.gusto.R

class CustomDiagonalView : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val resources: Resources = context.resources
        lineColor = ContextCompat.getColor(context, R.color.base_red)
        val paint = Paint()
        paint.color = lineColor
        linePaint = paint
        linePaint?.strokeWidth = resources.getDimension(R.dimen._2sdp)
    }

    private var lineColor: Int = 0
    private var linePaint: Paint? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val startX = 0.0f
        val startY = height - 20f
        val stopX = width - 30f
        val stopY = 20f
        // For a 200×100 view, the line runs from (0, 80) to (170, 20).
        canvas.drawLine(startX, startY, stopX, stopY, linePaint!!)
    }
}
