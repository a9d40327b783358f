/*
 * Suspending store of CouponCategoryEntity rows: read them all, clear them all, or insert a batch.
 */
package app.coupon.db

import app.coupon4.CouponCategoryEntity

interface AddressDataSource {
    suspend fun getAll(): List<CouponCategoryEntity>
    suspend fun deleteAll()
    suspend fun insertAll(items: ArrayList<*>)
}
