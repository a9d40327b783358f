/*
 * A group under type code 10 that holds only one marker event, SilentEvent.
 */
package analytics

import app.analytics3.MarkerEvent
import app.analytics3.Typed

// event10
sealed class SilentEventGroupA : Typed {
  override val type = 10

  object SilentEvent : SilentEventGroupA(), MarkerEvent
}
