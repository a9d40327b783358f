/*
 * Styles each item of a discrete scroll view by its offset from the centre. Scale and alpha fall
 * linearly away from the centred item, neighbours are pulled back towards the middle when
 * pageMargin is positive, and elevation is written only when it is non-negative. The public vars
 * are read on every transformItem call.
 */
package jp.co.syvarel.coupon.ui.top

import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator

import kotlin.math.abs
import kotlin.math.sign

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer
import com.yarolegovich.discretescrollview.transform.Pivot

internal class CouponPageTransformer : DiscreteScrollItemTransformer {

    var pageMargin = 0.0f
    var elevationRange = -1.0f
    var baseElevation = -1.0f

    private val interpolator = AccelerateInterpolator(0.8f)

    private val startEffect: Pivot? = Pivot(POSITION_START, -1)
    private val endEffect: Pivot? = Pivot(POSITION_END, -1)

    var minScale = 0.8f
    var scaleRange = 0.19999999f
    var minAlpha = 0.6f
    var maxAlpha = 1.0f

    override fun transformItem(view: View, position: Float) {
        startEffect!!.setOn(view)
        endEffect!!.setOn(view)

        // 1 for the centered page, falling towards 0 for the neighbouring ones
        val mappedPosition = 1f - abs(position)

        val scaleMin = minScale
        // With the defaults, position 0 gives scale 1.0 and alpha 1.0, and position ±1 gives 0.8
        // and 0.6; beyond ±1, mappedPosition turns negative and both drop further.
        val scale = scaleMin + mappedPosition * scaleRange

        val alphaMin = minAlpha
        val alpha = alphaMin + mappedPosition * (maxAlpha - alphaMin)

        with(view) {
            scaleX = scale
            scaleY = scale
            this.alpha = alpha
        }

        if (pageMargin > 0f) {
            val margin = (view.layoutParams as ViewGroup.MarginLayoutParams).leftMargin +
                    (view.layoutParams as ViewGroup.MarginLayoutParams).rightMargin
            val gap = margin + view.width * scaleRange + pageMargin
            val offset = interpolator.getInterpolation(abs(position)) * gap
            // A position above 0 yields a negative translation, which pulls right-hand items
            // leftwards; the accelerate curve makes the pull grow faster with distance.
            view.translationX = sign(position) * -0.65f * offset
        }

        // With both defaults at -1, elevation stays below zero for positions within ±1, so the
        // view's elevation is left untouched.
        val elevation = baseElevation + mappedPosition * elevationRange
        if (elevation >= 0f) {
            view.elevation = elevation
        }
    }

    class Builder {
        val transformer = CouponPageTransformer()
        val maxScale = 1.0f
    }

    private companion object {
        const val POSITION_START = 0

        const val POSITION_END = 1
    }
}
