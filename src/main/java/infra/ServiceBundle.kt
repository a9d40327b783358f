/*
 * Carries ten data-layer dependencies as a single object. Each constructor argument is stored
 * unchanged in a read-only property of the same name. There is no logic, so callers read the
 * dependencies directly from the properties.
 */
package infra

import app.api.HealthCheckApi
import app.api.MasterDataApi
import app.api.PrivacyPolicyApi
import app.repository.SplashSource
import app.repository.AreaRepository
import app.repository.BrandRepository as BrandDataSource
import app.repository.MasterSource
import app.repository.CouponCategoryRepository
import app.repository.ServiceMenuSource
import app.repository.StoreSource

/**
 * データ層の依存をまとめて受け渡すためのホルダー。
 */
class ServiceBundle(
    masterDataApi: MasterDataApi,
    privacyPolicyApi: PrivacyPolicyApi,
    healthCheckApi: HealthCheckApi,
    masterSource: MasterSource,
    storeSource: StoreSource,
    areaRepository: AreaRepository,
    brandDataSource: BrandDataSource,
    couponCategoryRepository: CouponCategoryRepository,
    serviceMenuSource: ServiceMenuSource,
    splashSource: SplashSource,
) {
    val masterDataApi: MasterDataApi = masterDataApi
    val privacyPolicyApi: PrivacyPolicyApi = privacyPolicyApi
    val healthCheckApi: HealthCheckApi = healthCheckApi
    val masterSource: MasterSource = masterSource
    val storeSource: StoreSource = storeSource
    val areaRepository: AreaRepository = areaRepository
    /**
     * The declared type is app.repository.BrandRepository, reached through the import alias
     * BrandDataSource.
     */
    val brandDataSource: BrandDataSource = brandDataSource
    val couponCategoryRepository: CouponCategoryRepository = couponCategoryRepository
    val serviceMenuSource: ServiceMenuSource = serviceMenuSource
    val splashSource: SplashSource = splashSource
}
