package app.mapping

import app.display.PointDisplayMode
import app.model.PointDisplayType

/**
 * INVISIBLE (the card is switched off) reports as OFF; the other types keep their point service.
 */
fun PointDisplayType.toPointDisplayMode(): PointDisplayMode = when (this) {
    PointDisplayType.NONE -> PointDisplayMode.NONE
    PointDisplayType.INVISIBLE -> PointDisplayMode.OFF
    PointDisplayType.D_POINT_ONLY -> PointDisplayMode.D_POINT
    PointDisplayType.T_POINT_ONLY -> PointDisplayMode.T_POINT
    PointDisplayType.R_POINT_ONLY -> PointDisplayMode.R_POINT
}
