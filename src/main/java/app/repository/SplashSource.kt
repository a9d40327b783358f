/*
 * Declares writing all splashes and reading splashes filtered by a list of brand ids.
 */
package app.repository

import jp.co.syvarel.model.api.Splash

interface SplashSource {
    suspend fun insertAllSplashes(splashes: List<Splash>)
    suspend fun getSplashesByBrandId(brandIds: List<BrandId>): List<Splash>
}
