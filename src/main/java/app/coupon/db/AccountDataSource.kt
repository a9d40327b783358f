package app.coupon.db

/**
 * Results and inputs are untyped, so callers must cast items to the concrete entity.
 */
interface AccountDataSource {
    suspend fun getById(id: String): Any?
    suspend fun getFeaturedBrands(): List<*>
    suspend fun insertAll(items: ArrayList<*>)
}
