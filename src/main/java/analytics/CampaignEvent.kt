/*
 * Defines campaign events under type 17: a parameterless my-page tap and a detail tap that reports
 * the tapped campaign. Each detail tap builds its parameters from its own constructor values.
 */
package analytics

import app.analytics3.Event
import app.analytics3.EventField
import app.analytics3.MarkerEvent
import app.analytics3.Named
import app.analytics3.Typed

sealed class CampaignEvent : Typed {

    override val type: Int get() = 17

    // region Tap

    object CampaignMyPageTap : CampaignEvent(), Named {

        override val name: String get() {
            return "campaign_tap_mypage"
        }
    }

    data class DetailsClick(val campaignId: String, val campaignName: String) :
        CampaignEvent(), Event {
        override val name: String get() {
            return "campaign_tap_detail"
        }

        /**
         * The map is rebuilt from the constructor values on every read, so equal instances always
         * report equal parameters.
         */
        override val parameters: Map<EventField, String> get() {
            return mapOf(
                Pair(EventField.ID, campaignId),
                Pair(EventField.NAME, campaignName)
            )
        }
    }

    // endregion

    object DefaultCampaignEvent : CampaignEvent(), MarkerEvent
}
