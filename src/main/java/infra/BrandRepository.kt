/*
 * Loads the full brand list straight from the brand data source, with no caching or filtering.
 */
package infra

import app.repository.BrandRepository as BrandDataSource
import jp.co.syvarel.model.api.Brand

class BrandRepository(
	private val brandApi: BrandDataSource,
) {
	suspend fun loadBrands(): List<Brand> {
		return brandApi.getAllBrands()
	}
}
