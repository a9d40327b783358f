/*
 * Maps progress to opacity. The result is 1 below 0.7, then falls linearly: 0.85 gives 0.5 and 1.0
 * gives 0.
 */
package app.coupon.brand

import androidx.arch.core.util.Function

object ProgressFadeMapper : Function<Float, Float> {
    override fun apply(percent: Float): Float {
        val v = percent - 0.7f
        return if (percent < 0.7f) 1.0f else 1.0f - (v / 0.3f)
    }
}
