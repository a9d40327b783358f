/*
 * Suspending store of BrandEntity rows: bulk insert, clear all, and read the whole list.
 */
package app.coupon.db

import app.coupon4.BrandEntity

interface ContractDataSource {
    suspend fun insertAll(items: ArrayList<*>)
    suspend fun deleteAll()
    suspend fun getAll(): List<BrandEntity>
}
