/*
 * A group under type code 5 that holds only one marker event, SilentEvent.
 */
package analytics

import app.analytics3.MarkerEvent
import app.analytics3.Typed

// event5
sealed class SilentEventGroupC : Typed {
  override val type = 5

  object SilentEvent : SilentEventGroupC(), MarkerEvent
}
