/*
 * Groups point-web analytics events under type code 27, which is held in a private field and
 * returned by the type getter. Two objects are Named and carry fixed event strings, while the
 * remaining object is a nameless MarkerEvent.
 */
package analytics

import app.analytics3.MarkerEvent
import app.analytics3.Named
import app.analytics3.Typed

sealed class PointWebEvent : Typed {
    private val priority : Int = 27

    override val type: Int
        get() = priority

    /**
     * Click on the close button
     */
    object PointWebTapClose : PointWebEvent(), Named {
        override val name: String = "t_point_web_tap_close"
    }

    /**
     * Implements MarkerEvent instead of Named, so it has no event name of its own.
     */
    object PointWebEventOther : PointWebEvent(), MarkerEvent

    /**
     * Login input completed
     */
    object PointWebLoginInputComplete : PointWebEvent(), Named {
        override val name: String = "t_point_web_login_input_complete"
    }
}
