package app.coupon3

import android.location.Location
import app.model.UsedCoupon
import app.prefs.AccountStore
import app.prefs.LoginSession
import couponlist.NearStoreDpo
import infra.AccountRepository
import infra.BrandRepository
import infra.CouponRepository
import infra.StoreRepository
import jp.co.syvarel.model.api.Brand

class BrandCouponUsecase(
    private val brandRepository: BrandRepository,
    private val couponRepository: CouponRepository,
    private val storeRepository: StoreRepository,
    private val accountRepository: AccountRepository,
    private val accountPreference: AccountStore,
    private val anonymousPreference: LoginSession
) {
    suspend fun requestBrand(brandId: String): Brand {
        // Throws NoSuchElementException when no loaded brand has this id; it never returns null.
        return brandRepository.loadBrands().first { it.id == brandId }
    }

    suspend fun requestStore(shopCd: String?, distance: Int?): NearStoreDpo? {
        // Without both a shop code and a distance no store lookup is made, and the result is null.
        if (shopCd == null) return null
        if (distance == null) return null

        val store = storeRepository.authStore.getStoreByShopCd(shopCd) ?: return null
        return NearStoreDpo(store, distance)
    }

    suspend fun requestStoreByLocation(shopCd: String, location: Location): NearStoreDpo? {
        // Only the first search result is used. An empty result gives null.
        val store = storeRepository.authStore.getNearStores(location.latitude, location.longitude, 1, shopCd).firstOrNull()

        if (store == null) {
            return null
        } else {
            // distanceBetween writes the distance in metres to index 0 and the bearings to 1 and
            // 2, so the array needs all three slots.
            val distance = FloatArray(3)
            Location.distanceBetween(
                location.latitude, location.longitude,
                store.location.latitude, store.location.longitude,
                distance
            )
            // toInt drops the fraction, so 152.8 m becomes 152.
            return NearStoreDpo(store, distance[0].toInt())
        }
    }

    suspend fun requestUsedCoupons(): List<UsedCoupon> {
        return accountRepository.getCouponResult().usedCoupons
    }
}
