package common

import androidx.arch.core.util.Function
import app.model.PointDisplayType

/**
 * True only for T_POINT_ONLY. Every other display type gives false.
 */
object TPointOnlyFilter : Function<PointDisplayType, Boolean> {
    override fun apply(input: PointDisplayType): Boolean {
        return input == PointDisplayType.T_POINT_ONLY
    }
}
