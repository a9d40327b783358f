/*
 * A group under type code 26 that holds only one marker event, SilentEvent.
 */
package analytics

import app.analytics3.MarkerEvent
import app.analytics3.Typed

// event26
sealed class SilentEventGroupD : Typed {
  override val type = 26

  object SilentEvent : SilentEventGroupD(), MarkerEvent
}
