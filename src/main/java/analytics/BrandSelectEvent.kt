/*
 * Defines brand-selection events. The next-button tap carries the brand ids the user added and
 * removed. From the sizes of those two lists it derives whether the selection grew, shrank or
 * stayed level.
 */
package analytics

import app.display.ChangeDirection
import app.analytics3.Event
import app.analytics3.EventField
import app.analytics3.MarkerEvent
import app.analytics3.Typed

sealed class BrandSelectEvent : Typed {

    override val type: Int get() = 8

    data class NextClick(val appendedBrandIds: List<String>, val removedBrandIds: List<String>) : BrandSelectEvent(), Event {
        override val name: String get() {
            return "brand_select_tap_next"
        }

        override val parameters: Map<EventField, @JvmSuppressWildcards Any> get() {
            return mapOf(
                Pair(EventField.POSITIVE, appendedBrandIds),
                Pair(EventField.NEGATIVE, removedBrandIds),
                Pair(
                    EventField.RESULT, when {
                        // Only the list sizes are compared: 3 added and 1 removed gives INCREASE,
                        // and 2 and 2 gives NO_CHANGE even when the ids differ.
                        removedBrandIds.size < appendedBrandIds.size -> {
                            ChangeDirection.INCREASE
                        }
                        removedBrandIds.size == appendedBrandIds.size -> {
                            ChangeDirection.NO_CHANGE
                        }
                        else -> {
                            ChangeDirection.DECREASE
                        }
                    }
                )
            )
        }
    }

    object DefaultBrandSelectEvent : BrandSelectEvent(), MarkerEvent
}
