/*
 * Draws one tab background: a rounded outline whose bottom edge lies below the view, so only the
 * top and sides show. The outline is prerendered into two bitmaps, a thick one for the active
 * state and a thin one for the inactive state. onDraw picks a bitmap according to active and adds
 * a bottom line. Active tabs draw that line only in the side padding, while inactive tabs draw it
 * across the full width. The color setters retint through color filters on the paints used to draw
 * the bitmaps, then redraw.
 */
package jp.co.syvarel.app.gusto.ui.main

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import jp.co.syvarel.app.gusto.util.display.DensityUtils

class BrandTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * This also sets the bottom line color, so whichever of this setter and bottomLineColor runs
     * last decides the line color.
     */
    var selectTabColor: Int = Color.RED
        set(value) {
            field = value
            activePaint.colorFilter = PorterDuffColorFilter(value, PorterDuff.Mode.SRC_IN)
            bottomLinePaint.color = value
            invalidate()
        }

    var unSelectTabColor: Int = Color.RED
        set(value) {
            field = value
            inactivePaint.colorFilter = PorterDuffColorFilter(value, PorterDuff.Mode.SRC_IN)
            invalidate()
        }

    var bottomLineColor: Int = Color.TRANSPARENT
        set(value) {
            field = value
            bottomLinePaint.color = value
            invalidate()
        }

    var active: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The sizes are fixed in density-independent units and converted to pixels, so they don't
     * depend on the parent's layout.
     */
    private val tabWidth = DensityUtils.dp2Px(93)
    private val tabHeight = DensityUtils.dp2Px(41)
    private val horizontalPadding = DensityUtils.dp2Px(3)
    private val cornerRadius = DensityUtils.dp2Px(4f)
    private val strokeWidth = DensityUtils.dp2Px(3f)
    /**
     * The line is offset by half the stroke because the stroke is centered on its path; this keeps
     * the whole 3dp line inside the bottom edge.
     */
    private val bottomLineOffset = strokeWidth / 2f
    private val bottomLinePaint = Paint().apply {
        color = Color.RED
        strokeWidth = this@BrandTabView.strokeWidth
    }
    private val activePaint: Paint
    private val activeStrokeWidth = DensityUtils.dp2Px(3f)
    private val activeStrokeHalf = activeStrokeWidth / 2f
    /**
     * The rectangle is inset by half the stroke so the outer edge of the stroke meets the bitmap's
     * left, top and right edges. Its bottom lies 10dp past the bitmap's height, so the bottom edge
     * and lower corners are clipped off.
     */
    private val activeRect = RectF(
        activeStrokeHalf,
        activeStrokeWidth / 2f,
        tabWidth - activeStrokeHalf,
        tabHeight + DensityUtils.dp2Px(10f)
    )
    /**
     * ARGB_8888 keeps transparency, so only the stroke shows when the bitmap is drawn over the
     * white fill.
     */
    private val activeBitmap = Bitmap.createBitmap(tabWidth, tabHeight, Bitmap.Config.ARGB_8888)
    private val inactivePaint: Paint
    private val inactiveStrokeWidth = DensityUtils.dp2Px(1f)
    private val inactiveStrokeHalf = inactiveStrokeWidth / 2f
    private val inactiveRect = RectF(
        inactiveStrokeHalf,
        inactiveStrokeWidth / 2f,
        tabWidth - inactiveStrokeHalf,
        tabHeight + DensityUtils.dp2Px(10f)
    )
    private val inactiveBitmap = Bitmap.createBitmap(tabWidth, tabHeight, Bitmap.Config.ARGB_8888)

    init {
        activePaint = Paint().apply {
            color = Color.WHITE
            strokeWidth = this@BrandTabView.activeStrokeWidth
            style = Paint.Style.STROKE
            isAntiAlias = true
        }

        inactivePaint = Paint().apply {
            color = Color.GRAY
            strokeWidth = this@BrandTabView.inactiveStrokeWidth
            style = Paint.Style.STROKE
            isAntiAlias = true
        }

        // The outlines are drawn only once; color changes swap the filters on the paints and never
        // redraw the bitmaps. Until a setter runs, the paints have no filter, so the outlines keep
        // the white and gray they were drawn with.
        Canvas(activeBitmap).drawRoundRect(activeRect, cornerRadius, cornerRadius, activePaint)
        Canvas(inactiveBitmap).drawRoundRect(inactiveRect, cornerRadius, cornerRadius, inactivePaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are ignored. With a 93dp tab and 3dp padding on each side, the view is
        // always 99dp wide and 41dp tall.
        setMeasuredDimension(tabWidth + (horizontalPadding * 2), tabHeight)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.apply {
            // The white fill covers the whole view before the outline, so the transparent parts of
            // the bitmap show white.
            drawColor(Color.WHITE)
            if (active) {
                drawBitmap(activeBitmap, horizontalPadding.toFloat(), 0f, activePaint)
                // The active tab gets the bottom line only in the two padding strips, leaving the
                // span under its outline without a line.
                drawLine(0f, tabHeight - bottomLineOffset, horizontalPadding.toFloat(), tabHeight - bottomLineOffset, bottomLinePaint)
                drawLine((this@BrandTabView.width - horizontalPadding).toFloat(), tabHeight - bottomLineOffset, this@BrandTabView.width.toFloat(), tabHeight - bottomLineOffset, bottomLinePaint)
            } else {
                drawBitmap(inactiveBitmap, horizontalPadding.toFloat(), 0f, inactivePaint)
                // The inactive tab gets the bottom line across the full width, beneath its thinner
                // outline.
                drawLine(0f, tabHeight - bottomLineOffset, this@BrandTabView.width.toFloat(), tabHeight - bottomLineOffset, bottomLinePaint)
            }
        }
    }
}
