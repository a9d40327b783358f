/*
 * Defines point-web tap events that share type code 27: a close tap with a fixed name and a
 * nameless marker object.
 */
package analytics

import app.analytics3.MarkerEvent
import app.analytics3.Named
import app.analytics3.Typed

sealed class PointWebTapEvent : Typed {
    private val priority : Int = 27


    override val type: Int
        get() = priority

    /**
     * Click on the close button
     */
    object PointWebTapClose : PointWebTapEvent(), Named {
        /**
         * Uses the same string as PointWebEvent.PointWebTapClose, so the two cannot be told apart
         * by name.
         */
        override val name: String = "t_point_web_tap_close"
    }

    object PointWebTapOther : PointWebTapEvent(), MarkerEvent
}
