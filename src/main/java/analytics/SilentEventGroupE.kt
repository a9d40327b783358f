/*
 * A group under type code 32 that holds only one marker event, SilentEvent.
 */
package analytics

import app.analytics3.MarkerEvent
import app.analytics3.Typed

// event32
sealed class SilentEventGroupE : Typed {
  override val type = 32

  object SilentEvent : SilentEventGroupE(), MarkerEvent
}
