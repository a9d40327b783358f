/*
 * Contract for saving a batch of brands and reading all stored brands back.
 */
package app.repository

import jp.co.syvarel.model.api.Brand

interface BrandRepository {
    suspend fun insertBrands(brands: List<Brand>)
    suspend fun getAllBrands(): List<Brand>
}
