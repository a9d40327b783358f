/*
 * Sizes an image view from its drawable when adjustViewBounds is on and a drawable is set,
 * replacing the size that the superclass measured. The drawable's intrinsic size is scaled by
 * densityDpi/160 and shrunk, keeping its aspect ratio, to fit maxWidth and then maxHeight. It is
 * then enlarged by one common factor to reach the minimum width and height, and the same two caps
 * are applied again, so a maximum wins over a minimum.
 */
package jp.co.syvarel.core.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class ResizableImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    /**
     * By default this equals 160 × density, so intrinsic × densityDpi / 160 is the intrinsic size
     * × density. Setting it sizes the image for a different dpi.
     */
    var densityDpi = (160f * context.resources.displayMetrics.density).toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val drawable = this.drawable
        val adjustViewBounds = this.adjustViewBounds

        if (drawable != null && adjustViewBounds) {
            val intrinsicWidth = drawable.intrinsicWidth
            val intrinsicHeight = drawable.intrinsicHeight
            // Rounds up, so for example intrinsic 101 at densityDpi 240 gives 151.5, which becomes
            // 152.
            var widthScaledToUseDpi = Math.ceil((intrinsicWidth.toFloat() * densityDpi / 160f).toDouble()).toInt()
            var heightScaledToUseDpi = Math.ceil((intrinsicHeight.toFloat() * densityDpi / 160f).toDouble()).toInt()
            val maxWidth = this.maxWidth
            val maxHeight = this.maxHeight
            var i: Int
            // Shrinks both sides by the same ratio using integer division, which truncates. For
            // example, 300×150 with maxWidth 200 gives 200 × (150·200/300) = 200×100.
            if (widthScaledToUseDpi > maxWidth) {
                i = heightScaledToUseDpi * maxWidth / widthScaledToUseDpi
                widthScaledToUseDpi = maxWidth
                heightScaledToUseDpi = i
            }

            // Runs after the width cap, so the height can shrink the width further. Neither cap
            // enlarges the image.
            if (heightScaledToUseDpi > maxHeight) {
                i = widthScaledToUseDpi * maxHeight / heightScaledToUseDpi
                widthScaledToUseDpi = i
                heightScaledToUseDpi = maxHeight
            }

            // Overwrites the superclass's measurement, so the measure specs do not limit this
            // size.
            this.setMeasuredDimension(widthScaledToUseDpi, heightScaledToUseDpi)
            val minWidth = Math.max(this.minimumWidth, this.suggestedMinimumWidth)
            val minHeight = Math.max(this.minimumHeight, this.suggestedMinimumHeight)
            val measuredWidth = this.measuredWidth
            val measuredHeight = this.measuredHeight
            var scaleFactorHeight = 1f
            // Each factor is how much that side must grow to reach its minimum. For example, a
            // measured width of 50 with a minimum of 100 gives 2.0, and a side that already meets
            // its minimum gives 1.
            val scaleFactorWidth: Float = if (measuredWidth < minWidth) minWidth.toFloat() / measuredWidth.toFloat() else 1f
            if (measuredHeight < minHeight) {
                scaleFactorHeight = minHeight.toFloat() / measuredHeight.toFloat()
            }

            val scaleFactor: Float
            // Takes the larger factor so that both minimums are met with one scale, which keeps
            // the aspect ratio.
            scaleFactor = if (scaleFactorWidth > scaleFactorHeight) scaleFactorWidth else scaleFactorHeight
            // Only enlarges. When both sides already meet their minimums, the first measurement
            // stands.
            if (scaleFactor > 1.0f) {
                widthScaledToUseDpi = Math.ceil((measuredWidth.toFloat() * scaleFactor).toDouble()).toInt()
                heightScaledToUseDpi = Math.ceil((measuredHeight.toFloat() * scaleFactor).toDouble()).toInt()
                val maxWidthN = this.maxWidth
                val maxHeightN = this.maxHeight
                // Repeats the earlier caps on the enlarged size, so maxWidth and maxHeight can
                // leave the view below its minimums.
                if (widthScaledToUseDpi > maxWidthN) {
                    i = heightScaledToUseDpi * maxWidthN / widthScaledToUseDpi
                    widthScaledToUseDpi = maxWidthN
                    heightScaledToUseDpi = i
                }

                if (heightScaledToUseDpi > maxHeightN) {
                    i = widthScaledToUseDpi * maxHeightN / heightScaledToUseDpi
                    widthScaledToUseDpi = i
                    heightScaledToUseDpi = maxHeightN
                }
                this.setMeasuredDimension(widthScaledToUseDpi, heightScaledToUseDpi)
            }
        }
    }
}
