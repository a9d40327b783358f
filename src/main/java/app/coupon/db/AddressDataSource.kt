package app.coupon.db

/**
 * insertAll requires an ArrayList, and getAll returns untyped items needing a cast.
 */
interface AddressDataSource {
    suspend fun getAll(): List<*>
    suspend fun deleteAll()
    suspend fun insertAll(items: ArrayList<*>)
}
