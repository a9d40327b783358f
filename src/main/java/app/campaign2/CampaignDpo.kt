/*
 * Holds the display data for one campaign. The brand may be null, and a favorite flag is added
 * alongside.
 */
package app.campaign2

import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.Campaign

import org.threeten.bp.LocalDateTime

data class CampaignDpo(
        val id: String,
        val title: String,
        val imageUrl: String,
        val startDate: LocalDateTime,
        val endDate: LocalDateTime,
        val brand: Brand?,
        val order: Int,
        val favorite: Boolean
) {

    /**
     * Copies id, title, dates and order from the Campaign and takes imageUrl from its bannerUrl.
     * The brand and favorite flag are supplied separately.
     */
    constructor(
            campaign: Campaign,
            brand: Brand?,
            favorite: Boolean) : this(
            id = campaign.id,
            title = campaign.title,
            imageUrl = campaign.bannerUrl,
            startDate = campaign.startDate,
            endDate = campaign.endDate,
            brand = brand,
            order = campaign.order,
            favorite = favorite) {
    }
}
