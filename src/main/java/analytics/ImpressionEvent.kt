/*
 * Declares the impression event family, type 2, with one default marker object.
 */
package analytics

import app.analytics3.MarkerEvent
import app.analytics3.Typed

sealed class ImpressionEvent : Typed {
    override val type: Int get() = 2

    object DefaultImpressionEvent : ImpressionEvent(), MarkerEvent
}
