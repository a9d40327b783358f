/*
 * Splash analytics events under type code 1: a marker object, and ShowView, which reports
 * splash_screen_view with the splash id under EventField.ID.
 */
package analytics

import app.analytics3.Event
import app.analytics3.EventField
import app.analytics3.MarkerEvent
import app.analytics3.Typed

// event1
sealed class SplashEvent : Typed {
  override val type = 1

  object SilentSplashEvent : SplashEvent(), MarkerEvent

  data class ShowView(val splashId: String) : SplashEvent(), Event {
    override val name: String = "splash_screen_view"
    override val parameters: Map<EventField, String> = mapOf(EventField.ID to splashId)
  }
}
