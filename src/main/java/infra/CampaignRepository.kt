/*
 * Fetches campaigns from the information API and keeps the latest list in an expiring cache under
 * the key "campaign".
 */
package infra

import app.api.InformationApi
import infra.cache.ExpiringCache
import jp.co.syvarel.model.api.Campaign

class CampaignRepository(
	private val campaignApi: InformationApi,
) {
	internal val cache = ExpiringCache<String, List<Campaign>>(60)

	/**
	 * Calls the API every time; this method writes the cache but never reads it.
	 */
	suspend fun getCampaignsWithoutCache(): List<Campaign> {
		return campaignApi.getCampaigns()
			.also {
				cache.put("campaign", it)
			}
	}
}
