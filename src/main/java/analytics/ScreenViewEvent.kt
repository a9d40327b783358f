/*
 * Declares the screen-view event family, type 31, with one default marker object.
 */
package analytics

import app.analytics3.MarkerEvent
import app.analytics3.Typed

sealed class ScreenViewEvent : Typed {
    override val type: Int get() = 31

    object DefaultScreenViewEvent : ScreenViewEvent(), MarkerEvent
}
