/*
 * Contract for master version data: six setters each change one category's version,
 * upsertStoreVersion sets one brand's store version, insert stores a whole Master, and getMaster
 * may return null.
 */
package app.repository

import jp.co.syvarel.model.api.Master

interface MasterSource {
    suspend fun setBrandVersion(version: DateTime)
    suspend fun setStoreTagVersion(version: DateTime)
    suspend fun setCouponCategoryVersion(version: DateTime)
    suspend fun setAreaVersion(version: DateTime)
    suspend fun setServiceMenuVersion(version: DateTime)
    suspend fun setSplashVersion(version: DateTime)
    suspend fun upsertStoreVersion(brandId: BrandId, version: DateTime)
    suspend fun getMaster(): Master?
    suspend fun insert(master: Master)
}
