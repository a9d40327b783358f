/*
 * News analytics events under type code 20: a marker object, a fixed-name tap object and
 * DetailsClick, which carries parameters.
 */
package analytics

import app.analytics3.Event
import app.analytics3.EventField
import app.analytics3.MarkerEvent
import app.analytics3.Named
import app.analytics3.Typed

// event20
sealed class NewsEvent : Typed {
  override val type = 20

  data class DetailsClick(val newsId: String, val newsTitle: String, val url: String?) : NewsEvent(), Event {
    override val name: String = "news_tap_detail"

    /**
     * url is nullable, so the map's value type is String? and CONTENT holds null when no url is
     * given, while ID and NAME are never null.
     */
    override val parameters: Map<EventField, String?> = mapOf(EventField.ID to newsId, EventField.NAME to newsTitle, EventField.CONTENT to url)
  }

  object SilentNewsEvent : NewsEvent(), MarkerEvent

  object NewsMyPageClick : NewsEvent(), Named {
    override val name: String = "news_tap_mypage"
  }
}
