/*
 * Declares the tap event family, type 9, with one default marker object.
 */
package analytics

import app.analytics3.MarkerEvent
import app.analytics3.Typed

sealed class TapEvent : Typed {
    override val type: Int get() = 9

    object DefaultTapEvent : TapEvent(), MarkerEvent
}
