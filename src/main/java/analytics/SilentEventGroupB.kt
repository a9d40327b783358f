/*
 * A group under type code 30 that holds only one marker event, SilentEvent.
 */
package analytics

import app.analytics3.MarkerEvent
import app.analytics3.Typed

// event30
sealed class SilentEventGroupB : Typed {
  override val type = 30

  object SilentEvent : SilentEventGroupB(), MarkerEvent
}
