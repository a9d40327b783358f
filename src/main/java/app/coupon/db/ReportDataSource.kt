package app.coupon.db

interface ReportDataSource {
    suspend fun hasItems(): Boolean
    suspend fun getByShopCd(shopCd: String): Any?
    suspend fun getNearStores(latitude: Double, longitude: Double, limit: Int, brandId: String): List<*>
    suspend fun deleteByShopCd(shopCd: String)
    suspend fun deleteByBrandId(brandId: String)
    suspend fun insertAll(items: ArrayList<*>)
}
