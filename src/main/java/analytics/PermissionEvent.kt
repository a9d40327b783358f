/*
 * A single analytics event, under type code 4, for the location permission choice; its only
 * parameter records whether the permission was enabled.
 */
package analytics

import app.analytics3.Event
import app.analytics3.EventField
import app.analytics3.Typed
import app.display.ToggleState

sealed class PermissionEvent : Typed {
  /**
   * The location-permission screen's type code.
   */
  override val type = 4

  data class Change(val isEnabled: Boolean) : PermissionEvent(), Event {
    override val name: String = "location_permission_select"

    /**
     * true is stored as ToggleState.ON and false as ToggleState.OFF.
     */
    override val parameters: Map<EventField, ToggleState> = mapOf(EventField.ID to if (isEnabled) ToggleState.ON else ToggleState.OFF)
  }
}
