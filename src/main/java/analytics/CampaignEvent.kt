package analytics

import app.analytics3.Event
import app.analytics3.EventField
import app.analytics3.MarkerEvent
import app.analytics3.Named
import app.analytics3.Typed

sealed class CampaignEvent : Typed {

    /**
     * Every campaign event reports type code 17.
     */
    override val code: Int get() = 17

    // region Tap

    object CampaignMyPageTap : CampaignEvent(), Named {

        override fun getName(): String {
            return "campaign_tap_mypage"
        }
    }

    data class DetailsClick(val campaignId: String, val campaignName: String) :
        CampaignEvent(), Event {
        override fun getName(): String {
            return "campaign_tap_detail"
        }

        /**
         * The values are typed as String because both parameters are strings. It reports the
         * campaign's ID and name, nothing more.
         */
        override fun getParameters(): Map<EventField, String> {
            return mapOf(
                Pair(EventField.ID, campaignId),
                Pair(EventField.NAME, campaignName)
            )
        }
    }

    // endregion

    object DefaultCampaignEvent : CampaignEvent(), MarkerEvent
}
