/*
 * Point card analytics events under type code 25: a marker object and ChangeClick, whose ID
 * parameter is the PointDisplayMode converted from the given PointDisplayType.
 */
package analytics

import app.analytics3.Event
import app.analytics3.EventField
import app.analytics3.MarkerEvent
import app.analytics3.Typed
import app.display.PointDisplayMode
import app.mapping.toPointDisplayMode
import app.model.PointDisplayType

// event25
sealed class PointCardEvent : Typed {
  override val type = 25

  data class ChangeClick(val status: PointDisplayType) : PointCardEvent(), Event {
    override val name: String = "point_card_tap_change"

    /**
     * The conversion runs once, at construction, so the map holds the mode rather than the raw
     * status.
     */
    override val parameters: Map<EventField, PointDisplayMode> = mapOf(EventField.ID to status.toPointDisplayMode())
  }

  object SilentPointCardEvent : PointCardEvent(), MarkerEvent
}
