/*
 * Fetches brand fairs straight from the information API and stores each result in an expiring
 * cache under one fixed key.
 */
package infra

import app.api.InformationApi
import infra.cache.ExpiringCache
import jp.co.syvarel.model.api.BrandFair

class FoodMenuRepository(val api: InformationApi) {

    internal val cache = ExpiringCache<String, List<BrandFair>>(60)

    suspend fun getBrandFairsWithoutCache() = api.getFairs().also { cache.put("fairs", it) }
}
