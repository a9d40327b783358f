/*
 * Androidx Function that answers true only when the display type is R_POINT_ONLY.
 */
package app.pointcard

import androidx.arch.core.util.Function
import app.model.PointDisplayType

object RPointOnlyFilter : Function<PointDisplayType, Boolean> {
    override fun apply(input: PointDisplayType): Boolean {
        return input == PointDisplayType.R_POINT_ONLY
    }
}
